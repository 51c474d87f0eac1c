/*
 * Initializes the app database, shows a two-entry main menu and a banner, and warns when there is
 * no active network. onCreate calls AppDatabase.init before building the menu. setupMenu creates
 * MenuItem entries with ids 1 and 2 and loads the banner. itemClickListener maps those ids to
 * either the My Apps list or the same list in app-selection mode.
 */
package lordeno.android.apps.androidrank_lite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import lordeno.android.apps.androidrank_lite.adapters.MenuAdapter;
import lordeno.android.apps.androidrank_lite.database.AppDatabase;
import lordeno.android.apps.androidrank_lite.model.MenuItem;

public class Activity_Main extends MenuActivity
{
    public Activity_Main()
    {
	super("Main");
    }

    private ListView menuList;
    private MenuAdapter menuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);

	AppDatabase.init(this);

	this.setupMenu();

	// The dialog offers only OK, which calls finishAll from the base class. The menu is already
	// built behind it.
	if (!this.isOnline())
	{
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    alert.setTitle("No Internet Connection");
	    alert.setMessage("Android Rank Lite needs an internet connection to work.\nPlease connect to the internet and RESTART the application!");

	    alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
	    {
		public void onClick(DialogInterface dialog, int whichButton)
		{
		    Activity_Main.this.finishAll();
		}
	    });

	    alert.show();
	}
    }

    private void setupMenu()
    {
	// Incremented before each add, so the items get ids 1 and 2, which the switch in
	// itemClickListener matches.
	int menuID = 0;
	// My Apps Button
	List<MenuItem> menuItems = new ArrayList<MenuItem>();
	menuItems.add(new MenuItem(++menuID, "My Apps", "Manage your apps", R.drawable.ic_main_menu_button_myapps));
	menuItems.add(new MenuItem(++menuID, "Find Rank by Keyword", "Find the app's rank in google play for a certain keyword", R.drawable.ic_main_menu_button_apprankforkeyword));

	this.menuList = (ListView) this.findViewById(R.id.MainActivity_listView_MainMenu);
	this.menuAdapter = new MenuAdapter(this, R.layout.listview_item_main_menu, menuItems);
	this.menuList.setAdapter(this.menuAdapter);

	this.menuList.setOnItemClickListener(this.itemClickListener);

	// Load banner
	this.loadBanner();
    }

    private void loadBanner()
    {
	// Any failure while finding the layout or showing an ad is swallowed, so the menu stays usable
	// without a banner.
	try
	{
	    RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.MainActivity_Banner);
	    layout.removeAllViewsInLayout();

	    adManager.showRandomAd(layout);
	}
	catch (Exception ex)
	{
	}
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
	{
	    MenuItem item = Activity_Main.this.menuAdapter.getItem(position);
	    // Dispatch goes by the item's id, not its list position. An id with no case does nothing.
	    switch (item.getId())
	    {
	    case 1:
		Activity_Main.this.openMyApps();
		break;
	    case 2:
		Activity_Main.this.openKeywordSearch();
		break;
	    }
	}
    };

    private void openMyApps()
    {
	Intent i = new Intent(this.getApplicationContext(), Activity_MyApps.class);
	this.startActivity(i);
    }

    private void openKeywordSearch()
    {
	Intent i = new Intent(this.getApplicationContext(), Activity_MyApps.class);
	// Opens the same My Apps screen. The presence of this key, not its value, switches that screen
	// into selection mode.
	i.putExtra("SelectAppForKeywordSearch", true);
	this.startActivity(i);
    }

    private boolean isOnline()
    {
	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo netInfo = cm.getActiveNetworkInfo();
	// Reports online only when there is an active network and it is connected. No active network
	// returns false.
	if (netInfo != null && netInfo.isConnected())
	{
	    return true;
	}
	return false;
    }
}
