import static org.junit.Assert.assertSame;

import java.awt.Graphics2D;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.util.MemoryRecordStoreManager;

/** MicroEmulator set up in-process with no display: a fresh phone with empty RMS, running MyMidlet with HeartGame.jad. */
class Phone {
	static List<String> platformRequests = new ArrayList<String>();
	static boolean destroyed;

	/** Starts MyMidlet as the phone does, with the JAD's IOF set to the given value. */
	static MyMidlet start(String iof) throws Exception {
		// No window: a NoUi display, and platformRequest only records the URL and returns false.
		EmulatorContext context = new EmulatorContext() {
			DisplayComponent displayComponent = new NoUiDisplayComponent();
			InputMethod inputMethod = new J2SEInputMethod();
			DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			FontManager fontManager = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() { return displayComponent; }
			public InputMethod getDeviceInputMethod() { return inputMethod; }
			public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
			public FontManager getDeviceFontManager() { return fontManager; }
			// Resources come from the test classpath; the leading slash makes the name absolute.
			public InputStream getResourceAsStream(String name) { return Phone.class.getResourceAsStream("/" + name); }
			public boolean platformRequest(String url) { platformRequests.add(url); return false; }
		};
		// The JAD is read from the working directory; only the value on the IOF line is replaced,
		// and a JAD without one is left as it is.
		final String descriptor = new String(Files.readAllBytes(Paths.get("HeartGame.jad")), "UTF-8").replaceAll("IOF: .*", "IOF: " + iof);
		// The edited descriptor is loaded into Common's jad while the subclass is built, so the
		// file on disk is never changed.
		Common common = new Common(context) {
			{ this.jad.read(new ByteArrayInputStream(descriptor.getBytes("UTF-8"))); }
			// Exit only sets destroyed, which the menu tests check.
			public void notifyDestroyed(MIDletContext c) { destroyed = true; }
		};
		common.setRecordStoreManager(new MemoryRecordStoreManager());
		J2SEDevice device = new J2SEDevice();
		device.init(context, "org/microemu/device/large/device.xml");
		DeviceFactory.setDevice(device);
		// Statics, reset on each start so one test's exit or requests don't show in the next.
		destroyed = false;
		platformRequests.clear();
		MyMidlet midlet = new MyMidlet();
		// The MIDlet is made current before startApp, which runs on this thread.
		MIDletBridge.setCurrentMIDlet(midlet);
		midlet.startApp();
		return midlet;
	}

	/** The screen shown once the phone has handled what was asked before, and what that asked in turn. */
	static Displayable current() throws InterruptedException {
		// Two rounds, because an event the first round lets run may queue another, such as a
		// screen change. The wait's result is ignored: after 5 seconds it returns whatever is
		// current.
		for (int round = 0; round < 2; round++) {
			CountDownLatch handled = new CountDownLatch(1);
			MyMidlet.display.callSerially(handled::countDown);
			handled.await(5, TimeUnit.SECONDS);
		}
		return MyMidlet.display.getCurrent();
	}

	/** Where each string was drawn by the last paint. */
	static Map<String, Integer> textY = new HashMap<String, Integer>();

	/** Paints the canvas and gives the strings and images it drew. */
	static List<Object> paint(Canvas canvas) {
		final List<Object> drawn = new ArrayList<Object>();
		textY.clear();
		J2SEMutableImage image = new J2SEMutableImage(240, 320);
		Graphics2D awt = (Graphics2D) image.getImage().getGraphics();
		awt.setClip(0, 0, 240, 320);
		Graphics g = new J2SEDisplayGraphics(awt, image) {
			public void drawString(String s, int x, int y, int anchor) {
				drawn.add(s);
				// Screen coordinates, translation included; a string drawn twice keeps its last y.
				textY.put(s, y + getTranslateY());
			}

			// Images, like strings, are only recorded, not drawn.
			public void drawImage(Image img, int x, int y, int anchor) {
				drawn.add(img);
			}
		};
		// Any other canvas is taken for the loading screen, and the cast fails if it is not one.
		if (canvas instanceof MainCanvas) ((MainCanvas) canvas).paint(g);
		else if (canvas instanceof HeartGameCanvas) ((HeartGameCanvas) canvas).paint(g);
		else ((LoadingCanvas) canvas).paint(g);
		return drawn;
	}

	/** The strings drawn, in order, one space after each. */
	static String text(List<Object> drawn) {
		StringBuilder all = new StringBuilder();
		for (Object o : drawn) {
			// A space after every string, so a phrase like "Start Disclaimer" matches adjacent
			// draws in order.
			if (o instanceof String) all.append(o).append(' ');
		}
		return all.toString();
	}

	/** A new phone through the loading screen to the menu, as a player gets there. */
	static MainCanvas menu() throws Exception {
		MyMidlet midlet = start("No");
		LoadingCanvas loading = (LoadingCanvas) current();
		// Six paints bring the loading screen to its key prompt, as StartTest checks.
		for (int i = 0; i < 6; i++) paint(loading);
		loading.keyPressed(-5);
		assertSame(midlet.mainCanvas, current());
		return midlet.mainCanvas;
	}
}
