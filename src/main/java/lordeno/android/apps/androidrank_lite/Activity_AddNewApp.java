/*
 * Lets the user add a tracked app package, or edit or delete an existing one, then return to the
 * My Apps list. setupViews picks the mode from the launching intent. An "ID" extra loads that
 * AppEntry, relabels the add button to Save and keeps the delete button; with no ID, delete is
 * hidden. The add button then goes through updateApp or saveNewApp. The save, cancel, delete and
 * back paths all end in openMyApps, which starts a fresh My Apps screen and finishes this one.
 */
package lordeno.android.apps.androidrank_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lordeno.android.apps.androidrank_lite.model.AppEntry;
import lordeno.android.apps.androidrank_lite.imaging.TextImageRenderer;

public class Activity_AddNewApp extends MenuActivity
{
    public Activity_AddNewApp()
    {
	super("Add New App");
    }

    /**
     * Only set in edit mode. The delete dialog reads it, and that button is hidden in add mode.
     */
    private AppEntry app;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_addnewapp);

	this.activity = this;
	
	this.setupViews();
    }

    private EditText packageNameInput;
    private Button addButton, cancelButton, deleteButton;

    private void setupViews()
    {
	this.packageNameInput = (EditText) findViewById(R.id.AddNewAppActivity_editText_PackageName);
	this.addButton = (Button) findViewById(R.id.AddNewAppActivity_button_Add);
	this.cancelButton = (Button) findViewById(R.id.AddNewAppActivity_button_Cancel);
	this.deleteButton = (Button) findViewById(R.id.AddNewAppActivity_button_Delete);

	boolean editMode = false;
	String headerText = "";

	// Edit mode needs both an extras bundle and an "ID" key. An intent with no extras at all falls
	// through to add mode rather than failing on getExtras().
	if (this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("ID"))
	{
	    headerText = "Edit App";
	    editMode = true;

	    TextView textView = (TextView) this.findViewById(R.id.AddNewAppActivity_textView_Info);
	    textView.setText("Make sure you write the correct App package");

	    int appID = this.getIntent().getExtras().getInt("ID");
	    this.app = AppEntry.getById(appID);

	    this.packageNameInput.setText(this.app.getPackageName());
	    this.addButton.setText("Save");
	}
	else
	{
	    deleteButton.setVisibility(Button.INVISIBLE);
	    headerText = "Add New App";
	}

	ImageView headerTextImage = (ImageView) findViewById(R.id.AddNewAppActivity_imageView_HeaderText);
	// The header bitmap is the screen width minus 70 dp wide and 42 dp tall. For example, a 720 px
	// screen at density 2 gives a 580 x 84 bitmap.
	headerTextImage.setImageBitmap(TextImageRenderer.render(this, headerText, (int) (this.screenWidth - 70 * this.screenDensity), (int) (42 * this.screenDensity), "#ff2b4a77"));

	// Copied into a final local so the anonymous listener can read it.
	final boolean finalEditMode = editMode;
	this.addButton.setOnClickListener(new View.OnClickListener()
	{
	    public void onClick(View v)
	    {
		if (finalEditMode)
		{
		    // The ID is read again from the intent, so updateApp reloads the entry rather than
		    // reusing the field.
		    int appID = activity.getIntent().getExtras().getInt("ID");
		    updateApp(appID);
		}
		else
		{
		    saveNewApp();
		}
	    }
	});

	this.cancelButton.setOnClickListener(new View.OnClickListener()
	{
	    public void onClick(View v)
	    {
		openMyApps();
	    }
	});

	this.deleteButton.setOnClickListener(new View.OnClickListener()
	{
	    public void onClick(View v)
	    {
		new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Delete").setMessage("Do you want to delete " + app.getPackageName() + " ?").setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
		    public void onClick(DialogInterface dialog, int which)
		    {
			AppEntry.deleteById(app.getId());
			openMyApps();
		    }

		}).setNegativeButton("No", null).show();
	    }
	});
    }

    private void saveNewApp()
    {
	String packageName = this.packageNameInput.getText().toString();
	// Id 0 is passed for the new entry. The package text is stored as typed, without trimming.
	AppEntry appEntry = new AppEntry(0, packageName);
	AppEntry.save(appEntry);
	this.openMyApps();
    }

    private void updateApp(int appID)
    {
	AppEntry appEntry = AppEntry.getById(appID);
	appEntry.setPackageName(this.packageNameInput.getText().toString());
	AppEntry.save(appEntry);
	this.openMyApps();
    }

    private void openMyApps()
    {
	Intent i = new Intent(this.getApplicationContext(), Activity_MyApps.class);
	this.startActivity(i);
	// Finishing after starting the list keeps this screen from staying beneath the new My Apps
	// instance.
	this.finish();
    }

    @Override
    public void onBackPressed()
    {
	// Back also goes to a new My Apps screen, then super.onBackPressed closes this activity.
	this.openMyApps();

	super.onBackPressed();
    }
}
