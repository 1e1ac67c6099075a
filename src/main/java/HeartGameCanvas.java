/*
 * Runs the game screen: a 23 by 19 grid loaded from LevelData, sprites that step across it cell by
 * cell, player-set switches, and overlays for the splash, pause, support dialog, level end and
 * advertisements. A java.util.Timer runs a TickTask built with this canvas, and tick moves
 * sprites, reacts to the cell each one lands on, scores deliveries and spawns new sprites. paint
 * draws the scene and also advances the animation and level-end counters. Keys and touch regions
 * set the shared Tile.imageIndex, which steers sprites at switch cells. Soft-key actions first
 * show a full-screen advertisement and then run from advertisementsCallBack according to
 * pendingAction.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

final class HeartGameCanvas extends Canvas implements CommandListener,
		AdvertisementsListner {
	private String storyText = "Hostel Girls are crazy for you and You have to send the gifts to your love but beaware, it should not reach anyone else."
			+ "It will help you get closer to her... ! ";

	private MyMidlet midlet;
	private Entity sprites[];
	private Tile switches[];
	private Marker decorations[];
	private TickTask gameTask;
	private TextWriter writer;
	/**
	 * The advState value meaning a full-screen advertisement is showing; advertisementsCallBack
	 * sets advState back to 0 when the advertisement is skipped.
	 */
	private int addStateFull = 1;
	/**
	 * Action to run once the full-screen advertisement is skipped: -1 none, 1 return to the main
	 * canvas, 2 toggle pause, 3 only clear.
	 */
	private int pendingAction = -1;
	private Timer gameTimer;
	/**
	 * Static, so each constructor overwrites them; drawGrid and tick both use them to convert
	 * between cells and pixels.
	 */
	public static int cellHeight = 12;
	public static int cellWidth = 12;

	/**
	 * tick's alignment test compares pixelX % cellWidth with this offset, so it only matches while
	 * the offset is smaller than cellWidth.
	 */
	int gridOffsetX = 6;
	public static int bonusScore = 0;
	private int h, w;
	private int maxSprites = 20;
	private int maxSwitches = 10;
	private int switchCount;
	private int cycleIndex = 0;
	/**
	 * Indexed [row][column]; each non-zero value selects an image from ImageLoder.LevelMaker, and
	 * 0 is drawn as empty.
	 */
	int board[][] = new int[23][19];
	int startRow, startCol;
	private int maxDecorations = 10;
	private int decorationCount;
	private int tickCount = 0;
	private boolean isSpawnStopped;
	/**
	 * Slots 0 to 2 count cells 10 to 12, and slot 3 counts cell 14.
	 */
	private int itemCounts[] = new int[4];
	private int itemFlags[][] = new int[4][4];
	private boolean isStarted;
	int splashDelay;
	private boolean isSplash = true;

	/**
	 * Highest kind cycleIndex reaches before it wraps back to 0 when spawning.
	 */
	private int maxKind = 1;

	/**
	 * Counts paints after a passed level: above 20 the loading overlay shows, and at 75 the stage
	 * advances.
	 */
	private int clearTicks;
	private int spawnCount = 0;
	private int loadingFrame = 0;
	private int kissFrame = 0;
	int stage = 1;
	private int splashTicks;
	private int lodingTicks = 0;
	int heartsCollected;
	private int replayTicks;
	/**
	 * Share of finished sprites that were delivered correctly; 75 or more passes the level.
	 */
	private int progressPercent = 0;
	int heartsLost;
	private int heartFrame = 0;
	private int heartTick;
	private int advState;
	private boolean isRunning = true;
	private int heartY = 40;
	private int buttonSize;
	private int bottomAddHeight;
	/**
	 * Top edge of the OK and Skip buttons; paint and pointerPressed use the same boxes.
	 */
	private int supportY = 200;
	private boolean isOkChosen = true;
	private boolean isSkipChosen = false;
	private boolean showingSupport = false;
	private static boolean isVisible = true;

	private static Image backImage;
	private static Image pauseImage;
	private static Image resumeImage;
	private String supportRows[];
	private Font font;
	private static Image arrowImages[] = new Image[5];
	private ScrollableTextFieldExt textField;
	private Advertisements advertisements;
	public static HeartGameCanvas instance;
	private Command backCommand;

	public HeartGameCanvas(MyMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		instance = this;
		// The advertisement object is obtained before the bottom banner height is read from it.
		advertisements = Advertisements.getInstanse(this.midlet, getWidth(),
				getHeight(), instance, this, MyMidlet.adsEnabled);
		h = getHeight();
		w = getWidth();
		bottomAddHeight = advertisements.getBottomAddHeight();
		advertisements.getTopAddHeight();
		splashDelay = CommanFunctions.getPercentage(h, 30);

		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		textField = new ScrollableTextFieldExt();
		textField.setWidthHeight(w - 40, h - 50);
		textField.setXYCordinate(CommanFunctions.getPercentage(w, 10),
				CommanFunctions.getPercentage(h, 15));
		textField.setText(storyText);
		// Cells are square and sized from the screen width, except for the fixed sizes set below
		// for specific resolutions.
		cellWidth = CommanFunctions.getPercentage(w, 5);
		cellHeight = cellWidth;
		if (h == 640) {
			cellWidth = 20;
			cellHeight = 20;
		} else if (h == 160) {
			cellWidth = 7;
			cellHeight = 6;
		} else if (h == 240 && w == 320) {
			cellWidth = 8;
			cellHeight = 8;
		}
		System.out.println("cell H " + cellHeight);

		// Top of the grid: paint translates by this so the row above it stays free for the heart
		// indicator.
		heartY = CommanFunctions.getPercentage(h, 12);
		sprites = new Entity[maxSprites];
		switches = new Tile[maxSwitches];
		decorations = new Marker[maxDecorations];
		// If a load throws, the exception is ignored and later images stay null; paint checks the
		// arrows and pause/resume images before drawing them.
		try {
			arrowImages[2] = Image.createImage("/keypad/left.png");
			arrowImages[3] = Image.createImage("/keypad/right.png");
			arrowImages[4] = Image.createImage("/keypad/up.png");

			backImage = Image.createImage("/templateRes/back.png");
			pauseImage = Image.createImage("/pause.png");
			resumeImage = Image.createImage("/resume.png");

			if (w <= 176) {
				backImage = CommanFunctions.scale(backImage,
						backImage.getWidth(), 30);
			}
			// Used both to scale the arrow images and as the size of their touch boxes in
			// pointerPressed.
			buttonSize = 40;
			if (h <= 320) {
				buttonSize = 22;
			}
			arrowImages[2] = CommanFunctions.scale(arrowImages[2], buttonSize,
					buttonSize);
			arrowImages[3] = CommanFunctions.scale(arrowImages[3], buttonSize,
					buttonSize);
			arrowImages[4] = CommanFunctions.scale(arrowImages[4], buttonSize,
					buttonSize);
		} catch (Exception e) {

		}

		if (MyMidlet.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		// Sets maxKind, then loads the board for the starting stage.
		updateMaxKind();
		loadStageLevel();
		writer = new TextWriter();
		// Wraps the support text to the screen width minus 20 pixels for the support dialog.
		supportRows = CommanFunctions.getTextRows(Constants.HelpUS, font, w - 20);
		System.out.println("supportRows  " + supportRows.length);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			// The BACK command behaves like the right soft key: it pauses, or leaves the game when
			// already paused.
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
	}

	/**
	 * Copies src into board and registers objects. Switches and markers are appended at
	 * switchCount and decorationCount, so callers must zero both first, as resetLevel does. Cell
	 * 13 creates sprites[0] and also a marker. Cell 9 becomes a switch only in stage 3.
	 */
	private void loadBoard(int src[][]) {
		for (int r = 0; r < 23; r++) {
			for (int c = 0; c < 19; c++) {
				board[r][c] = src[r][c];
				if (board[r][c] == 13) {
					sprites[0] = new Entity(this, r, c, cycleIndex);
				}
				if (board[r][c] == 7 || board[r][c] == 8) {
					switches[switchCount] = new Tile(this, r, c);
					switchCount++;
				}
				if (board[r][c] == 10 || board[r][c] == 11
						|| board[r][c] == 12 || board[r][c] == 14
						|| board[r][c] == 13) {
					decorations[decorationCount] = new Marker(this, r, c,
							board[r][c]);
					decorationCount++;
				}
				if (board[r][c] == 10 || board[r][c] == 11 || board[r][c] == 12) {
					// Maps 10, 11 and 12 to slots 0, 1 and 2; for example, cell 12 counts in slot
					// 2.
					itemCounts[board[r][c] - 10]++;
				}
				if (board[r][c] == 14) {
					// 14 - 11 = 3, so cell 14 takes the slot after cell 12.
					itemCounts[board[r][c] - 11]++;
				}
				if (board[r][c] == 9 && stage == 3) {
					switches[switchCount] = new Tile(this, r, c);
					switchCount++;
				}
			}
		}
	}

	/**
	 * Turns each count into a presence flag: 1 if any cell of that type exists, otherwise 0.
	 */
	private void normalizeItemCounts() {
		for (int i = 0; i < 4; i++) {
			if (itemCounts[i] > 0) {
				itemCounts[i] = 1;
			} else {
				itemCounts[i] = 0;
			}
		}
	}

	/**
	 * For example, stage 2 gives maxKind 2, so spawned kinds cycle 1, 2, 0, 1. A stage outside 1
	 * to 5 keeps the previous value.
	 */
	private void updateMaxKind() {
		if (stage == 1 || stage == 3 || stage == 4) {
			maxKind = 1;
		} else if (stage == 2) {
			maxKind = 2;
		} else if (stage == 5) {
			maxKind = 3;
		}
	}

	/**
	 * Pauses play, cancels the timer and raises the support dialog, so play only restarts after OK
	 * or Skip starts the timer again.
	 */
	public final void hideNotify() {
		isVisible = false;
		isRunning = false;
		showingSupport = true;
		stopTimer();
		refresh();
	}

	/**
	 * Restores the running flag only while the static isVisible is true.
	 */
	public final void showNotify() {
		if (isVisible) {
			isRunning = true;
		}
	}

	/**
	 * Also advances the heart animation, splash ticks and level-end counters, so their speed
	 * follows the repaint rate.
	 */
	public final void paint(Graphics g) {

		MyMidlet.manageCallBack = 2;
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));

		// If the full-screen advertisement cannot be drawn, the skip callback runs at once so
		// pendingAction is still carried out.
		if (advState == addStateFull) {
			System.out.println("inside fullscreen add");
			advertisements.setShowFullScreenAdd(true);
			boolean drawFullScreenAdd = advertisements.drawFullScreenAdd(g);
			if (!drawFullScreenAdd) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}

		if (!isSplash && advState != addStateFull) {

			g.drawImage(ImageLoder.Imback, w / 2, h / 2, Graphics.HCENTER
					| Graphics.VCENTER);
			g.setColor(0, 0, 0);
			if (!isStarted && !isSpawnStopped) {
				writer.paint(g, "Press * key to play / touch screen" ,w / 2,h / 4 + 10,TextWriter.HCENTER,TextWriter.TOP);
			} else {
				// Every second paint advances the heart frame through 0, 1 and 2.
				heartTick++;
				if (heartTick % 2 == 0) {
					heartTick = 0;
					heartFrame++;
					if (heartFrame >= 3) {
						heartFrame = 0;
					}
				}
				// Frame 2 shows only at 75% or more; below that, frame 3 is drawn in its place.
				if (heartFrame == 2 && progressPercent < 75) {
					heartFrame = 3;
				}
				g.drawImage(ImageLoder.HeartAnim[heartFrame], w, heartY,
						Graphics.TOP | Graphics.RIGHT);
				if (w == 128) {
					g.drawImage(ImageLoder.HeartAnim[4], w + 5, heartY + 25,
							Graphics.TOP | Graphics.RIGHT);
				} else {
					g.drawImage(ImageLoder.HeartAnim[4], w, heartY + 25,
							Graphics.TOP | Graphics.RIGHT);
				}
				g.drawString("" + progressPercent + "%", w, heartY + 27,
						Graphics.TOP | Graphics.RIGHT);
			}

			// The translation lets the grid and sprites draw from y 0; it is undone before any
			// overlay is drawn.
			g.translate(0, heartY);
			drawGrid(g);
			drawObjects(g);
			drawDecorations(g);
			drawSwitches(g);
			g.translate(0, -heartY);
		}

		if (isSplash) {

			splashTicks++;
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.drawImage(ImageLoder.LoadingObj[1], w / 2, h / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(ImageLoder.MenuObj[0], w / 2, h / 2, Graphics.HCENTER
					| Graphics.VCENTER);
			g.setColor(255, 0, 255);
			// Blinks the prompt by drawing it on every fourth splash paint, and only when
			// splashDelay equals 70.
			if (splashDelay == 70) {
				if (splashTicks % 4 == 0) {
					writer.paint(g, "Press any Key " ,w / 2 + 10,ImageLoder.MenuObj[0].getHeight() + heartY,TextWriter.HCENTER ,TextWriter.VCENTER );
				}
			}
			textField.paint(g);
			g.setClip(0, 0, w, h);
		}

		// After 30 spawns no more sprites are created, and the level ends once every sprite slot
		// is empty.
		if (spawnCount >= 30) {
			isSpawnStopped = true;

			boolean isBoardClear = isBoardClear();

			if (isBoardClear) {
				cycleIndex = 0;
				isStarted = false;
				normalizeItemCounts();
				updateMaxKind();
				// A pass starts the clearTicks countdown to the next stage; otherwise the replay
				// panel shows until replayTicks reaches 10.
				if (progressPercent >= 75) {
					clearTicks++;
					tickCount = 0;
				} else {
					replayTicks++;
					g.setColor(0, 0, 255);
					g.fillRoundRect(10, 10, w - 20, h - 20, 10, 10);
					g.setColor(121, 145, 19);
					g.fillRoundRect(12, 12, w - 24, h - 24, 10, 10);
					g.setColor(255, 255, 255);
					g.setFont(font);
					writer.paint(g, "Play again " ,w / 2,h / 2,TextWriter.HCENTER ,TextWriter.VCENTER );
				}

				// Reloads the same stage, because stage is not changed on this path.
				if (replayTicks == 10) {
					replayTicks = 0;
					resetLevel(1);
				}
			}
		}
		// The loading overlay appears only after clearTicks passes 20, so a passed level stays
		// visible for about 20 paints.
		if (clearTicks > 20) {
			g.setColor(0, 0, 255);
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));

			g.fillRoundRect(10, 10, w - 19, h - 20, 10, 10);
			g.setColor(255, 200, 0);
			g.fillRoundRect(12, 12, w - 23, h - 24, 10, 10);
			g.drawImage(ImageLoder.Kiss[kissFrame], w / 2, 15,
					Graphics.TOP | Graphics.HCENTER);
			g.drawImage(ImageLoder.Loding[loadingFrame], w / 2, h - 50,
					Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(0, 0, 0);
			writer.paint(g, "Loding Next Level " ,w / 2,h - 80,TextWriter.HCENTER ,TextWriter.VCENTER );
			// kissFrame cycles 0 to 5 whenever lodingTicks is a multiple of 3; lodingTicks only
			// grows while clearTicks is below 75.
			if (lodingTicks % 3 == 0) {
				if (kissFrame == 5) {
					kissFrame = 0;
				} else {
					kissFrame++;
				}
			}

			if (clearTicks < 75) {
				lodingTicks++;
				if (loadingFrame == 7) {
					loadingFrame = 0;
				} else {
					loadingFrame++;
				}
			}
			// The stage increments, with stage 5 wrapping to 1, before resetLevel reloads the
			// board for the new stage.
			if (clearTicks == 75) {

				if (stage == 5) {
					stage = 1;
				} else {
					stage++;
				}
				loadingFrame = 8;
				resetLevel(1);
			}

		}
		if (!isRunning) {

			g.drawImage(ImageLoder.Pause, w / 2, h / 2, Graphics.VCENTER
					| Graphics.HCENTER);
		}
		if (showingSupport) {
			g.setColor(0, 0, 255);
			g.fillRoundRect(10, 10, w - 20, supportY + 20, 10, 10);
			g.setColor(255, 200, 0);
			g.fillRoundRect(12, 12, w - 24, supportY + 16, 10, 10);
			g.setColor(0, 0, 0);
			g.setFont(font);
			for (int i = 0; i < supportRows.length; i++) {
				g.drawString(supportRows[i], w / 2, 20 + i * font.getHeight(),
						Graphics.TOP | Graphics.HCENTER);
			}
			for (int i = 0; i < 2; i++) {
				// Button 0 is OK: it is highlighted when isOkChosen is true, and button 1 (Skip)
				// is highlighted when it is false.
				boolean chosen = (i == 0) == isOkChosen;
				int x = i == 0 ? 15 : w - 72;
				g.setColor(chosen ? Color.BLUE : Color.WHITE);
				g.fillRoundRect(x, supportY, 60, 25, 10, 10);
				g.setColor(chosen ? Color.WHITE : Color.BLACK);
				g.drawString(i == 0 ? "OK" : "Skip", x + 30, supportY + 6,
						Graphics.TOP | Graphics.HCENTER);
			}
		}
		// pointerPressed reads this same field, so forcing 35 also moves the arrow touch boxes.
		if (showingSupport || h < 400) {
			bottomAddHeight = 35;
		}

		// Banner advertisements are drawn only while no full-screen advertisement is showing.
		if (advState != addStateFull) {

			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
		}
		
		if (MainCanvas.isTouchEnable) {
			if (!MyMidlet.isNokiaAsha501()) {
				g.drawImage(backImage, w, h, Graphics.RIGHT | Graphics.BOTTOM);
			}
			if (!isRunning) {
				if (resumeImage != null) {
					g.drawImage(resumeImage, 0, h, Graphics.LEFT
							| Graphics.BOTTOM);
				}
			} else {
				if (pauseImage != null){
					g.drawImage(pauseImage, 0, h, Graphics.LEFT | Graphics.BOTTOM);
				}
				}
			try
			{
				System.out.println(" bottamAddHeight "+bottomAddHeight);
				
				if (arrowImages[2] != null) {
					g.drawImage(arrowImages[2], 0, h - bottomAddHeight, Graphics.LEFT | Graphics.BOTTOM);
				}
				
				if (arrowImages[3] != null) {
					g.drawImage(arrowImages[3], w, h - bottomAddHeight, Graphics.RIGHT
							| Graphics.BOTTOM);
				}
				if (arrowImages[4] != null) {
					// The up arrow is centred 13 pixels above the bottom margin, between the left
					// and right arrows.
					g.drawImage(arrowImages[4], w / 2, h - bottomAddHeight - 13
							, Graphics.HCENTER | Graphics.VCENTER);
				}
			}catch(Exception ex)
			{}
		}

	}

	private void drawDecorations(Graphics g) {
		for (int i = 0; i < decorationCount; i++) {
			if (decorations[i] != null) {
				Marker marker = decorations[i];
				marker.bgPaint(g);
			}
		}
	}

	/**
	 * True only when every sprite slot is null.
	 */
	private boolean isBoardClear() {
		for (int i = 0; i < maxSprites; i++)
			if (sprites[i] != null) {
				return false;
			}
		return true;
	}

	/**
	 * Clears every object and zeroes the counters before loadStageLevel runs, so loadBoard
	 * registers from index 0. Stage is left for the caller to set. The support dialog is raised,
	 * but the timer is not stopped.
	 */
	private void resetLevel(int s) {
		isStarted = false;

		for (int i = 0; i < maxSprites; i++) {
			if (sprites[i] != null) {
				sprites[i] = null;
			}
		}
		for (int i = 0; i < maxSwitches; i++) {
			if (switches[i] != null) {
				switches[i] = null;
			}
		}
		for (int i = 0; i < decorationCount; i++) {
			if (decorations[i] != null) {
				decorations[i] = null;
			}
		}
		heartsLost = 0;
		progressPercent = 0;
		switchCount = 0;
		decorationCount = 0;
		spawnCount = 0;
		lodingTicks = 0;
		loadStageLevel();
		heartsCollected = 0;
		clearTicks = 0;
		cycleIndex = 0;
		loadingFrame = 0;
		isSpawnStopped = false;
		replayTicks = 0;
		itemFlags[0][0] = 0;
		itemFlags[1][0] = 0;
		itemFlags[2][0] = 0;
		itemFlags[3][0] = 0;
		isSpawnStopped = false;
		updateMaxKind();
		showingSupport = true;

	}

	/**
	 * Stages 1 and 3 share firstBoard; they differ only in how loadBoard and tick treat cell 9.
	 */
	private void loadStageLevel() {
		if (stage == 1 || stage == 3) {
			loadBoard(LevelData.firstBoard);
		} else if (stage == 2) {
			loadBoard(LevelData.secondBoard);
		} else if (stage == 4) {
			loadBoard(LevelData.thirdBoard);
		} else if (stage == 5) {
			loadBoard(LevelData.fourthBoard);
		}

	}

	private void drawObjects(Graphics g) {
		for (int i = 0; i < maxSprites; i++) {
			if (sprites[i] != null) {
				Entity entity = sprites[i];
				entity.paint(g);
			}
		}
	}

	private void drawSwitches(Graphics g) {
		for (int i = 0; i < maxSwitches; i++) {
			if (switches[i] != null) {
				switches[i].draw(g);
			}
		}
	}

	/**
	 * For example, column 3 with cellWidth 12 and gridOffsetX 6 draws at pX 42, and row r draws at
	 * r * cellHeight before the heartY translation.
	 */
	private void drawGrid(Graphics g) {
		for (int r = 0; r < 23; r++) {
			for (int c = 0; c < 19; c++) {
				int pX = c * cellWidth + gridOffsetX;
				int pY = r * cellHeight;
				if (board[r][c] != 0) {
					g.drawImage(ImageLoder.LevelMaker[board[r][c]], pX, pY,
							Graphics.LEFT | Graphics.TOP);
				}
			}
		}
	}

	public final void keyReleased(int keyCode) {
	}

	protected final void pointerReleased(int x, int y) {
	}

	/**
	 * Handles three modes in order: the support dialog, the splash, then gameplay. Touches on
	 * arrows and corners become keyPressed calls.
	 */
	protected final void pointerPressed(int x, int y) {

		if (showingSupport) {
			System.out.println("pointer pressed in support screen");
			// These boxes match the 60 by 25 buttons paint draws at x 15 and x w - 72. OK and Skip
			// both start the timer and resume.
			if (y > supportY && y < supportY + 25) {
				System.out.println("in y range");
				if (x >= 15 && x < 75) {
					startTimer();
					showingSupport = false;
					if (!isRunning) {
						isRunning = true;
					}
				} else if (x >= (w - 72) && x < w - 12) {
					System.out.println("press Skip");
					startTimer();
					showingSupport = false;
					isRunning = true;

				}
			}

			// The bottom-left corner, as wide as the text "privacy policy", acts as the left soft
			// key: a full-screen advertisement, then a pause toggle.
			if 
			(x < font.stringWidth("privacy policy") && y > h- backImage.getHeight())
			{
				keyPressed(Constants.LEFT_SOFT_KEY);
				return;
			}
			
			if (!MyMidlet.isNokiaAsha501() ) {
			if (x > w - backImage.getWidth() && y > h - backImage.getHeight()) {
				keyPressed(Constants.RIGHT_SOFT_KEY);
				return;
			}
		}
		}

		else if (isSplash) {
			isSplash = false;
			textField.setText(Constants.HelpUS);
		} else {

			// The first touch during gameplay starts the game unless spawning was already stopped.
			if (!isStarted && !isSpawnStopped) {
				isStarted = true;
			}
			System.out.println("key press");

			// Left arrow box: x from 0 to buttonSize, with y just above the bottom margin. For
			// example, with h 320, buttonSize 22 and margin 35, y runs from 263 to 285.
			if (x > 0 && y > h - (bottomAddHeight+buttonSize) && x < buttonSize
					&& y < h - bottomAddHeight) {
				{
					System.out.println("press left key");
					keyPressed(Constants.LEFT_KEY);
				}
			}

			else if (x > (w - buttonSize) && y > h - (bottomAddHeight+buttonSize)
					&& x < w && y < h - bottomAddHeight) {

				{
					System.out.println("press r key");
					keyPressed(Constants.RIGHT_KEY);
				}
			}

			else if (x > w / 2 - buttonSize / 2
					&& y > h - (bottomAddHeight+buttonSize) + 12 + 0
					&& x < w / 2 + buttonSize / 2
					&& y < h - bottomAddHeight + 12 + 0) {
				{
					// The up box is shifted 12 pixels lower than the side boxes, which roughly
					// matches the arrow's centred drawing position.
					System.out.println("press UP key");
					keyPressed(Constants.UP_KEY);
				}
			}
			// The corner checks still run after an arrow hit, so a touch can trigger both an arrow
			// key and a soft key.
			if (x < font.stringWidth("privacy policy")
					&& y > h- backImage.getHeight()) {
				keyPressed(Constants.LEFT_SOFT_KEY);
				return;
			}
			
			if (!MyMidlet.isNokiaAsha501() ) {
			if (x > w - backImage.getWidth() && y > h - backImage.getHeight()) {
				keyPressed(Constants.RIGHT_SOFT_KEY);
				return;
			}
		}
		}
		// The advertisement sees every press that did not return early from a corner hit.
		advertisements.pointerPressed(x, y);

		{
			repaint();
		}

	}

	public final void keyPressed(int keyCode) {

		// When splashDelay equals 70, the first key only dismisses the splash and is not handled
		// further.
		if (splashDelay == 70) {
			if (isSplash) {
				isSplash = false;

				splashDelay = 70;
				return;
			}
		}

		switch (keyCode) {
		case Constants.UP_KEY:
			// Sets the switches to send sprites down (state 2), but only in stage 2 or in a
			// started stage 5.
			if (stage == 2 || (stage == 5 && isStarted)) {
				Tile.imageIndex = 1;
			}
			advertisements.selectAdds(true, false);

			if (isSplash) {
				textField.scrollUp();
			}
			break;
		case Constants.TWO_KEY:
			if (stage == 2 || (stage == 5 && isStarted)) {
				Tile.imageIndex = 1;
			}
			break;
		case Constants.LEFT_SOFT_KEY:
			// The full-screen advertisement runs first; its skip callback then toggles pause,
			// because pendingAction is 2.
			pendingAction = 2;
			advState = addStateFull;
			break;
		case Constants.OK_KEY:
			// OK and Skip take the same action: resume, start the timer and hide the dialog.
			if (showingSupport) {
				if (isOkChosen) {
					if (!isRunning) {
						isRunning = true;
					}
					startTimer();
					showingSupport = false;
				} else {
					startTimer();
					showingSupport = false;
					isRunning = true;
				}
			}

			break;
		case Constants.RIGHT_SOFT_KEY:
			if (!isSplash) {
				// The first press pauses. A press while paused shows an advertisement and then
				// returns to the main canvas through pendingAction 1.
				if (isRunning) {
					isRunning = false;
					stopTimer();
				} else if (!isRunning) {

					pendingAction = 1;
					advState = addStateFull;
					System.out
							.println("inside keypressedkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk");
				}
			}
			if (isSplash) {
				isSplash = false;
			}

			break;
		case Constants.DOWN_KEY:
			advertisements.selectAdds(false, true);
			if (isSplash) {
				textField.scrollDown();
			}
			break;
		case Constants.HASH_KEY:
			// Stops spawning; the level then ends once the remaining sprites are gone.
			isSpawnStopped = true;

			break;
		case Constants.LEFT_KEY:
		case Constants.FOUR_KEY:
			// imageIndex 0 makes switch cells set state 3, which increases pixelX on each tick.
			if (isStarted) {
				Tile.imageIndex = 0;
			}

			if (showingSupport && !isOkChosen) {
				isOkChosen = true;
				isSkipChosen = false;
			}
			break;
		case Constants.RIGHT_KEY:
		case Constants.SIX_KEY:
			if (isStarted) {
				Tile.imageIndex = 2;
			}

			if (showingSupport && !isSkipChosen) {
				isOkChosen = false;
				isSkipChosen = true;
			}
			break;
		// Accepts both the raw code 42 and the constant, which may be equal.
		case 42:
		case Constants.ASTERIC_KEY:

			isStarted = true;
			textField.setText(Constants.HelpUS);
			break;
		}

		// Every key is forwarded to the advertisement and triggers a repaint, including keys not
		// matched above.
		advertisements.keyPressed(keyCode);
		repaint();

	}

	final void tick() {

		if (isStarted) {

			// For example, 3 collected and 1 lost gives 300 / 4 = 75. The guard avoids dividing by
			// zero before any sprite finishes.
			if (heartsCollected + heartsLost > 0) {
				progressPercent = heartsCollected * 100
						/ (heartsCollected + heartsLost);
			}

			tickCount++;

			for (int i = 0; i < maxSprites; i++) {
				if (sprites[i] != null) {

					Entity temp;
					temp = sprites[i];

					// State 2 moves 4 pixels down, 3 moves 4 right and 4 moves 4 left; any other
					// state leaves the sprite in place.
					if (temp.state == 2) {
						temp.pixelY += 4;
					} else if (temp.state == 3) {
						temp.pixelX += 4;
					} else if (temp.state == 4) {
						temp.pixelX -= 4;
					}

					// Only react to the board once the sprite sits exactly on a cell
					if (temp.pixelX % cellWidth == temp.game.gridOffsetX
							&& temp.pixelY % cellHeight == 0) {

						// For example, pixelX 42 with cellWidth 12 and gridOffsetX 6 passes the
						// test because 42 % 12 = 6, and the column is 42 / 12 = 3.
						temp.row = temp.pixelY / cellHeight;
						temp.column = temp.pixelX / cellWidth;

						temp.cell = temp.game.board[temp.row][temp.column];

						// Cells 3 and 4 turn the sprite down, 5 turns it to state 4 (left) and 6
						// to state 3 (right).
						if (temp.cell == 4 || temp.cell == 3) {
							temp.state = 2;
						} else if (temp.cell == 9) {
							// In stage 3, cell 9 lets a sprite pass downward only if the switch
							// direction matches its travel; otherwise the sprite is removed
							// unscored.
							if (temp.game.stage == 3) {
								if ((Tile.imageIndex == 0 && temp.state == 3)
										|| (Tile.imageIndex == 2 && temp.state == 4)) {
									temp.state = 2;
								} else {
									temp.done = true;
									System.out.println("playe life end 3");
								}
							} else {
								temp.state = 2;
							}
						} else if (temp.cell == 5) {
							temp.state = 4;
						} else if (temp.cell == 6) {
							temp.state = 3;
						} else if (temp.cell == 7 || temp.cell == 8) {
							// Switch cells redirect by the shared Tile.imageIndex: 0 to state 3, 1
							// to state 2, 2 to state 4.
							if (Tile.imageIndex == 0) {

								temp.state = 3;
							} else if (Tile.imageIndex == 1) {

								temp.state = 2;
							} else if (Tile.imageIndex == 2) {

								temp.state = 4;

							}

						} else if (temp.cell == temp.firstGirlCell
								|| temp.cell == temp.thirdGirlCell
								|| temp.cell == temp.secondGirlCell) {
							// A delivery counts as collected when the sprite's kind equals the
							// cell value minus 10; the fourth cell needs kind 3. Either way the
							// sprite ends.
							if (temp.kind == temp.cell - 10) {
								temp.game.heartsCollected++;
							} else {
								temp.game.heartsLost++;
							}

							temp.done = true;
							System.out.println("playe life end 2");
						} else if (temp.cell == temp.fourthGirlCell) {
							if (temp.kind == 3) {
								temp.game.heartsCollected++;
							} else {
								temp.game.heartsLost++;
							}
							temp.done = true;
							System.out.println("playe life end 1");
						}

					}

					// Finished sprites are removed in the same tick, which frees their slot for
					// the next spawn.
					if (sprites[i].done) {
						sprites[i] = null;
					}
				}
			}

			// Every 20 ticks, at most one sprite spawns, in the first free slot. cycleIndex
			// advances even when spawning is stopped.
			if (tickCount == 20) {
				tickCount = 0;
				for (int i = 0; i < maxSprites; i++) {

					if (sprites[i] == null) {
						if (cycleIndex == maxKind) {
							cycleIndex = 0;
						} else {
							cycleIndex++;
						}
						if (!isSpawnStopped) {
							sprites[i] = new Entity(this, startRow,
									startCol, cycleIndex);
							spawnCount++;
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * The guard keeps a single timer, which first runs after 10 ms and then every 50 ms.
	 */
	final void startTimer() {

		if (gameTimer == null) {
			gameTimer = new Timer();
			gameTask = new TickTask(this);
			gameTimer.schedule(gameTask, 10L, 50L);
		}
	}

	/**
	 * A cancelled java.util.Timer cannot schedule again, so the field is nulled and startTimer
	 * creates a new one.
	 */
	private void stopTimer() {
		if (gameTimer != null) {
			gameTimer.cancel();
			gameTimer = null;
		}
		refresh();
	}

	/**
	 * serviceRepaints blocks until the requested paint has finished, so overlay state changes are
	 * on screen before the caller continues.
	 */
	final void refresh() {

		repaint();
		serviceRepaints();
	}

	/**
	 * Forwarded to the main canvas when manageCallBack is 1; paint sets it to 2 while this canvas
	 * is drawing.
	 */
	public final void advertisementsCallBack(int code) {
		if (MyMidlet.manageCallBack == 1) {
			MyMidlet.midlet.mainCanvas.advertisementsCallBack(code);
			return;
		}
		if (code == Advertisements.skipAddCode) {
			advState = 0;
			System.out
					.println("inside main game canvas advertisement call back method");
			// Pending action 1 leaves the game, 2 toggles pause and 3 only clears the request;
			// each path sets advState back to 0.
			if (pendingAction == 1) {
				isRunning = true;
				stopTimer();
				pendingAction = -1;
				midlet.callMainCanvas();
				advState = 0;
			} else if (pendingAction == 2) {
				if (isRunning) {
					isRunning = false;
					stopTimer();
				} else if (!isRunning) {
					startTimer();
					isRunning = true;
				}
				pendingAction = -1;
				advState = 0;
			} else if (pendingAction == 3) {
				advState = 0;
				pendingAction = -1;
			}
		}
		refresh();
	}

	public final void doRepaint() {

	}

}
