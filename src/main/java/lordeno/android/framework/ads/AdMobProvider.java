/*
 * Ad provider that, on each showAd call when AppConfig.bannerAdUnitId is set, adds a new AdView to
 * the given layout and loads an ad request into it. Exceptions are swallowed.
 */
package lordeno.android.framework.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.h;

import lordeno.android.framework.config.AppConfig;

public class AdMobProvider extends AdProvider {

	private h interstitial;

	public AdMobProvider(Activity activity, int slotId, String providerName) {
		super(activity, slotId, providerName);

		// The field stays null unless AppConfig.interstitialAdUnitId was set before this provider
		// is constructed.
		if (AppConfig.interstitialAdUnitId != null) {
			// Create the interstitial.
			this.interstitial = new h(super.getActivity());
			this.interstitial.a(AppConfig.interstitialAdUnitId);
		}
	}

	@Override
	public void showAd(RelativeLayout parent) {
		try {
			if (AppConfig.bannerAdUnitId != null) {
				AdView adView = new AdView(super.getActivity());
				adView.setAdSize(AdSize.g);
				adView.setAdUnitId(AppConfig.bannerAdUnitId);
				parent.addView(adView);
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				adView.loadAd(adRequestBuilder.build());
			}

		} catch (Exception e) {
		}
	}
}
