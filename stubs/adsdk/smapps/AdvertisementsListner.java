// Stand-in for the ad SDK (an ad service, not rebuilt here): what a canvas showing ads is called back on.
package smapps;

public interface AdvertisementsListner {
	void advertisementsCallBack(int code);

	void doRepaint();
}
