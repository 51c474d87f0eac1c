package lordeno.android.framework.analytics;

import android.content.Context;

import com.google.android.gms.a.c;
import com.google.android.gms.a.d;
import com.google.android.gms.a.f;

import lordeno.android.framework.config.AppConfig;

/*
 * Creates a Google Analytics Tracker
 */
public class GoogleTracker extends Tracker {
	private f tracker;

	/*
	 * Creates a GoogleTracker
	 * 
	 * @param context The context in which this entry has been created
	 */
	public GoogleTracker(Context context) {
		super(context);

		// Create a tracker
		c googleManager;
		// If setup fails, tracker stays null and every later trackScreen call fails silently in
		// its catch.
		try {
			googleManager = c.a(super.context);
			tracker = googleManager.a(AppConfig.trackingId);
		} catch (Exception e) {

		}
	}

	/**
	 * Depending on the implementation, this will let the analytics provider get
	 * info about the current screen being seen
	 * 
	 * @param screenName
	 *            the name of the screen to tag
	 */
	@Override
	public void trackScreen(String screenName) {
		try {
			// An empty name is replaced by the context's class name. A null name throws, and the
			// exception is swallowed.
			if (screenName.equals("")) {
				screenName = super.context.getClass().getCanonicalName();
			}
			tracker.a(screenName);
			tracker.a(new d.b().a());
		} catch (Exception e) {

		}
	}
}
