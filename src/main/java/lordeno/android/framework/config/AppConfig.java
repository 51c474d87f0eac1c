package lordeno.android.framework.config;

/** 
 * This file configures this android app
 *
 */
public class AppConfig {

	/**
	 * trackingId and interstitialAdUnitId are read once during first setup, so set them before the
	 * first onCreate. bannerAdUnitId is read on every showAd.
	 */
	public static String bannerAdUnitId;
	public static String trackingId = null; // put your Google Analitics tracker id instead of null
	public static String interstitialAdUnitId = null;

	public static void setTrackingId(String trackingId) {
		AppConfig.trackingId = trackingId;
	}

	public static void setAdUnitIds(String interstitialAdUnitId,
			String bannerAdUnitId) {
		AppConfig.interstitialAdUnitId = interstitialAdUnitId;
		AppConfig.bannerAdUnitId = bannerAdUnitId;
	}
}
