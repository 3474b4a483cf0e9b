/*
 * The import flow runs in two steps, each tied to a request code. When the screen is created, it
 * queries the package manager for activities that accept an openable ACTION_GET_CONTENT of type
 * application/zip and fills a spinner with them. A click on the import button sends that same
 * intent explicitly to the selected activity as request 1. A successful result for request 1
 * carries a content URI, which is forwarded as ACTION_VIEW data to ImporterActivity under request
 * 2. If nothing resolves, a placeholder entry is shown and both controls are disabled, so no click
 * can start step one.
 */
package com.velderia.measurementtracker.app.importer;

import sql.SqlExecutor;

import registry.ClassRegistry;

import viewutils.ClickListenerRegistrar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.velderia.measurementtracker.R;

import app.intent.IntentResolver;

import java.util.ArrayList;

import destination.DestinationAdapter;
import destination.DestinationFactory;
import destination.DestinationItem;

/**
 * Lists the apps that can pick a zip file and starts the chosen one. The picked file is handed on
 * to ImporterActivity.
 */
public final class ImporterLauncherActivity
    extends AppCompatActivity
    implements View.OnClickListener
{

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Runs once when the class is loaded, registering it with ClassRegistry before any instance
	 * exists.
	 */
	static
	{
		ClassRegistry.register(ImporterLauncherActivity.class);
	}

	/**
	 * True only when the query in onCreate found at least one activity; it sets the enabled state
	 * of the spinner and the button.
	 */
	public boolean hasImporters;

	public Spinner appSpinner;

	public View importButton;

	public DestinationAdapter appAdapter;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the picker started in onClick. A cancelled pick and the result of request 2
		// from ImporterActivity both fall through and do nothing here.
		if(resultCode == Activity.RESULT_OK && requestCode == 1)
		{
			// A null result intent or one without data means there is nothing to forward, so the
			// import step is skipped.
			final Uri uri = (data == null ? null : data.getData());
			if(uri != null)
			{
				final Intent intent = SqlExecutor.newIntent(this, ImporterActivity.class);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(uri);
				startActivityForResult(intent, 2);
			}
		}
	}

	@Override
	public void onClick(View v)
	{

		if(v.getId() == R.id.importButton)
		{
			// A null selection, or an item whose activity info is null, makes the click do
			// nothing.
			final DestinationItem selected = (DestinationItem) appSpinner.getSelectedItem();
			final ActivityInfo activity = (selected == null ? null : selected.getActivityInfo());
			if(activity != null)
			{
				final Intent intent = SqlExecutor
						.newIntent(Intent.ACTION_GET_CONTENT, "application/zip");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				// Setting the class name makes the intent explicit, so only the chosen app
				// receives it and no system chooser appears.
				intent.setClassName(activity.packageName, activity.name);
				try
				{
					// If the component can no longer be started, the exception is swallowed and
					// the click simply has no effect.
					startActivityForResult(intent, 1);
				}
				catch(ActivityNotFoundException e)
				{
					// nothing to do
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_importer_launcher);

		final ActionBar actionBar = getSupportActionBar();
		if(actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		hasImporters = false;
		appSpinner = findViewById(R.id.appSpinner);
		importButton = findViewById(R.id.importButton);

		appAdapter = new DestinationAdapter(this);
		appSpinner.setAdapter(appAdapter);
		ClickListenerRegistrar.register(this, importButton);

		// This is built exactly like the intent in onClick, so the listed apps are the ones that a
		// click can start.
		final Intent intent = SqlExecutor.newIntent(Intent.ACTION_GET_CONTENT, "application/zip");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		final ArrayList activities = IntentResolver
				.queryResolvableActivities(getPackageManager(), intent);
		final ArrayList apps = DestinationFactory.build(activities);

		// With no results, the "none" entry gives the spinner a visible message, and the controls
		// are disabled at the end of this method.
		if(activities.isEmpty())
		{
			hasImporters = false;
			apps.add(new DestinationItem("",
					getString(R.string.importer_launcher_app_spinner_entry_none)));
		}
		else
		{
			hasImporters = true;
		}
		// The adapter's list is replaced wholesale, so it must be notified before the spinner
		// redraws.
		appAdapter.items = apps;
		appAdapter.notifyDataSetChanged();

		appSpinner.setEnabled(hasImporters);
		importButton.setEnabled(hasImporters);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{

		switch(item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
