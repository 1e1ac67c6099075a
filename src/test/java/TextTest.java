/*
 * Checks the text helpers with the small monospace font, giving widths in characters. It tests
 * getTextRows in its two classes, where # or ! forces a row break, and a ScrollableTextFieldExt
 * given blank text. It also checks where TextWriter places its sprite around the anchor, and that
 * showAlert puts an alert on the display.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class TextTest {
	private Font font;
	private int charWidth;

	@Before
	public void startThePhone() throws Exception {
		Phone.start("No");
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		charWidth = font.charWidth('a');
	}

	@Test
	public void aBreakMarkerEndsItsRowAfterTheWordBeforeItAndOnlyThere() {
		String[] expected = { "x ab", "ccc ddd" };
		// "x ab ccc" is eight characters and would fit the width, so only the marker ends the
		// first row, while "ccc ddd" stays on one row.
		assertArrayEquals(expected, CommanFunctions.getTextRows("x ab #ccc ddd", font, 8 * charWidth + 5));
		assertArrayEquals(expected, ScrollableTextFieldExt.getTextRows("x ab !ccc ddd", font, 8 * charWidth));
		// At 240 pixels nothing would wrap, so the marker is the only cause of the break.
		assertArrayEquals(new String[] { "ab", "cd ef" }, CommanFunctions.getTextRows("ab #cd ef", font, 240));
		assertArrayEquals(new String[] { "ab", "cd ef" }, ScrollableTextFieldExt.getTextRows("ab !cd ef", font, 240));
	}

	@Test
	public void aTextBoxTakesAnEmptyTextAndScrolls() {
		ScrollableTextFieldExt box = new ScrollableTextFieldExt();
		box.setWidthHeight(200, 100);
		box.setText(" ");
		box.scrollDown();
		// An empty string gives no rows at all.
		assertEquals(0, ScrollableTextFieldExt.getTextRows("", font, 200).length);
	}

	@Test
	public void theSpriteTextSkipsUnknownCharactersAndSitsAboveOrAroundItsAnchor() {
		TextWriter writer = new TextWriter();
		Image screen = Image.createImage(240, 320);
		writer.paint(screen.getGraphics(), "It's", 10, 100, TextWriter.LEFT, TextWriter.BOTTOM);
		// With LEFT and BOTTOM, the top of the sprite sits one cell height above the anchor y.
		assertEquals(100 - TextWriter.CELLH, writer.sprite.getY());
		writer.paint(screen.getGraphics(), "Play again ", 120, 160, TextWriter.HCENTER, TextWriter.VCENTER);
		// With VCENTER, the sprite is raised by half a cell height.
		assertEquals(160 - TextWriter.CELLH / 2, writer.sprite.getY());
	}

	@Test
	public void anAlertIsShownOnTheDisplay() throws Exception {
		CommanFunctions.showAlert(Constants.networkError);
		// Phone.current waits until the display has switched to the alert.
		assertEquals(Constants.networkError, ((Alert) Phone.current()).getString());
	}
}
