/*
 * Binds each AppEntry to a list row whose title is the entry's package name and whose image is
 * that app's icon from the package manager. getView reuses the row it is given or inflates the
 * constructor's layout, then fills the three views found by id for the entry at that position.
 */
package lordeno.android.apps.androidrank_lite.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lordeno.android.apps.androidrank_lite.R;
import lordeno.android.apps.androidrank_lite.model.AppEntry;

public class AppListAdapter extends ArrayAdapter<AppEntry> {
	/**
	 * Must be an Activity, because getView casts it to get a layout inflater.
	 */
	private final Context context;
	private final int layoutResourceId;
	private final List<AppEntry> data;

	public AppListAdapter(Context context, int layoutResourceId,
			List<AppEntry> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}

		AppEntry item = data.get(position);
		TextView textViewTitle = (TextView) row
				.findViewById(R.id.main_menu_listviewItem_textViewTitle);
		TextView textViewDescription = (TextView) row
				.findViewById(R.id.main_menu_listviewItem_textViewDescription);
		ImageView imageViewIcon = (ImageView) row
				.findViewById(R.id.main_menu_listviewItem_imageViewAppIcon);

		Drawable icon = null;

		// Any failure, such as the package not being installed, leaves icon null, so the fallback
		// image below is shown.
		try {
			icon = context.getPackageManager().getApplicationIcon(
					item.getPackageName());
		} catch (Exception e) {

		}

		textViewTitle.setText(item.getPackageName());

		// Cleared because a reused row may still hold text from an earlier entry.
		textViewDescription.setText("");

		if (icon != null) {
			imageViewIcon.setImageDrawable(icon);
		} else {
			imageViewIcon.setImageResource(R.drawable.ic_main_menu_button_myapps);
		}
		return row;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

}
