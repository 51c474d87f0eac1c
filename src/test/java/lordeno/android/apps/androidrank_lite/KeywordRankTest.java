/*
 * Robolectric tests of the keyword-rank flow: from the main menu through My Apps in select mode to
 * the keyword form, then the results screen and the single-search screen, plus RankFinder on its
 * own. A local HTTP server, started once per class from a generated catalogue file, answers every
 * store search, and its address goes into the store.url system property. Searches run off the main
 * thread, so waitFor polls a condition while draining the main looper. Screens opened by an intent
 * are built with MyAppsTest.next, and the database is closed after each test.
 */
package lordeno.android.apps.androidrank_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lordeno.android.apps.androidrank_lite.database.AppDatabase;
import lordeno.android.apps.androidrank_lite.model.AppEntry;
import lordeno.android.apps.androidrank_lite.model.RankFinder;
import store.StoreServer;

/** Keyword rank search, against the store stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class KeywordRankTest {

    /**
     * Shared by the whole class: started once in startStore and stopped in stopStore; only the
     * last test uses its own server instead.
     */
    private static HttpServer store;

    /** 80 "Photo Editor" apps fill five pages: com.example.target is 4th, com.example.later 21st. */
    @BeforeClass
    public static void startStore() throws Exception {
        List<String> catalogue = new ArrayList<String>();
        for (int i = 0; i < 80; i++) {
            // Puts com.example.target at index 3 and com.example.later at index 20, the zero-based
            // positions that the rank assertions below expect; every other line gets a unique
            // package.
            String packageName = i == 3 ? "com.example.target" : i == 20 ? "com.example.later" : "com.example.app" + i;
            // Each line is a package, a space, then the name, the layout that StoreServer splits
            // at the first run of whitespace.
            catalogue.add(packageName + " Photo Editor " + i);
        }
        catalogue.add("com.example.game Space Game");
        File file = File.createTempFile("catalogue", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), catalogue);
        store = StoreServer.start(0, file.toPath());
        // The tests rely on the app taking the store address from this property, so every search
        // in the class reaches the local server on its chosen port.
        System.setProperty("store.url", "http://127.0.0.1:" + store.getAddress().getPort());
    }

    @AfterClass
    public static void stopStore() {
        store.stop(0);
    }

    @After
    public void closeDatabase() {
        // The null check covers tests that neither call AppDatabase.init nor start an activity, so
        // no database may have been opened.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives background work up to 30 seconds: each round runs what is queued on the main
        // looper, so results posted to the UI are applied, then sleeps 50 ms, about 600 rounds at
        // most.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static Intent results(int appID, String keywords) {
        return new Intent(RuntimeEnvironment.getApplication(), Activity_KeywordRankFinderResults.class)
                .putExtra("ID", appID).putExtra("keywords", keywords);
    }

    static TextView rank(Activity results, int row) {
        LinearLayout rows = results.findViewById(R.id.KeywordRankFinderActivity_linearlayout_Results);
        // Each result row is a LinearLayout whose second child, index 1, holds the rank text.
        return (TextView) ((LinearLayout) rows.getChildAt(row)).getChildAt(1);
    }

    static String info(Activity results) {
        return ((TextView) results.findViewById(R.id.KeywordRankFinderResultsActivity_textView_Info)).getText().toString();
    }

    @Test
    public void findRankOpensMyAppsInSelectModeAndPicksAnApp() {
        // No AppDatabase.init here: the entries are saved only after Activity_Main's setup, which
        // the test relies on to open the database.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        AppEntry.save(new AppEntry(0, "com.example.later"));
        AppEntry target = AppEntry.save(new AppEntry(0, "com.example.target"));
        ((ListView) main.findViewById(R.id.MainActivity_listView_MainMenu)).performItemClick(null, 1, 1);

        // Menu row 1, Find Rank by Keyword, must open My Apps in select mode: the info text is
        // present and the header plus is absent.
        Activity_MyApps select = MyAppsTest.next(Activity_MyApps.class);
        assertNotNull(select.findViewById(R.id.MyAppsActivity_textView_Info));
        assertNull(select.findViewById(R.id.MyAppsActivity_imageView_HeaderPlus));
        ((ListView) select.findViewById(R.id.MyAppsActivity_listView_Apps)).performItemClick(null, 1, 1);

        // My Apps lists names sorted, so com.example.later is row 0 and the clicked row 1 is
        // com.example.target, whose id the form must receive as ID.
        Activity_KeywordRankFinder form = MyAppsTest.next(Activity_KeywordRankFinder.class);
        assertEquals(target.getId(), form.getIntent().getIntExtra("ID", 0));
    }

    @Test
    public void keywordFormShowsAppAndFindRankOpensResults() {
        AppDatabase.init(RuntimeEnvironment.getApplication());
        AppEntry app = AppEntry.save(new AppEntry(0, "com.example.target"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_KeywordRankFinder.class).putExtra("ID", app.getId());
        Activity_KeywordRankFinder form = Robolectric.buildActivity(Activity_KeywordRankFinder.class, intent).setup().get();

        assertTrue(((TextView) form.findViewById(R.id.KeywordRankFinderActivity_textView_Info)).getText().toString().endsWith("App: com.example.target"));
        ((EditText) form.findViewById(R.id.KeywordRankFinderActivity_editText_Keyword)).setText("photo, space game");
        ((Button) form.findViewById(R.id.KeywordRankFinderActivity_button_Add)).performClick();

        // Find Rank must pass the ID on and the keyword text unchanged, commas included, then
        // finish the form.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_KeywordRankFinderResults.class.getName(), opened.getComponent().getClassName());
        assertEquals(app.getId(), opened.getIntExtra("ID", 0));
        assertEquals("photo, space game", opened.getStringExtra("keywords"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void resultsShowEachKeywordsRankThenFinish() throws Exception {
        AppDatabase.init(RuntimeEnvironment.getApplication());
        AppEntry app = AppEntry.save(new AppEntry(0, "com.example.target"));
        Activity_KeywordRankFinderResults results = Robolectric.buildActivity(Activity_KeywordRankFinderResults.class, results(app.getId(), "photo, space game")).setup().get();

        waitFor(() -> info(results).equals("Search finished!"));
        // Every Photo Editor app matches photo and com.example.target sits at index 3, so row 0
        // shows 3 in green; space game matches only com.example.game, so row 1 reads Not found in
        // red.
        assertEquals("3", rank(results, 0).getText().toString());
        assertEquals(Color.GREEN, rank(results, 0).getCurrentTextColor());
        assertEquals("Not found", rank(results, 1).getText().toString());
        assertEquals(Color.RED, rank(results, 1).getCurrentTextColor());
        ((LinearLayout) results.findViewById(R.id.KeywordRankFinderActivity_linearlayout_Results)).getChildAt(3).performClick();
        // Clicking child 3 of the results layout, past the two keyword rows, must finish the
        // screen.
        assertTrue(results.isFinishing());
    }

    @Test
    public void singleSearchHandsItsRankToTheResultsScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Search.class)
                .putExtra("packageName", "com.example.target").putExtra("keyword", "photo");
        Activity_Search search = Robolectric.buildActivity(Activity_Search.class, intent).setup().get();

        // Waits for Activity_Search to finish, then builds the results screen it started, which
        // must show the same rank, 3, as the full flow.
        waitFor(search::isFinishing);
        Activity_KeywordRankFinderResults results = MyAppsTest.next(Activity_KeywordRankFinderResults.class);
        waitFor(() -> info(results).equals("Search finished!"));
        assertEquals("3", rank(results, 0).getText().toString());
    }

    @Test
    public void spacedKeywordFindsAppOnALaterPage() throws Exception {
        // The keyword holds a space and StoreServer requires every word; at 16 titles per page, as
        // the five pages for 80 apps imply, index 20 is the fifth title of the page from start=16.
        RankFinder finder = new RankFinder("com.example.later", "photo editor");
        finder.start();
        waitFor(() -> !finder.isRunning());
        assertEquals(20, finder.position);
    }

    /** Only page 0 holds results, and it is slow: the empty page 16 arrives first. */
    @Test
    public void emptyLaterPageKeepsTheEarlierPageStillLoading() throws Exception {
        HttpServer slowStore = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ExecutorService pool = Executors.newCachedThreadPool();
        // A cached pool gives each request its own thread; with the default executor the sleeping
        // page-0 handler would hold back the other pages.
        slowStore.setExecutor(pool);
        slowStore.createContext("/store/search", exchange -> {
            // Only start=0 followed by another parameter counts as page 0.
            boolean first = exchange.getRequestURI().getQuery().contains("start=0&");
            try {
                Thread.sleep(first ? 1000 : 0);
            } catch (InterruptedException ex) {
            }
            byte[] body = (first ? "<div class=\"title\">com.example.game</div>" : "<html></html>").getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        slowStore.start();
        // setProperty returns the shared server's URL, which is put back after the finder is built
        // and before start(), so the test expects the finder to take its URL when constructed and
        // later tests to reach the shared server again.
        String storeUrl = System.setProperty("store.url", "http://127.0.0.1:" + slowStore.getAddress().getPort());
        RankFinder finder = new RankFinder("com.example.game", "space game");
        System.setProperty("store.url", storeUrl);
        finder.start();
        waitFor(() -> !finder.isRunning());
        slowStore.stop(0);
        pool.shutdown();
        // Index 0 from the late page 0 must survive the empty page that answered first, instead of
        // the search ending as not found.
        assertEquals(0, finder.position);
    }
}
