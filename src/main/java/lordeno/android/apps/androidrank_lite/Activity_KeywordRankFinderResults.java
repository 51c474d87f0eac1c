/*
 * Runs one RankFinder per keyword for an app, one after another on a background thread, and shows
 * live progress and the final rank in a row per keyword. onCreate resolves the app and keyword
 * string from the intent. setupViews draws the header, and buildRankRows creates the finders and
 * their rows before starting the worker. rankTask, setRankText and finish share the running flag
 * and the rankViews map. finish clears the flag and interrupts the worker, so the loop stops
 * starting or polling further finders.
 */
package lordeno.android.apps.androidrank_lite;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import lordeno.android.apps.androidrank_lite.model.AppEntry;
import lordeno.android.apps.androidrank_lite.model.RankFinder;
import lordeno.android.apps.androidrank_lite.imaging.TextImageRenderer;

public class Activity_KeywordRankFinderResults extends MenuActivity
{
    private int appID;
    private AppEntry app;
    private String keywords;

    private ImageView headerImage;
    private TextView infoText;
    private LinearLayout resultsLayout;

    public Activity_KeywordRankFinderResults()
    {
	super("Results");
    }

    /**
     * Captured for the anonymous runnables that need a Context or call finish.
     */
    private Activity activity = this;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_keywordrankfinderresults);

	this.appID = getIntent().getExtras().getInt("ID");

	// Activity_Search hands on a package name and one keyword instead of an ID and keywords.
	this.app = getIntent().hasExtra("packageName") ? new AppEntry(0, getIntent().getStringExtra("packageName")) : AppEntry.getById(this.appID);
	// getString with a default returns the "keywords" extra if present, else the single "keyword"
	// extra. Coming from Activity_Search only "keyword" exists, so the list has one item unless
	// that keyword contains commas.
	this.keywords = getIntent().getExtras().getString("keywords", getIntent().getStringExtra("keyword"));

	this.setupViews();
    }

    private void setupViews()
    {
	this.bindViews();

	this.headerImage.setImageBitmap(TextImageRenderer.render(this, "Rank by Keyword Results", (int) (this.screenWidth - 70 * this.screenDensity), (int) (42 * this.screenDensity), "#ff2b4a77"));

	this.buildRankRows();
    }

    private void bindViews()
    {
	this.headerImage = (ImageView) findViewById(R.id.KeywordRankFinderResultsActivity_imageView_HeaderText);
	this.infoText = (TextView) findViewById(R.id.KeywordRankFinderResultsActivity_textView_Info);
	this.resultsLayout = (LinearLayout) findViewById(R.id.KeywordRankFinderActivity_linearlayout_Results);
    }

    private ArrayList<RankFinder> rankFetchers;
    private boolean running = true;

    private void buildRankRows()
    {
	// Splits on commas only. For example, "a, b,,c" gives four pieces, "a", " b", "" and "c";
	// after trimming, each gets its own finder and row, including the empty one.
	String[] keywords = this.keywords.split(",");

	this.rankFetchers = new ArrayList<RankFinder>();

	for (String key : keywords)
	{
	    key = key.trim();
	    RankFinder rankFetcher = new RankFinder(this.app.getPackageName(), key);

	    this.rankFetchers.add(rankFetcher);

	    final TextView keywordText = new TextView(this);
	    keywordText.setTextColor(Color.WHITE);
	    keywordText.setText("Rank for \"" + key + "\": ");
	    keywordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
	    keywordText.setMinWidth((int) (170 * this.screenDensity));

	    final TextView rankText = new TextView(this);
	    rankText.setTextColor(Color.GREEN);
	    rankText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
	    rankText.setText("Please wait...");

	    final LinearLayout linearLayout = new LinearLayout(this);
	    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
	    linearLayout.addView(keywordText);
	    linearLayout.addView(rankText);

	    // Rows are keyed by their finder, so a duplicate keyword keeps its own row.
	    this.rankViews.put(rankFetcher, rankText);
	    // Adding the row is posted to the UI thread. Each runnable holds the row built in its own
	    // iteration.
	    this.runOnUiThread(new Runnable()
	    {
		public void run()
		{
		    Activity_KeywordRankFinderResults.this.resultsLayout.addView(linearLayout);
		}
	    });
	}

	// Started only after every row exists, so each finder already has its TextView in rankViews
	// when the worker first writes to it.
	this.startWorker();
    }

    private HashMap<RankFinder, TextView> rankViews = new HashMap<RankFinder, TextView>();

    private void startWorker()
    {
	this.worker = new Thread(this.rankTask);
	this.running = true;
	this.worker.start();
    }

    private Thread worker;
    private final Runnable rankTask = new Runnable()
    {
	public void run()
	{
	    // Thread start
	    for (RankFinder rankFetcher : Activity_KeywordRankFinderResults.this.rankFetchers)
	    {
		// Once finish has cleared running, later finders are not started. Their polling loop is
		// skipped, but their row still gets final text from position.
		if (Activity_KeywordRankFinderResults.this.running)
		    rankFetcher.start();

		// Polls every 500 ms while the finder reports running. An interrupt from finish makes
		// sleep throw; the empty catch absorbs it and the loop re-checks running and exits.
		while (rankFetcher.isRunning() && Activity_KeywordRankFinderResults.this.running)
		{
		    try
		    {
			Activity_KeywordRankFinderResults.this.setRankText(rankFetcher, String.valueOf(rankFetcher.scanned) + "/512", Color.GREEN);
			Thread.sleep(500);
		    }
		    catch (Exception ex)
		    {
		    }
		}

		// Any position of -1 or below is shown as Not found in red; otherwise the number is shown
		// in green.
		if (rankFetcher.position > -1)
		    Activity_KeywordRankFinderResults.this.setRankText(rankFetcher, String.valueOf(rankFetcher.position), Color.GREEN);
		else
		    Activity_KeywordRankFinderResults.this.setRankText(rankFetcher, "Not found", Color.RED);

		rankFetcher.stop();
	    }

	    // Finish
	    Activity_KeywordRankFinderResults.this.runOnUiThread(new Runnable()
	    {
		// After the last finder, the info text changes and a spacer plus a Finish button are
		// appended below the rows.
		public void run()
		{
		    Activity_KeywordRankFinderResults.this.infoText.setText("Search finished!");

		    // Add some space
		    TextView spaceText = new TextView(activity);
		    Activity_KeywordRankFinderResults.this.resultsLayout.addView(spaceText);

		    // Add button
		    Button finishButton = new Button(activity);
		    finishButton.setText("Finish");
		    Activity_KeywordRankFinderResults.this.resultsLayout.addView(finishButton);

		    finishButton.setOnClickListener(new View.OnClickListener()
		    {
			public void onClick(View v)
			{
			    activity.finish();
			}
		    });
		}
	    });
	}
    };

    /**
     * Called from the worker thread, so the view update is posted to the UI thread. Exceptions
     * from an unknown finder are swallowed.
     */
    private void setRankText(final RankFinder key, final String rankText, final int color)
    {
	try
	{
	    final TextView rankView = this.rankViews.get(key);
	    this.runOnUiThread(new Runnable()
	    {
		public void run()
		{
		    try
		    {
			rankView.setText(rankText);
			rankView.setTextColor(color);
		    }
		    catch (Exception ex)
		    {
		    }
		}
	    });
	}
	catch (Exception ex)
	{
	}
    }

    @Override
    public void finish()
    {
	// Cleared before the interrupt, so the worker sees false when it wakes and leaves its polling
	// loop.
	this.running = false;

	try
	{
	    if (this.worker != null)
		this.worker.interrupt();
	}
	catch (Exception ex)
	{
	}

	super.finish();
    }
}
