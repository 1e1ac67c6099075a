/*
 * Drives the main menu reached through Phone.menu with key codes and touches, and tells which
 * screen is open by the strings a repaint draws. The helper open moves the highlight down with key
 * -2, selects with -5 and returns the text of the second of two paints. Key -1 moves up, and keys
 * -7 and -6 act as the soft keys.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MenuTest {
	/** Moves the highlight down to the item, opens it and gives what the screen then draws. */
	private static String open(MainCanvas menu, int item) {
		for (int i = 0; i < item; i++) menu.keyPressed(-2);
		menu.keyPressed(-5);
		Phone.paint(menu);
		return Phone.text(Phone.paint(menu));
	}

	@Test
	public void disclaimerHelpAndAboutOpenByKeyAndTheRightSoftKeyReturns() throws Exception {
		MainCanvas menu = Phone.menu();
		// Counting from Start, one step down highlights Disclaimer.
		assertTrue(open(menu, 1).contains("purely for fun by Heart Game Studio"));
		menu.keyPressed(-7);
		assertTrue(Phone.text(Phone.paint(menu)).contains("Start Disclaimer Help About Exit"));
		// The highlight stays where it was left, so each later open(menu, 1) goes one item
		// further: Help here, then About.
		assertTrue(open(menu, 1).contains("Make sure that right objects reach right destination"));
		menu.keyPressed(-7);
		String about = open(menu, 1);
		assertTrue(about, about.contains("Heart Game Version 1.0 Developed By Heart Game Studio Privacy Policy"));
		// On About, key -6 asks the platform to open a page, and Phone records it.
		menu.keyPressed(-6);
		assertEquals("http://privacy.example/pp/pp.html", Phone.platformRequests.get(0));
		// A touch near the bottom right corner returns to the menu.
		menu.pointerPressed(235, 315);
		assertTrue(Phone.text(Phone.paint(menu)).contains("Start Disclaimer"));
	}

	@Test
	public void aTouchOnAButtonsLowerHalfHighlightsItAndASecondOpensIt() throws Exception {
		MainCanvas menu = Phone.menu();
		Phone.paint(menu);
		// This is the y the Disclaimer label was drawn at, less 5, plus three quarters of a
		// button's height, which puts it in the button's lower half.
		int lowerHalf = Phone.textY.get("Disclaimer") - 5 + MainCanvas.imbutton1.getHeight() * 3 / 4;
		menu.pointerPressed(120, lowerHalf);
		menu.pointerPressed(120, lowerHalf);
		assertTrue(Phone.text(Phone.paint(menu)).contains("purely for fun"));
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		MainCanvas menu = Phone.menu();
		// Exit is four steps below Start.
		open(menu, 4);
		assertTrue(Phone.destroyed);
	}

	@Test
	public void theHighlightStopsAtTheFirstAndTheLastItem() throws Exception {
		MainCanvas menu = Phone.menu();
		// Key -1 on the first item leaves Start highlighted, so one step down still opens
		// Disclaimer.
		menu.keyPressed(-1);
		assertTrue(open(menu, 1).contains("purely for fun"));
		menu.keyPressed(-7);
		// Back on Disclaimer, five steps would pass Exit, so reaching Exit shows that the
		// highlight stops at the last item.
		open(menu, 5);
		assertTrue(Phone.destroyed);
	}
}
