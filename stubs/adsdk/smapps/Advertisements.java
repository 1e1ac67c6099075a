// Stand-in for the ad SDK (an ad service, not rebuilt here): it draws and selects no ads, and its ads take no room.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {
	public static final int skipAddCode = 0;

	public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
			AdvertisementsListner listener, String adsEnabled) {
		return new Advertisements();
	}

	public void setShowFullScreenAdd(boolean show) {
	}

	/** No full screen ad: the caller goes on as if it were skipped. */
	public boolean drawFullScreenAdd(Graphics g) {
		return false;
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	public void selectAdds(boolean up, boolean down) {
	}

	public void keyPressed(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}

	public int getTopAddHeight() {
		return 0;
	}

	public int getBottomAddHeight() {
		return 0;
	}
}
