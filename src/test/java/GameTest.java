import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

public class GameTest {
	private MyMidlet midlet;
	private HeartGameCanvas game;

	/** The game as Start in the menu builds it, its timer's task run by hand: the splash, a key, then * for the board. */
	@Before
	public void startTheBoard() throws Exception {
		midlet = Phone.start("No");
		game = midlet.gameCanvas;
		// Static, so it keeps what an earlier test left (another test ends at 2); the support
		// screen test expects 0 until a touch changes it.
		Tile.imageIndex = 0;
		steps(26);
		game.keyPressed(-5);
		game.keyPressed(42);
		assertTrue(Phone.paint(game).contains("0%"));
	}

	/** One timer tick and the repaint the phone does after it. */
	private void steps(int n) {
		for (int i = 0; i < n; i++) {
			// A new task per tick, run on this thread rather than by a timer, so tick counts are
			// exact.
			new TickTask(game).run();
			Phone.paint(game);
		}
	}

	private int counted() {
		// A gift that reaches a girl counts once, in one or the other, so this is the number of
		// gifts finished.
		return game.heartsCollected + game.heartsLost;
	}

	/** Runs ticks until that many gifts have reached a girl; fails if they don't within the time a level takes. */
	private void playUntilCounted(int gifts, boolean routeEachGift) throws Exception {
		for (int tick = 0; counted() < gifts; tick++) {
			// Bounds the loop, so a gift that never arrives fails the test instead of hanging it.
			assertTrue("gifts still on the board after " + tick + " ticks", tick < 2000);
			if (routeEachGift) routeGiftsAboutToReachASwitch();
			steps(1);
		}
	}

	/** The gifts on the board, read from the game's private array. */
	private Entity[] gifts() throws Exception {
		Field field = HeartGameCanvas.class.getDeclaredField("sprites");
		field.setAccessible(true);
		return (Entity[]) field.get(game);
	}

	/** The player on board 1: left key for a kind 0 gift (its girl is right of the switch), right key for kind 1. */
	private void routeGiftsAboutToReachASwitch() throws Exception {
		for (Entity gift : gifts()) {
			if (gift == null) continue;
			// Where the gift will be one step on: states 3 and 4 move 4 pixels along x, state 2
			// moves 4 down. A gift at pixelX 36 in state 3 is checked at 40.
			int x = gift.pixelX + (gift.state == 3 ? 4 : gift.state == 4 ? -4 : 0);
			int y = gift.pixelY + (gift.state == 2 ? 4 : 0);
			// Only a position on a cell corner with a 7 on the board gets a key, pressed before
			// the tick that moves the gift there.
			if ((x - game.gridOffsetX) % HeartGameCanvas.cellWidth == 0 && y % HeartGameCanvas.cellHeight == 0
					&& game.board[y / HeartGameCanvas.cellHeight][x / HeartGameCanvas.cellWidth] == 7) {
				game.keyPressed(gift.kind == 0 ? -3 : -4);
			}
		}
	}

	/** Paints on after the last gift until the next level is loaded. */
	private void paintUntilTheLevelRestarts() {
		// This loop only paints, so the counts fall back to zero because a paint loads the next
		// level.
		for (int i = 0; counted() > 0; i++) {
			assertTrue(i < 100);
			Phone.paint(game);
		}
	}

	@Test
	public void giftsCountAtTheirOwnGirlAndThePercentageDecidesTheNextLevel() throws Exception {
		// Left key before the first gift: it is collected and the second lost, so 1 of 2 shows
		// 50%.
		game.keyPressed(-3);
		playUntilCounted(1, false);
		assertEquals(1, game.heartsCollected);
		playUntilCounted(2, false);
		assertEquals(1, game.heartsLost);
		new TickTask(game).run();
		assertTrue(Phone.paint(game).contains("50%"));
		playUntilCounted(31, false);
		paintUntilTheLevelRestarts();
		// Unrouted play leaves the stage at 1; with every gift routed, 31 of 31, it moves to 2.
		assertEquals(1, game.stage);
		game.keyPressed(42);

		playUntilCounted(31, true);
		assertEquals(31, game.heartsCollected);
		paintUntilTheLevelRestarts();
		assertEquals(2, game.stage);
	}

	@Test
	public void everyGiftEndsOnAGirlOnEveryBoardUnderEverySwitchSetting() throws Exception {
		for (int stage = 1; stage <= 5; stage++) {
			for (int setting = 0; setting < 3; setting++) {
				Tile.imageIndex = setting;
				playUntilCounted(31, false);
				// Set by hand, so each board is played under all three settings before the next
				// loads, whatever unrouted play scored.
				if (setting == 2) game.stage = stage + 1;
				paintUntilTheLevelRestarts();
				game.keyPressed(42);
			}
		}
	}

	@Test
	public void softKeysPauseResumeAndLeaveAndTheSupportScreenGreetsTheReturn() throws Exception {
		midlet.callGameCanvas();
		assertSame(game, Phone.current());
		game.keyPressed(-7);
		assertTrue(Phone.paint(game).contains(ImageLoder.Pause));
		game.keyPressed(-6);
		// Lets the display finish what the key queued before painting.
		Phone.current();
		assertFalse(Phone.paint(game).contains(ImageLoder.Pause));
		// The left soft key toggles, so a second press pauses again.
		game.keyPressed(-6);
		Phone.current();
		assertTrue(Phone.paint(game).contains(ImageLoder.Pause));
		game.keyPressed(-7);
		assertSame(midlet.mainCanvas, Phone.current());

		midlet.mainCanvas.keyPressed(-5);
		assertSame(game, Phone.current());
		assertTrue(Phone.text(Phone.paint(game)).contains("OK Skip"));
		game.pointerPressed(200, 212);
		assertFalse(Phone.paint(game).contains("Skip"));
		game.keyPressed(-7);
	}

	@Test
	public void afterALevelTheSupportScreenShowsAndPlayGoesOnByTouchOnceItIsClosed() throws Exception {
		playUntilCounted(31, false);
		paintUntilTheLevelRestarts();
		assertTrue(Phone.text(Phone.paint(game)).contains("please support us, by clicking the ads"));
		// While the support screen is up, these touches leave the switch setting at 0; once it is
		// closed, the same two touches set it to 2.
		game.pointerPressed(120, 150);
		game.pointerPressed(230, 275);
		assertEquals(0, Tile.imageIndex);
		game.keyPressed(-4);
		game.keyPressed(-5);
		assertFalse(Phone.paint(game).contains("Skip"));
		game.pointerPressed(120, 150);
		game.pointerPressed(230, 275);
		assertEquals(2, Tile.imageIndex);
		game.keyPressed(-7);
	}

	@Test
	public void okOnTheSupportScreenAfterTheGameWasHiddenSetsTheGiftsMovingAgain() throws Exception {
		Entity gift = gifts()[0];
		game.hideNotify();
		game.showNotify();
		int x = gift.pixelX;
		game.keyPressed(-5);
		// After hide and show the gifts move on the game's own timer, so the test waits in real
		// time.
		Thread.sleep(300);
		assertTrue(gift.pixelX > x);
		game.keyPressed(-7);
		game.hideNotify();
		game.showNotify();
		x = gift.pixelX;
		game.pointerPressed(30, 212);
		Thread.sleep(300);
		assertTrue(gift.pixelX > x);
		game.keyPressed(-7);
	}
}
