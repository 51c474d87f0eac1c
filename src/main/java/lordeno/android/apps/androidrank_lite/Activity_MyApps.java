/*
 * Lists saved apps and routes a tap either to editing that app or, in selection mode, to the
 * keyword rank form for it. setupViews loads all entries once and picks the mode from the
 * "SelectAppForKeywordSearch" extra. It then removes the info text or the plus button to match the
 * mode. The adapter and the click listener share the same apps list, so a list position maps
 * straight to an entry. Each navigation away starts the next screen and finishes this one.
 */
package lordeno.android.apps.androidrank_lite;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lordeno.android.apps.androidrank_lite.model.AppEntry;
import lordeno.android.apps.androidrank_lite.adapters.AppListAdapter;
import lordeno.android.apps.androidrank_lite.imaging.TextImageRenderer;

public class Activity_MyApps extends MenuActivity
{
    /**
     * Filled once in setupViews. Click positions index into it, so it must stay in the order the
     * adapter shows.
     */
    private List<AppEntry> apps;
    private boolean selectMode = false;

    public Activity_MyApps()
    {
	super("My Apps");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_myapps);

	this.setupViews();
    }

    private void setupViews()
    {
	this.apps = AppEntry.getAll();

	LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.MyAppsActivity_linearLayout_Main);
	ImageView headerPlusImage = (ImageView) this.findViewById(R.id.MyAppsActivity_imageView_HeaderPlus);
	ListView appList = (ListView) this.findViewById(R.id.MyAppsActivity_listView_Apps);
	ImageView headerTextImage = (ImageView) this.findViewById(R.id.MyAppsActivity_imageView_HeaderText);
	TextView infoText = (TextView) this.findViewById(R.id.MyAppsActivity_textView_Info);

	String headerText = "";
	// Only the key's presence is tested. Extras without it, or no extras, mean normal management
	// mode.
	if (this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("SelectAppForKeywordSearch"))
	{
	    this.selectMode = true;
	    headerText = "Select App";
	}
	else
	{
	    // Remove extra info text in non-select mode
	    linearLayout.removeView(infoText);

	    headerText = "My Apps";
	}

	// Header Text
	headerTextImage.setImageBitmap(TextImageRenderer.render(this, headerText, (int) (this.screenWidth - 100 * this.screenDensity), (int) (42 * this.screenDensity), "#ff2b4a77"));

	// Add New App Button
	if (this.selectMode)
	{
	    LinearLayout header = (LinearLayout) this.findViewById(R.id.MyAppsActivity_linearLayout_Header);
	    header.removeView(headerPlusImage);
	}
	else
	{
	    // The plus sign is drawn as a 50 dp square bitmap. Its touch listener dims it while
	    // pressed and opens the add screen on release.
	    headerPlusImage.setImageBitmap(TextImageRenderer.render(this, "+", (int) (50 * this.screenDensity), (int) (50 * this.screenDensity), "#ff2b4a77"));
	    headerPlusImage.setOnTouchListener(this.addButtonTouchListener);
	}

	// AppList
	final AppListAdapter appListAdapter = new AppListAdapter(this, R.layout.listview_item_main_menu, this.apps);

	appList.setOnItemClickListener(this.itemClickListener);
	appList.setAdapter(appListAdapter);
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
	    AppEntry entry = Activity_MyApps.this.apps.get(position);

	    if (Activity_MyApps.this.selectMode)
	    {
		Activity_MyApps.this.openKeywordFinder(entry.getId());
	    }
	    else
	    {
		Activity_MyApps.this.openEditApp(entry.getId());
	    }
	}
    };

    private final View.OnTouchListener addButtonTouchListener = new View.OnTouchListener()
    {
	public boolean onTouch(View v, MotionEvent event)
	{
	    ImageView image = (ImageView) v;
	    boolean handled = false;
	    // ACTION_DOWN dims the image to half alpha and returns true, so the view keeps receiving
	    // the gesture up to ACTION_UP. Other actions return false.
	    switch (event.getAction())
	    {
	    case MotionEvent.ACTION_DOWN:
		image.setAlpha(0.5F);
		handled = true;
		break;
	    case MotionEvent.ACTION_UP:
		image.setAlpha(1.0F);

		// Event coordinates are relative to the view, so adding left and top moves them into
		// parent coordinates to test against the view's frame. For example, a view at left 10 with
		// width 100 and a release at x 120 gives 130, which is outside, so nothing opens.
		boolean inBounds = (new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom())).contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY());
		if (inBounds)
		    Activity_MyApps.this.openAddApp();

		handled = true;
		break;
	    }
	    return handled;
	}
    };

    private void openEditApp(int appID)
    {
	Intent i = new Intent(this.getApplicationContext(), Activity_AddNewApp.class);
	i.putExtra("ID", appID);
	this.startActivity(i);
	this.finish();
    }

    private void openAddApp()
    {
	Intent i = new Intent(this.getApplicationContext(), Activity_AddNewApp.class);
	this.startActivity(i);
	this.finish();
    }

    private void openKeywordFinder(int appID)
    {
	Intent i = new Intent(this.getApplicationContext(), Activity_KeywordRankFinder.class);
	i.putExtra("ID", appID);
	this.startActivity(i);
	this.finish();
    }

    @Override
    public void onBackPressed()
    {
	// Back only closes this screen and starts no new one, unlike Activity_AddNewApp.
	this.finish();

	super.onBackPressed();
    }
}
