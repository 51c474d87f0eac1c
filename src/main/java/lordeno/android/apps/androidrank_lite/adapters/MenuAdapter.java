/*
 * Fills menu rows from a list of MenuItem. getView reuses the recycled row when one is given or
 * inflates the constructor's layout, then sets the title, description and icon resource of the
 * entry at that position. It looks up the same view ids as AppListAdapter.
 */
package lordeno.android.apps.androidrank_lite.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lordeno.android.apps.androidrank_lite.R;
import lordeno.android.apps.androidrank_lite.model.MenuItem;

/**
 * Binds each MenuItem to a row showing its title, description and icon resource.
 */
public class MenuAdapter extends ArrayAdapter<MenuItem> {

	/**
	 * Cast to Activity in getView to reach its layout inflater, so an Activity must be passed in.
	 */
	private final Context context;
	private final int layoutResourceId;
	private final List<MenuItem> data;

	public MenuAdapter(Context context, int layoutResourceId,
			List<MenuItem> data) {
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

		// Each view is set from item on every call, so a reused row keeps nothing from the entry
		// it showed before.
		MenuItem item = data.get(position);
		TextView textViewTitle = (TextView) row
				.findViewById(R.id.main_menu_listviewItem_textViewTitle);
		TextView textViewDescription = (TextView) row
				.findViewById(R.id.main_menu_listviewItem_textViewDescription);
		ImageView imageViewIcon = (ImageView) row
				.findViewById(R.id.main_menu_listviewItem_imageViewAppIcon);

		textViewTitle.setText(item.getTitle());
		textViewDescription.setText(item.getDescription());
		imageViewIcon.setImageResource(item.getIconResId());

		return row;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
}
