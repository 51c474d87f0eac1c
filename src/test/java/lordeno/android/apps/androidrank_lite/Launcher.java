/*
 * Builds Activity_Main under Robolectric, prints every main-menu row's title and description, then
 * whether the banner's first child is an AdView; it asserts nothing.
 */
package lordeno.android.apps.androidrank_lite;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.ads.AdView;

/**
 * Starts the app where Android starts it, Activity_Main, and prints what its main screen shows.
 * Not a test (surefire's default includes skip it): see README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        ListView menu = main.findViewById(R.id.MainActivity_listView_MainMenu);
        System.out.println("Main screen menu:");
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Passing null as the recycled view makes the adapter inflate a fresh row, so each row
            // is read whether or not the ListView has laid it out.
            View row = menu.getAdapter().getView(i, null, menu);
            System.out.println("  " + ((TextView) row.findViewById(R.id.main_menu_listviewItem_textViewTitle)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.main_menu_listviewItem_textViewDescription)).getText());
        }
        RelativeLayout banner = main.findViewById(R.id.MainActivity_Banner);
        // Prints false when the banner is empty or its first child is some other view.
        System.out.println("Banner holds an ad view: " + (banner.getChildCount() > 0 && banner.getChildAt(0) instanceof AdView));
    }
}
