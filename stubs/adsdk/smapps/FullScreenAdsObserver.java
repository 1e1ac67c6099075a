// Stand-in for the ad SDK (an ad service, not rebuilt here): the MIDlet methods its full screen ad hands back to.
package smapps;

public interface FullScreenAdsObserver {
	void startMainApp();

	void ExisMainApp();
}
