/*
 * Runs a single RankFinder for a package name and keyword passed in the intent, shows the scanned
 * count while it runs, then forwards to the results screen. startSearch creates the polling
 * thread, starts the finder, sets running and only then starts the thread. stopSearch, called from
 * back and from onDestroy, clears running, interrupts the thread and stops the finder.
 */
package lordeno.android.apps.androidrank_lite;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import lordeno.android.apps.androidrank_lite.model.RankFinder;

public class Activity_Search extends MenuActivity
{
    private final Activity_Search activity = this;
    private String packageName;
    private String keyword;
    private Thread worker;
    private RankFinder rankChecker;
    private boolean running = false;

    private TextView appsSearchedText;

    public Activity_Search()
    {
	super("Result");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_search);

	this.packageName = getIntent().getExtras().getString("packageName");
	this.keyword = getIntent().getExtras().getString("keyword");

	this.startSearch();
    }

    private void startSearch()
    {
	this.appsSearchedText = (TextView) this.findViewById(R.id.SearchActivity_textView_AppsSearched);

	this.worker = new Thread(new Runnable()
	{
	    public void run()
	    {
		// Every 700 ms, this updates the count while the finder runs. Once it stops, its position
		// goes to finishWithRank, which clears running so this loop ends.
		while (Activity_Search.this.running)
		{
		    try
		    {
			if (Activity_Search.this.rankChecker.isRunning())
			{
			    Activity_Search.this.activity.runOnUiThread(new Runnable()
			    {
				public void run()
				{
				    Activity_Search.this.appsSearchedText.setText(String.valueOf(Activity_Search.this.rankChecker.scanned));
				}
			    });
			}
			else if (Activity_Search.this.rankChecker.position > -1)
			{
			    Activity_Search.this.finishWithRank(Activity_Search.this.rankChecker.position);
			}
			else
			{
			    Activity_Search.this.finishNotFound();
			}
			Thread.sleep(700);
		    }
		    catch (Exception ex)
		    {
		    }
		}
	    }
	});

	this.rankChecker = new RankFinder(this.packageName, this.keyword);
	this.rankChecker.start();
	// Must be set before the worker starts; otherwise the loop condition is false on entry and the
	// thread exits at once.
	this.running = true;

	this.worker.start();
    }

    private void finishWithRank(int rank)
    {
	this.running = false;

	try
	{
	    this.worker.interrupt();
	}
	catch (Exception ex)
	{
	}

	Intent i = new Intent(this.getApplicationContext(), Activity_KeywordRankFinderResults.class);
	i.putExtra("packageName", this.packageName);
	i.putExtra("keyword", this.keyword);
	// A rank of -1 means not found. The results screen builds its own finder from the package name
	// and keyword extras.
	i.putExtra("rank", rank);
	this.startActivity(i);
	this.finish();
    }

    private void finishNotFound()
    {
	this.finishWithRank(-1);
    }

    private void stopSearch()
    {
	this.running = false;

	if (this.worker != null)
	    this.worker.interrupt();

	this.rankChecker.stop();
    }

    @Override
    protected void onDestroy()
    {
	this.stopSearch();
	super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
	this.stopSearch();
	this.finish();
    }
}
