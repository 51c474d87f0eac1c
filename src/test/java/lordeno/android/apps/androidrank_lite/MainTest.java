/*
 * Robolectric tests of the main screen and the app-wide behaviour it drives: the two-row menu, the
 * banner and the analytics log line at launch, the no-network dialog whose OK finishes every open
 * screen, the options menu as seen from My Apps, and the database upgrade. rowTitle is shared with
 * MyAppsTest to read any list row by its title view.
 */
package lordeno.android.apps.androidrank_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import com.google.android.gms.ads.AdView;

import lordeno.android.apps.androidrank_lite.database.AppDatabase;
import lordeno.android.apps.androidrank_lite.model.AppEntry;

/** Launch, offline start and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @After
    public void closeDatabase() {
        // No null check: every test here starts Activity_Main or calls AppDatabase.init before
        // this runs.
        AppDatabase.instance.close();
    }

    static String rowTitle(ListView list, int position) {
        // Asks the adapter for a new row view rather than a laid-out child, so any position can be
        // read; My Apps rows use the same title view id, which is why MyAppsTest calls this too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.main_menu_listviewItem_textViewTitle)).getText().toString();
    }

    @Test
    public void launchShowsMenuBannerAndReportsScreen() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();

        ListView menu = main.findViewById(R.id.MainActivity_listView_MainMenu);
        assertEquals(2, menu.getChildCount());
        assertEquals("My Apps", rowTitle(menu, 0));
        assertEquals("Find Rank by Keyword", rowTitle(menu, 1));
        RelativeLayout banner = main.findViewById(R.id.MainActivity_Banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Each GoogleTracker line is the tracking id, the hit type, a colon and the screen name
        // set last, so a first line ending in ": Main" means the main screen reported itself.
        assertTrue(ShadowLog.getLogsForTag("GoogleTracker").get(0).msg.endsWith(": Main"));
    }

    @Test
    public void offlineStartAsksToRestartAndOkClosesEveryScreen() {
        ActivityController<Activity_Main> controller = Robolectric.buildActivity(Activity_Main.class);
        // No active network is set before setup, so the screen sees no connection while it is
        // created.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity_Main main = controller.setup().get();
        // A second open screen shows that OK finishes every screen, not only Activity_Main.
        Activity_MyApps other = Robolectric.buildActivity(Activity_MyApps.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the finishing checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void optionsMenuOpensMoreAppsShowsAboutAndExits() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        Activity_MyApps myApps = Robolectric.buildActivity(Activity_MyApps.class).setup().get();
        // RoboMenu is an in-memory Menu that onCreateOptionsMenu fills, since no options menu is
        // shown on screen.
        Menu menu = new RoboMenu(myApps);
        myApps.onCreateOptionsMenu(menu);

        myApps.onOptionsItemSelected(menu.findItem(R.id.menumoreapps));
        Intent moreApps = shadowOf(myApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals("market://search?q=pub:Example+Publisher", moreApps.getDataString());

        myApps.onOptionsItemSelected(menu.findItem(R.id.menuabout));
        assertEquals("About", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        assertEquals("Exit", menu.findItem(R.id.menuexit).getTitle().toString());
        // Exit chosen on My Apps must finish Activity_Main as well.
        myApps.onOptionsItemSelected(menu.findItem(R.id.menuexit));
        assertTrue(myApps.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void upgradeRecreatesTheAppsTable() {
        AppDatabase.init(RuntimeEnvironment.getApplication());
        AppEntry.save(new AppEntry(0, "com.example.old"));

        // Calls onUpgrade directly, from version 1 to 2, on the open database; afterwards the
        // entry saved above must be gone.
        AppDatabase.instance.onUpgrade(AppDatabase.instance.getDatabase(), 1, 2);
        assertTrue(AppEntry.getAll().isEmpty());
    }
}
