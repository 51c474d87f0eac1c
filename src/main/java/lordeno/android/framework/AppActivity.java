/*
 * Base activity that sets up shared state the first time any subclass is created. It reads screen
 * width and density, creates an analytics tracker only when AppConfig.trackingId is set, and
 * builds the AdManager, keeping all of these in static fields. Each instance stays in a static map
 * keyed by its hash code from onCreate until onDestroy, so finishAll can finish every activity
 * still open. onResume sends the constructor's screen name to the tracker when there is one.
 */
package lordeno.android.framework;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;

import java.util.HashMap;

import lordeno.android.framework.ads.AdManager;
import lordeno.android.framework.analytics.GoogleTracker;
import lordeno.android.framework.analytics.Tracker;
import lordeno.android.framework.config.AppConfig;

public class AppActivity extends Activity {

	/**
	 * Guards the one-time setup in onCreate; because it is static, it stays true for every later
	 * activity.
	 */
	private static boolean initialized = false;
	public static AdManager adManager;
	public static int screenWidth = -1;
	public static float screenDensity = -1;

	private static final HashMap<Integer, Activity> activities = new HashMap<Integer, Activity>();
	private static Tracker tracker;
	protected String screenName;

	public AppActivity(String screenName) {
		this.screenName = screenName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!initialized) {
			// Load or calculate any value only once...
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			this.screenWidth = size.x;
			this.screenDensity = getResources().getDisplayMetrics().density;
			// Create a Tracker for analytics
			if(AppConfig.trackingId != null){
				tracker = new GoogleTracker(this);	
			}
			// Create ad manager
			this.adManager = new AdManager(this);
			this.initialized = true;
		}
		// Add activity
		activities.put(this.hashCode(), this);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Remove activity
		if (activities.containsKey(this.hashCode()))
			activities.remove(this.hashCode());
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		try {
			if(tracker != null)
				tracker.trackScreen(screenName);
		} catch (Exception e) {
		}
		
		super.onResume();
	}
	
	/**
	 * Finishes all activities of the app
	 */
	protected void finishAll() {
		for (Activity activity : activities.values()) {
			activity.finish();
		}
	}
}
