/*
 * Robolectric tests of My Apps and the Add New App form, each reached from Activity_Main as a user
 * would. The static helpers chain the flow: openMyApps saves entries and opens the list, next
 * builds the screen from the oldest started intent not yet read, typeNewApp and openEdit reach the
 * form in add or edit mode, and listed reads the names shown. Since each screen opens the next by
 * intent, a test calls next after every action that opens one, and KeywordRankTest reuses next and
 * the same order.
 */
package lordeno.android.apps.androidrank_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import lordeno.android.apps.androidrank_lite.database.AppDatabase;
import lordeno.android.apps.androidrank_lite.model.AppEntry;

/** My Apps: add, edit and delete an app, each from Activity_Main on. */
@RunWith(RobolectricTestRunner.class)
public class MyAppsTest {

    @After
    public void closeDatabase() {
        AppDatabase.instance.close();
    }

    /** Builds the screen that the last startActivity opened. */
    static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes and returns the oldest queued intent, or null if none, in
        // which case the next line throws rather than asserting.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the started intent so its extras, such as ID, reach the new screen; setup
        // runs it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app, stores the given package names and opens My Apps from the main menu. */
    static Activity_MyApps openMyApps(String... packageNames) {
        // Activity_Main is set up first because the saves below rely on the database it opens.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        for (String packageName : packageNames) {
            // Id 0 marks a new entry; save hands back the stored entry, whose getId
            // KeywordRankTest uses.
            AppEntry.save(new AppEntry(0, packageName));
        }
        ListView menu = main.findViewById(R.id.MainActivity_listView_MainMenu);
        // Menu row 0 is My Apps.
        menu.performItemClick(null, 0, 0);
        return next(Activity_MyApps.class);
    }

    static List<String> listed(Activity_MyApps myApps) {
        ListView list = myApps.findViewById(R.id.MyAppsActivity_listView_Apps);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // My Apps rows use the main menu's title view id, so MainTest.rowTitle reads them.
            names.add(MainTest.rowTitle(list, i));
        }
        return names;
    }

    static Activity_AddNewApp openEdit(Activity_MyApps myApps, int position) {
        ListView list = myApps.findViewById(R.id.MyAppsActivity_listView_Apps);
        list.performItemClick(null, position, 0);
        return next(Activity_AddNewApp.class);
    }

    static void touchPlus(Activity_MyApps myApps, float upX) {
        ImageView plus = myApps.findViewById(R.id.MyAppsActivity_imageView_HeaderPlus);
        // A down at (5, 5) and an up at (upX, 5), in the view's own coordinates; the plus test
        // shows only an up inside the view's width opens Add New App.
        long now = SystemClock.uptimeMillis();
        plus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, upX, 5, 0));
    }

    /** Opens Add New App with "+" and types a package name. */
    static Activity_AddNewApp typeNewApp(Activity_MyApps myApps, String packageName) {
        touchPlus(myApps, 5);
        Activity_AddNewApp add = next(Activity_AddNewApp.class);
        ((EditText) add.findViewById(R.id.AddNewAppActivity_editText_PackageName)).setText(packageName);
        return add;
    }

    static void click(Activity activity, int buttonId) {
        ((Button) activity.findViewById(buttonId)).performClick();
    }

    static void answerDialog(int button) {
        // Clicks the dialog button, then runs what it posted to the main looper so its effects are
        // in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myAppsListsSortedNamesWithIconForMissingPackages() {
        Drawable installedIcon = new ColorDrawable(Color.RED);
        // Only com.installed.app gets an icon from the package manager; the other two packages are
        // not installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.installed.app", installedIcon);
        Activity_MyApps myApps = openMyApps("org.zeta.app", "com.installed.app", "com.alpha.app");

        // Names come back sorted, whatever order they were saved in.
        assertEquals(List.of("com.alpha.app", "com.installed.app", "org.zeta.app"), listed(myApps));
        ListView list = myApps.findViewById(R.id.MyAppsActivity_listView_Apps);
        for (int i = 0; i < 3; i++) {
            Drawable icon = ((ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.main_menu_listviewItem_imageViewAppIcon)).getDrawable();
            if (i == 1) {
                assertSame(installedIcon, icon);
            } else {
                // Packages without an installed icon fall back to the My Apps drawable, checked
                // through the resource id it was created from.
                assertEquals(R.drawable.ic_main_menu_button_myapps, shadowOf(icon).getCreatedFromResId());
            }
        }
    }

    @Test
    public void plusOpensAddNewAppOnlyWhenReleasedInsideIt() {
        Activity_MyApps myApps = openMyApps();
        View plus = myApps.findViewById(R.id.MyAppsActivity_imageView_HeaderPlus);

        // Releasing 20 pixels past the right edge must start nothing.
        touchPlus(myApps, plus.getWidth() + 20);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        touchPlus(myApps, plus.getWidth() - 5);
        Activity_AddNewApp add = next(Activity_AddNewApp.class);
        // In add mode the Delete button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, add.findViewById(R.id.AddNewAppActivity_button_Delete).getVisibility());
    }

    @Test
    public void addStoresTypedNameAndReopensMyApps() {
        Activity_AddNewApp add = typeNewApp(openMyApps("com.beta.app"), "com.alpha.app");
        click(add, R.id.AddNewAppActivity_button_Add);

        assertTrue(add.isFinishing());
        // Add finishes the form and opens a fresh My Apps listing both names sorted.
        assertEquals(List.of("com.alpha.app", "com.beta.app"), listed(next(Activity_MyApps.class)));
    }

    @Test
    public void cancelAndBackStoreNothing() {
        click(typeNewApp(openMyApps("com.beta.app"), "com.alpha.app"), R.id.AddNewAppActivity_button_Cancel);
        Activity_MyApps myApps = next(Activity_MyApps.class);
        assertEquals(List.of("com.beta.app"), listed(myApps));

        // Back, like Cancel, reopens My Apps without storing the typed name.
        typeNewApp(myApps, "com.alpha.app").onBackPressed();
        assertEquals(List.of("com.beta.app"), listed(next(Activity_MyApps.class)));
    }

    @Test
    public void editShowsStoredNameAndSaveStoresNewOne() {
        // Row 1 of the sorted list is com.beta.app.
        Activity_AddNewApp edit = openEdit(openMyApps("com.alpha.app", "com.beta.app"), 1);

        EditText field = edit.findViewById(R.id.AddNewAppActivity_editText_PackageName);
        assertEquals("com.beta.app", field.getText().toString());
        assertEquals("Save", ((Button) edit.findViewById(R.id.AddNewAppActivity_button_Add)).getText().toString());
        field.setText("com.gamma.app");
        click(edit, R.id.AddNewAppActivity_button_Add);

        // The edit replaces com.beta.app instead of adding a third entry.
        assertEquals(List.of("com.alpha.app", "com.gamma.app"), listed(next(Activity_MyApps.class)));
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesTheApp() {
        Activity_AddNewApp edit = openEdit(openMyApps("com.alpha.app", "com.beta.app"), 0);

        click(edit, R.id.AddNewAppActivity_button_Delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is the package name between fixed words.
        assertEquals("Do you want to delete com.alpha.app ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        // No keeps both entries and leaves the form open for the second try.
        assertEquals(2, AppEntry.getAll().size());

        click(edit, R.id.AddNewAppActivity_button_Delete);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        // Yes removes the entry and reopens My Apps without it.
        assertEquals(List.of("com.beta.app"), listed(next(Activity_MyApps.class)));
    }
}
