/*
 * Base activity that gives every subclass the same options menu. The static block runs once, when
 * the class loads, and passes the tracking and ad unit identifiers to AppConfig. onCreate removes
 * the title bar. Items chosen from the inflated main_menu open a store search, show an About
 * dialog or close activities.
 */
package lordeno.android.apps.androidrank_lite;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;

import lordeno.android.framework.config.AppConfig;

public class MenuActivity extends lordeno.android.framework.AppActivity {

    static {
        AppConfig.setTrackingId("YOUR_TRACKING_ID");
        AppConfig.setAdUnitIds("YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2");
    }

    public MenuActivity(String s) {
        super(s);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call has to come
        // before super.onCreate, which may set the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays true for the three known item ids. Any other id sets it to false, so the selection
        // goes on to the platform's usual menu handling.
        boolean done = true;

        switch (item.getItemId()) {
            case R.id.menumoreapps:

                startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://search?q=pub:Example+Publisher")
                ));

                break;

            case R.id.menuabout:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("About");
                builder.setMessage("Copyright \u00a9 2014 example-publisher.example");
                // With a null listener, the Close button only dismisses the dialog.
                builder.setPositiveButton("Close", null);
                builder.show();

                break;

            case R.id.menuexit:
                // Calls the base class's finishAll first and then also finishes this activity.
                super.finishAll();
                finish();
                break;

            default:
                done = false;
                break;
        }

        return done;
    }
}
