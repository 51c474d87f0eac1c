/*
 * Keeps a list of ad providers and shows an ad from one of them inside a given layout. The list is
 * filled by initProviders only while the static flag is still false. Any AdManager built after
 * that has an empty list, and its showRandomAd does nothing.
 */
package lordeno.android.framework.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Random;

/**
 * This class is responsible to manage all advertising operations.
 * 
 */
public class AdManager {

	private AdProvider currentProvider;

	private final Activity activity;
	private final ArrayList<AdProvider> providers;

	private static boolean initialized = false;

	public AdManager(Activity activity) {
		super();

		this.activity = activity;
		this.providers = new ArrayList<AdProvider>();

		initProviders();
	}

	private void initProviders() {
		if (!initialized) {
			try {
				this.currentProvider = new AdMobProvider(activity, 1, "AdMob");

				// Initialize providers array list
				providers.clear();
				this.providers.add(new AdMobProvider(activity, 1, "AdMob"));
				initialized = true;
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Shows a random ad to the user
	 */
	public void showRandomAd(RelativeLayout parent) {
		try {
			int size = providers.size();
			// With one provider it is used directly. With several, Random picks an index from 0 to
			// size minus 1, for example 0 to 2 for three providers.
			if (size == 1) {
				providers.get(0).showAd(parent);
			} else if (size > 1) {
				Random r = new Random();
				int index = r.nextInt(size);
				providers.get(index).showAd(parent);
			}
		} catch (Exception e) {
		}
	}
}
