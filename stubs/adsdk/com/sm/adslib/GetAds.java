// Stand-in for the ad SDK (an ad service, not rebuilt here): MainCanvas only names this type.
package com.sm.adslib;

public class GetAds {
}
