/*
 * Shows charts for one measurement target, passed in the intent extra measurementTargetId; without
 * that extra the activity finishes at once. The chart type is kept in the "chartType" key of the
 * "pref" preferences. onCreate, selectChartType, updateMenuChecks and updateTitle all read that
 * key and map null or an unknown value to the monthly chart. A menu choice goes through
 * selectChartType. It writes the preference first, then refreshes the menu checks, swaps the
 * fragment in R.id.chartFragment and refreshes the title, and the refreshes depend on reading the
 * value just written. The export item hides itself and the banner, then a posted task captures the
 * window into a cache PNG and opens ChartPreviewFragment. That fragment calls showExportControls
 * to restore both. The banner is attached in a task posted from onCreate, so the lifecycle
 * callbacks guard against a null adView.
 */
package com.velderia.measurementtracker.app.measurement.chart;

import sql.SqlExecutor;

import registry.ClassRegistry;

import viewutils.ClickListenerRegistrar;

import model.MeasurementTarget;

import text.DecimalInput;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import attach.BannerAttacher;

import com.google.android.gms.ads.AdView;

import com.velderia.measurementtracker.R;

import app.datetime.LocalDateTimeValue;
import app.datetime.PeriodValue;
import app.datetime.YearMonthValue;

import app.fragment.FragmentRemover;

import chart.monthly.MonthlyChartFragment;

import app.chart.ChartFragment;

import preview.ChartPreviewFragment;

import screenshot.BitmapFile;
import screenshot.ImageFormat;
import screenshot.ScreenshotWriter;

import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;

import app.util2.IoUtils;

import wholeperiod.WholePeriodChartFragment;

import app.chart2.YearSelectionFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.Locale;

