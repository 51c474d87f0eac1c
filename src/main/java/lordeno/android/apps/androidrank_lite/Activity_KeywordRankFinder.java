/*
 * Collects comma-separated keywords for one saved app and hands them to the results screen.
 * onCreate reads the required "ID" extra and loads the AppEntry. populate then binds the views,
 * draws the header and shows instructions ending with the package name. The Find button forwards
 * the ID and the raw keyword text; splitting and trimming happen on the results screen.
 */
package lordeno.android.apps.androidrank_lite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lordeno.android.apps.androidrank_lite.model.AppEntry;
import lordeno.android.apps.androidrank_lite.imaging.TextImageRenderer;

public class Activity_KeywordRankFinder extends MenuActivity
{
    private int appID;
    private AppEntry app;

    private ImageView headerImage;
    private TextView infoText;
    private EditText keywordInput;
    private Button addButton, cancelButton;

    public Activity_KeywordRankFinder()
    {
	super("Keyword Rank Finder");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_keywordrankfinder);

	// Requires an "ID" extra, which Activity_MyApps.openKeywordFinder supplies. If the intent has
	// no extras, getExtras() returns null and this line throws.
	this.appID = getIntent().getExtras().getInt("ID");

	this.app = AppEntry.getById(this.appID);

	this.populate();
    }

    private void populate()
    {
	// Views must be bound first, because the next lines write to headerImage and infoText.
	this.bindViews();

	this.headerImage.setImageBitmap(TextImageRenderer.render(this, "Find Rank by Keyword", (int) (this.screenWidth - 70 * this.screenDensity), (int) (42 * this.screenDensity), "#ff2b4a77"));

	String info = "To find app's keyword rank please write the keywords separated with comma (,) to the following field and then click the \"Find Rank\" button.";
	info += "\n\nApp: " + this.app.getPackageName();
	this.infoText.setText(info);
    }

    private void bindViews()
    {
	this.headerImage = (ImageView) findViewById(R.id.KeywordRankFinderActivity_imageView_HeaderText);
	this.infoText = (TextView) findViewById(R.id.KeywordRankFinderActivity_textView_Info);

	this.keywordInput = (EditText) findViewById(R.id.KeywordRankFinderActivity_editText_Keyword);

	this.addButton = (Button) findViewById(R.id.KeywordRankFinderActivity_button_Add);
	this.addButton.setOnClickListener(new View.OnClickListener()
	{
	    public void onClick(View v)
	    {
		// The text is passed unmodified. An empty field becomes one empty keyword on the results
		// screen, since "".split(",") yields a single empty string.
		Activity_KeywordRankFinder.this.openResults(Activity_KeywordRankFinder.this.appID, Activity_KeywordRankFinder.this.keywordInput.getText().toString());
	    }
	});

	this.cancelButton = (Button) findViewById(R.id.KeywordRankFinderActivity_button_Cancel);
	this.cancelButton.setOnClickListener(new View.OnClickListener()
	{
	    public void onClick(View v)
	    {
		Activity_KeywordRankFinder.this.finish();
	    }
	});
    }

    private void openResults(int appID, String keywords)
    {
	Intent i = new Intent(this.getApplicationContext(), Activity_KeywordRankFinderResults.class);
	i.putExtra("ID", appID);
	i.putExtra("keywords", keywords);
	this.startActivity(i);
	// Finishing here means back from the results does not return to this form.
	this.finish();
    }
}
