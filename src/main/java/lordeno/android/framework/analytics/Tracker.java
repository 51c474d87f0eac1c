package lordeno.android.framework.analytics;

import android.content.Context;

/*
 * Creates a Tracker to classify and organize analytics information
 */
public class Tracker {

	/**
	 * Base tracker whose trackScreen does nothing unless a subclass overrides it.
	 */
	protected Context context;

	public Tracker(Context context) {
		super();
		this.context = context;
	}

	/*
	 * Depending on the implementation, this will let the analytics provider get
	 * info about the current screen being seen
	 */
	public void trackScreen(String screenName) {
		// Override this...
	}
}
