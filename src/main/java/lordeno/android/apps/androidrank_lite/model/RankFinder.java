/*
 * Looks for the position of a package among the first 512 app search results for a keyword,
 * fetching pages in parallel. start queues 32 page URLs of 16 results each and starts one worker
 * thread per available processor. Each worker takes the next URL and its offset together under a
 * shared lock, downloads and parses the page with Jsoup, and checks each .title element for the
 * package name. A match stores its absolute index in position and stops all workers. Callers poll
 * isRunning and then read position, which stays -1 when no match is found.
 */
package lordeno.android.apps.androidrank_lite.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class RankFinder {

    /**
     * The store.url system property can replace the host. The placeholders are filled in per page
     * by start.
     */
    private final String urlTemplate = System.getProperty("store.url", "https://play.google.com") + "/store/search?q={KEYWORD}&c=apps&start={START}&num={STEP}&numChildren=0&ipf=1&xhr=1";
    private final String packageName;

    private final String keyword;

    private Queue<String> urls;
    private final int pageSize;
    private final int stepSize;


    public int position;
    /**
     * Advances by stepSize each time a URL is taken, in the order the URLs were queued, so it
     * matches each URL's start value.
     */
    private int nextOffset;

    public int scanned;
    /**
     * Volatile, so every worker sees a stop set by another thread on its next check.
     */
    private volatile boolean running;
    /**
     * Counts workers that have not exited yet. The last one to exit clears running.
     */
    private int activeWorkers;
    private final Object lock;
    private ArrayList<Thread> workers;


    public RankFinder(String packageName, String keyword) {

        this.pageSize = 512;
        this.stepSize = 16;

        this.scanned = 0;
        this.running = false;
        this.packageName = packageName;
        // Percent-encoded, so characters such as &, # or non-ASCII letters stay part of the term.
        this.keyword = Uri.encode(keyword);

        this.position = -1;
        this.nextOffset = 0;
        this.lock = new Object();
    }

    public void start() {

        this.urls = new LinkedList<String>();

        // Offsets run 0, 16, … 496. For example, offset 32 gives start=32&num=16.
        for (int offset = 0; offset < pageSize; offset += stepSize) {

            String url = urlTemplate.replace("{KEYWORD}", keyword)
                    .replace("{START}", String.valueOf(offset))
                    .replace("{STEP}", String.valueOf(stepSize));

            this.urls.add(url);
        }

        // Determine number of processors
        int numberOfCores = Runtime.getRuntime().availableProcessors();

        this.workers = new ArrayList<Thread>();
        this.running = true;
        // Set before any thread starts, so the count is already correct when a worker exits early.
        this.activeWorkers = numberOfCores;

        for (int i = 0; i < numberOfCores; i++) {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    search();
                }
            });
            workers.add(worker);
            worker.start();
        }
    }

    public void stop() {
        this.running = false;
    }

    private void search() {

        try {

            while (running && urls.size() > 0) {

                try {

                    int offset;
                    String url;
                    // The offset and its URL are taken together, so each page keeps its own offset.
                    synchronized (lock) {
                        offset = takeNextOffset();
                        url = urls.remove();
                    }
                    // The download happens outside the lock, so workers fetch their pages at the
                    // same time.
                    Document doc = Jsoup.connect(url).get();
                    // A worker whose download finished after another worker's match leaves without
                    // changing position.
                    if (!running) {
                        return;
                    }

                    Elements elements = doc.select(".title");
                    // A page without titles ends the queue; pages still loading are still checked.
                    if (elements.isEmpty()) {
                        synchronized (lock) {
                            urls.clear();
                        }
                        return;
                    }

                    for (int i = 0; i < elements.size(); i++) {

                        // Zero-based position across all pages. For example, the third title on
                        // the page at offset 32 gives 34.
                        int index = offset + i;

                        // Matches when the package name appears anywhere in the element's HTML.
                        if (!elements.get(i).toString().contains(packageName)) {
                            synchronized (lock) {
                                scanned++;
                            }
                            continue;
                        }

                        finish(index);
                        return;
                    }

                } catch (Exception ex) {

                }

                // Stops once 512 titles are checked. Once no URLs remain, the last worker stops.
                if (scanned >= pageSize) {
                    stop();
                }
            }

        } catch (Exception ex) {
            // A failure outside the per-page handling ends the search with position -1.
            finish(-1);
        } finally {
            synchronized (lock) {
                // Decremented under the lock, so exactly one worker sees zero and clears running.
                if (--activeWorkers == 0) {
                    stop();
                }
            }
        }
    }

    private void finish(int position) {
        // Stores position before stopping, so a caller that sees isRunning false reads it.
        this.position = position;
        stop();
    }

    private int takeNextOffset() {
        // Java monitors are reentrant, so calling this while already holding the lock in search
        // does not block.
        synchronized (lock) {
            int offset = nextOffset;
            nextOffset += stepSize;
            return offset;
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Returns the percent-encoded form; for example, "a b" comes back as "a%20b".
     */
    public String getKeyword() {
        return keyword;
    }
}
