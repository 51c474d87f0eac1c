package lordeno.android.framework.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Base class for ad sources. Subclasses override showAd, and this default shows nothing.
 */
public class AdProvider {
	private final Activity activity;
	private final int slotId;
	private final String providerName;

	public AdProvider(Activity activity, int slotId, String providerName) {
		super();
		this.activity = activity;
		this.slotId = slotId;
		this.providerName = providerName;
	}

	/**
	 * Shows an ad in a <code>RelativeLayout</code>
	 * 
	 * @param parent
	 *            the layout to use as parent of this view
	 */
	public void showAd(RelativeLayout parent) {
		// Override this
	}

	public Activity getActivity() {
		return activity;
	}
}
