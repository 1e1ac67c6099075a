// Stand-in for the ad SDK (an ad service, not rebuilt here): shows no ad and hands straight back to the observer.
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd {
	private FullScreenAdsObserver observer;

	public GetFullScreenAdd(MIDlet midlet, int appId, String statsPath, FullScreenAdsObserver observer) {
		this.observer = observer;
	}

	public void showAtStart() {
		observer.startMainApp();
	}

	public void showAtEnd() {
		observer.ExisMainApp();
	}
}