public final class MeasurementChartActivity
    extends AppCompatActivity
{

	/**
	 * One shared instance is given to every 90-day ChartFragment. selectChartType compares against
	 * it with equals to recognise that chart.
	 */
	public static final PeriodValue last90DaysPeriod;

	static
	{
		ClassRegistry.register(MeasurementChartActivity.class);
		last90DaysPeriod = new PeriodValue(Period.ofDays(90));
	}

	/**
	 * Released in onDestroy, paused and resumed with the activity.
	 */
	public AdView adView;

	/**
	 * These menu fields stay null until onCreateOptionsMenu runs. updateMenuChecks returns early
	 * while any of them is null.
	 */
	public MenuItem monthlyItem;

	public MenuItem yearlyItem;

	public MenuItem wholePeriodItem;

	public MenuItem last90DayItem;

	public MenuItem exportItem;

	/**
	 * Copied from the intent extra in onCreate and passed to every chart fragment.
	 */
	public long measurementTargetId;

	/**
	 * May be null when the intent carries no yearMonth extra; the fragment builders accept null.
	 */
	public YearMonthValue yearMonth;

	/**
	 * showChartPreview is static and reaches this activity's window through this provider.
	 */
	public final WindowProvider windowProvider = new WindowProvider();

	/**
	 * Provides the {@link Window} of this activity.
	 */
	public final class WindowProvider
	{

		/**
		 * Gets the {@link Window} object of the activity.
		 *
		 * @return the {@link Window} object of the activity.
		 */
		public final Window getWindow()
		{

			return MeasurementChartActivity.this.getWindow();
		}
	}

	/**
	 * First deletes earlier previews in the cache dir, then renders the decor view at half size
	 * into a PNG named by the current time. It then opens the preview dialog, passing the file, or
	 * null when the capture or the write failed.
	 */
	public static void showChartPreview(MeasurementChartActivity context)
	{

        //delete all previous chart files in the cache dir
        try
        {
	        final File[] files = context.getCacheDir().listFiles();
	        // listFiles returns null when the directory cannot be listed, so the deletion loop is
	        // skipped.
	        if(files != null)
	        {
		        for(File file : files)
		        {
			        final String name = file.getName();
			        // The prefix and suffix match the names built below, so only earlier previews
			        // are removed and other cache files stay.
			        if(name.startsWith("measurement_tracker_") && name.endsWith(".png"))
			        {
				        //noinspection ResultOfMethodCallIgnored
				        file.delete();
			        }
		        }
	        }
        }
        catch(RuntimeException e)
		{
	        //ignore
        }

        final LocalDateTime now = LocalDateTimeValue.now().dateTime;
		// Fields are zero-padded and fixed in Locale.US, so a time of 09:05:03 ends the name in
		// _090503 whatever the device locale is.
		final String baseName =
				String.format(Locale.US, "measurement_tracker_%04d%02d%02d_%02d%02d%02d",
						now.getYear(), now.getMonthValue(), now.getDayOfMonth(),
						now.getHour(), now.getMinute(), now.getSecond());
		final ScreenshotWriter writer = ScreenshotWriter.PNG;
		final File cacheDir = context.getCacheDir();
		final File filename = new File(cacheDir, baseName.concat(".png"));

		//capture the window content at half size
		final Window window = context.windowProvider.getWindow();
		BitmapFile bitmapFile = null;
		final View decorView = (window != null ? window.getDecorView() : null);
		final Bitmap bitmap;
		// With no window or decor view there is no bitmap, and the preview still opens, with a
		// null file.
		if(decorView == null)
		{
			bitmap = null;
		}
		else
		{
			final Bitmap fullBitmap = Bitmap.createBitmap(decorView.getWidth(),
					decorView.getHeight(), Bitmap.Config.RGB_565);
			final Canvas canvas = new Canvas(fullBitmap);
			// The gray fill shows in any area the decor view does not paint, because RGB_565 has
			// no transparency.
			canvas.drawColor(Color.GRAY);
			decorView.draw(canvas);
			// Integer halving truncates: a 1080x1921 capture becomes 540x960.
			bitmap = Bitmap.createScaledBitmap(fullBitmap, fullBitmap.getWidth() / 2,
					fullBitmap.getHeight() / 2, true);
		}
		if(bitmap != null)
		{
			try
			{
				final ImageFormat format = writer.format;
				final FileOutputStream fileStream = new FileOutputStream(filename);
				final OutputStream out;
				try
				{
					out = new BufferedOutputStream(fileStream);
				}
				catch(RuntimeException | Error e)
				{
					IoUtils.closeQuietly(fileStream);
					throw e;
				}
				final boolean compressed;
				// Closing out flushes the buffer and also closes the underlying file stream.
				try(OutputStream stream = out)
				{
					compressed = bitmap.compress(format.compressFormat, 100, stream);
				}
				// bitmapFile is set only when compress reports success. A false result or an
				// IOException leaves it null.
				if(compressed)
				{
					bitmapFile = new BitmapFile(filename);
				}
			}
			catch(IOException e)
			{
				//ignore
			}
		}

		//show the preview
		FragmentManager fragmentManager =
				context.getSupportFragmentManager();
		ChartPreviewFragment fragment = new ChartPreviewFragment();
		Bundle args = new Bundle();
		args.putSerializable("bitmapFile", bitmapFile);
		fragment.setArguments(args);
		// The preview receives the file through its arguments under "bitmapFile", so a null file
		// reaches it unchanged.
		FragmentRemover.showDialog(fragment, fragmentManager, ChartPreviewFragment.TAG);
	}

	/**
	 * Shows the export item and the banner again, which an export hides. The preview calls this
	 * when it is dismissed.
	 */
	public final void showExportControls()
	{

		if(exportItem != null)
		{
			exportItem.setVisible(true);
		}
		ClickListenerRegistrar.setVisibility(adView, View.VISIBLE);
	}

	/**
	 * The title follows the stored preference, not the fragment on screen. Null maps to the
	 * monthly title, and any unrecognised string maps to the list title.
	 */
	public final void updateTitle()
	{

		final SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
		final String chartType = pref.getString("chartType", null);
		if(chartType == null || "monthly".equals(chartType))
		{
			setTitle(R.string.chart_menu_monthly);
		}
		else if("yearly".equals(chartType))
		{
			setTitle(R.string.chart_menu_yearly);
		}
		else if("wholePeriod".equals(chartType))
		{
			setTitle(R.string.chart_menu_whole_period);
		}
		else if("last90Day".equals(chartType))
		{
			setTitle(R.string.chart_menu_last_90_days);
		}
		else
		{
			setTitle(R.string.measurement_list_title);
		}
	}

	/**
	 * Before the menu is inflated there is nothing to check, so the method returns.
	 * onCreateOptionsMenu calls it again once the items exist. An unrecognised type unchecks all
	 * four items.
	 */
	public final void updateMenuChecks()
	{

		if(monthlyItem == null)
		{
			return;
		}
		if(yearlyItem == null)
		{
			return;
		}
		if(wholePeriodItem == null)
		{
			return;
		}
		if(last90DayItem == null)
		{
			return;
		}

		final SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
		final String chartType = pref.getString("chartType", null);
		if(chartType == null || "monthly".equals(chartType))
		{
			monthlyItem.setChecked(true);
		}
		else if("yearly".equals(chartType))
		{
			yearlyItem.setChecked(true);
		}
		else if("wholePeriod".equals(chartType))
		{
			wholePeriodItem.setChecked(true);
		}
		else if("last90Day".equals(chartType))
		{
			last90DayItem.setChecked(true);
		}
		else
		{
			monthlyItem.setChecked(false);
			yearlyItem.setChecked(false);
			wholePeriodItem.setChecked(false);
			last90DayItem.setChecked(false);
		}
	}

	/**
	 * Each type gets the target id plus one extra argument. Yearly and whole-period receive only
	 * the year of yearMonth, or null. The 90-day chart receives the shared period. Null and
	 * unknown types build the same monthly fragment as "monthly".
	 */
	public final void showChartFragment(String chartType, long measurementTargetId,
			YearMonthValue yearMonth)
	{

		final Fragment newChartFragment;
		if(chartType == null || "monthly".equals(chartType))
		{
			newChartFragment = new MonthlyChartFragment();
			ClassRegistry.args(newChartFragment).put(
					measurementTargetId, "measurementTargetId");
			ClassRegistry.args(newChartFragment).put(yearMonth, "yearMonth");
		}
		else if("yearly".equals(chartType))
		{
			final Integer year = (yearMonth == null ? null : yearMonth.yearMonth.getYear());
			newChartFragment = new YearSelectionFragment();
			ClassRegistry.args(newChartFragment).put(
					measurementTargetId, "measurementTargetId");
			ClassRegistry.args(newChartFragment).put(year, "year");
		}
		else if("wholePeriod".equals(chartType))
		{
			final Integer year =
					(yearMonth == null ? null : yearMonth.yearMonth.getYear());
			newChartFragment = new WholePeriodChartFragment();
			ClassRegistry.args(newChartFragment).put(
					measurementTargetId, "measurementTargetId");
			ClassRegistry.args(newChartFragment).put(year, "year");
		}
		else if("last90Day".equals(chartType))
		{
			newChartFragment = new ChartFragment();
			ClassRegistry.args(newChartFragment).put(
					measurementTargetId, "measurementTargetId");
			ClassRegistry.args(newChartFragment).put(
					last90DaysPeriod, "period");
		}
		else
		{
			newChartFragment = new MonthlyChartFragment();
			ClassRegistry.args(newChartFragment).put(
					measurementTargetId, "measurementTargetId");
			ClassRegistry.args(newChartFragment).put(yearMonth, "yearMonth");
		}

		//update the fragments
		FragmentManager fragmentManager =
				getSupportFragmentManager();
		FragmentTransaction transactionBuilder = fragmentManager
				.beginTransaction();
		// replace removes whatever fragment occupies the container, so only one chart is ever
		// attached there.
		transactionBuilder.replace(R.id.chartFragment, newChartFragment);
		transactionBuilder.commit();
	}

	/**
	 * Works out the current type from the fragment's class. A ChartFragment whose period is not
	 * the 90-day one leaves the type null, which always forces a switch. Choosing the type already
	 * shown does nothing.
	 */
	public final void selectChartType(String chartType)
	{

		String currentChartType = null;
		final Fragment currentChartFragment = getSupportFragmentManager()
				.findFragmentById(R.id.chartFragment);
		if(currentChartFragment != null)
		{
			if(currentChartFragment instanceof MonthlyChartFragment)
			{
				currentChartType = "monthly";
			}
			else if(currentChartFragment instanceof YearSelectionFragment)
			{
				currentChartType = "yearly";
			}
			else if(currentChartFragment instanceof WholePeriodChartFragment)
			{
				currentChartType = "wholePeriod";
			}
			else if(currentChartFragment instanceof ChartFragment)
			{
				final PeriodValue currentPeriod
						= ((ChartFragment) currentChartFragment).period;
				if(last90DaysPeriod.equals(currentPeriod))
				{
					currentChartType = "last90Day";
				}
			}
		}

		if(currentChartType == null ||
				!DecimalInput.areEqual(chartType, currentChartType))
		{
			final SharedPreferences pref
					= getSharedPreferences("pref", Context.MODE_PRIVATE);
			final SharedPreferences.Editor edit = pref.edit();
			// apply updates the in-memory preferences at once, so updateMenuChecks and updateTitle
			// below already read the new type.
			edit.putString("chartType", chartType);
			edit.apply();

			updateMenuChecks();
			showChartFragment(chartType, this.measurementTargetId, this.yearMonth);
			updateTitle();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_measurement_chart);

		final Long measurementTargetId =
				(Long) SqlExecutor.getExtra(getIntent(), "measurementTargetId");
		// Without a target there is nothing to chart, so the activity finishes before any view
		// setup.
		if(measurementTargetId == null)
		{
			finish();
			return;
		}
		final YearMonthValue yearMonth =
				(YearMonthValue) SqlExecutor.getExtra(getIntent(), "yearMonth");
		this.measurementTargetId = measurementTargetId;
		this.yearMonth = yearMonth;

		final ActionBar actionBar = getSupportActionBar();
		if(actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		final AppDataSource dataSource = new AppDataSource(this);
		final MeasurementDao measurementDao = new MeasurementDao(dataSource);
		final MeasurementTarget target =
				measurementDao.getTarget(this.measurementTargetId);
		String subtitle;
		// The subtitle is hidden only when the normalised name is empty and at most one target
		// exists. Otherwise it is the name, or, for an empty name, the unnamed_category string
		// formatted with the target id.
		if(DecimalInput.isEmpty(DecimalInput.normalize(target.name)) &&
				measurementDao.getAllTargets().size() <= 1)
		{
			subtitle = null;
		}
		else
		{
			subtitle = DecimalInput.normalize(target.name);
			if(DecimalInput.isEmpty(subtitle))
			{
				subtitle = this.getString(R.string.unnamed_category, target.id);
			}
		}
		if(actionBar != null)
		{
			actionBar.setSubtitle(subtitle);
		}

		// After recreation the fragment manager restores the previous chart, so a fragment is
		// built only on first creation.
		if(savedInstanceState == null)
		{
			final SharedPreferences pref = getSharedPreferences(
					"pref", Context.MODE_PRIVATE);
			final String chartType = pref.getString("chartType", null);
			showChartFragment(chartType, this.measurementTargetId, this.yearMonth);
		}
		updateTitle();

		//attach the banner once the layout is ready
		adView = null;
		final FrameLayout layout = findViewById(R.id.ad_view_container);
		// adView stays null until this runs. That is why onPause, onResume and onDestroy
		// check it.
		layout.post(new Runnable()
		{
			@Override
			public final void run()
			{

				adView = BannerAttacher.attach(MeasurementChartActivity.this,
						layout, R.string.chart_banner_ad_unit);
			}
		});
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{

		// The items are cached for updateMenuChecks and the export handler, and checks are applied
		// now that the items exist.
		getMenuInflater().inflate(R.menu.menu_measurement_chart, menu);

		monthlyItem = menu.findItem(R.id.monthlyMenuItem);
		yearlyItem = menu.findItem(R.id.yearlyMenuItem);
		wholePeriodItem = menu.findItem(R.id.wholePeriodMenuItem);
		last90DayItem = menu.findItem(R.id.last90DayMenuItem);
		exportItem = menu.findItem(R.id.exportMenuItem);
		updateMenuChecks();

		return true;
	}

	@Override
	public final void onDestroy()
	{

		if(adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{

		final int id = item.getItemId();
		// Up closes the screen. The chart items fall through after switching and end in the
		// superclass result.
		if(id == android.R.id.home)
		{
			finish();
			return true;
		}
		else if(id == R.id.monthlyMenuItem)
		{
			selectChartType("monthly");
		}
		else if(id == R.id.yearlyMenuItem)
		{
			selectChartType("yearly");
		}
		else if(id == R.id.wholePeriodMenuItem)
		{
			selectChartType("wholePeriod");
		}
		else if(id == R.id.last90DayMenuItem)
		{
			selectChartType("last90Day");
		}

		// The item and banner are hidden first, and the capture is posted to the main looper. It
		// therefore runs after this callback returns, with both already hidden.
		if(id == R.id.exportMenuItem)
		{
			// Before the menu exists nothing is hidden or captured, but the event is still
			// reported as handled.
			if(exportItem != null)
			{
				//hide the export button
				exportItem.setVisible(false);

				//hide the banner
				ClickListenerRegistrar.setVisibility(adView, View.INVISIBLE);

				final Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable()
				{
					@Override
					public final void run()
					{

						showChartPreview(MeasurementChartActivity.this);
					}
				});
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPause()
	{

		// The banner is paused before the superclass pause, and on resume it is resumed only after
		// the superclass resume.
		if(adView != null)
		{
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public final void onResume()
	{

		super.onResume();
		if(adView != null)
		{
			adView.resume();
		}
	}

}
