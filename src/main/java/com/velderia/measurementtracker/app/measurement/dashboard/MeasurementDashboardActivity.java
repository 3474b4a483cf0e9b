/*
 * Hosts a two-page dashboard for one selected measurement target, built by a list fragment factory
 * and a dashboard fragment factory. It routes toolbar items, the floating button, calendar picks
 * and target-list picks to editor, chart, export and import screens started for a result. The
 * selected id lives in the shared ComponentLocator and is copied into selectedTargetId after each
 * change. The last choice is saved under "lastChosenMeasurementTargetId" so that a fresh start
 * restores it. The list and summary fragment fields may be null, and selectTarget,
 * refreshFragments and onActivityResult push new data only into the ones present. Ad loading is
 * gated by a stored consent status, checked in onCreate and again in onConsentChanged, and the ad
 * view is paused, resumed and destroyed with the activity.
 */
package com.velderia.measurementtracker.app.measurement.dashboard;

import A0.RefreshRunnable;

import sql.SqlExecutor;

import database.Database;
import database.StringBinder;
import database.TransactionRunner;

import model.DefaultDateProvider;
import model.MeasurementTargetRecord;
import model.Measurement;
import model.MeasurementRecord;
import model.MeasurementTarget;
import model.SortOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;

import com.google.android.gms.internal.ads.ct;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.velderia.measurementtracker.R;
import com.velderia.measurementtracker.app.csv_export.CsvExportActivity;
import com.velderia.measurementtracker.app.exporter.ExporterActivity;
import com.velderia.measurementtracker.app.importer.ImporterLauncherActivity;
import com.velderia.measurementtracker.app.measurement.chart.MeasurementChartActivity;
import com.velderia.measurementtracker.app.measurement.editor.MeasurementEditorActivity;
import com.velderia.measurementtracker.app.measurementtarget.editor.MeasurementTargetEditorActivity;

import registry.ClassRegistry;

import app.dialog.DialogClickProvider;
import app.fragment.FragmentFactoryAdapter;
import app.fragment.FragmentRemover;

import P2.ConsentHelper;
import P2.ConsentListener;
import editor.EditorHolder;

import S2.ZoneProvider;

import f1.AppExecutors;

import f2.ComponentLocator;

import app.dashboard.DashboardFragmentFactory;
import app.dashboard.MeasurementDashboardFragment;

import h2.ListFragment;
import h2.ListFragmentFactory;

import app.calendar.DateConsumer;
import app.calendar.DateConsumerFactory;
import app.calendar.MeasurementCalendarLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import k2.TargetActions;
import k2.TargetEditorLauncher;

import text.DecimalInput;

import e2.MeasurementListFragment;
import e2.TargetSelectionListener;

import app.datetime.DayDifference;
import app.datetime.LocalDateValue;
import app.datetime.PeriodValue;
import app.datetime.YearMonthValue;
import app.datetime.ZoneValue;

import app.ui.summary.MonthSelector;

import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;
import measurement.store.MeasurementListSource;
import measurement.store.MeasurementRangeQuery;
import measurement.store.MeasurementSource;
import measurement.store.TargetSaveAction;

import com.google.android.gms.ads.AdView;

import L2.ConsentInfoUpdateFailureListener;

public final class MeasurementDashboardActivity extends AppCompatActivity implements
		TargetActions,
		DateConsumerFactory,
		TargetSelectionListener,
		ConsentListener, DialogClickProvider {

	/**
	 * Request codes for startActivityForResult. onActivityResult acts only on the target editor
	 * and measurement editor codes; results from the chart, exporter, importer and CSV export get
	 * no handling here.
	 */
	private static final int REQUEST_TARGET_EDITOR = 3;

	private static final int REQUEST_MEASUREMENT_EDITOR = 1;

	private static final int REQUEST_MEASUREMENT_CHART_VIEWER = 2;

	private static final int REQUEST_EXPORTER = 4;

	private static final int REQUEST_IMPORTER = 5;

	private static final int REQUEST_CSV_EXPORT = 6;

	/**
	 * Copy of targetSelector's id, refreshed through getSelectedTargetId after every change. The
	 * intents, queries and subtitle in this class read this copy.
	 */
	public long selectedTargetId;

	/**
	 * Used to turn a picked date into millisecond day bounds. It is re-read from
	 * Database.currentZone in onCreate, selectTarget and refreshFragments.
	 */
	public ZoneValue zone;

	/**
	 * onCreate fills its id only on a fresh start or when the id is null, so a recreated activity
	 * keeps its earlier selection.
	 */
	public ComponentLocator targetSelector;

	/**
	 * updateSubtitle uses its getNameHint for targets whose trimmed name is blank.
	 */
	public EditorHolder subtitleFormatter;

	/**
	 * Pager pages that this class never assigns, so every use first checks for null.
	 */
	public ListFragment listFragment;
	public MeasurementDashboardFragment summaryFragment;

	public Toolbar toolbar;

	/**
	 * Null whenever no ad is loaded. The lifecycle methods check for null before pausing, resuming
	 * or destroying it.
	 */
	public AdView adController;
	public ConsentHelper consentHelper;
	/**
	 * Kept from onCreateOptionsMenu so that onConsentChanged can update its visibility later. It
	 * is null until the menu is built.
	 */
	public MenuItem consentMenuItem;

	/**
	 * Repository from DefaultDateProvider, used for target lookups, the target count and target
	 * writes.
	 */
	public MeasurementDao targetRepository;

	/**
	 * Its target field holds targetRepository. getOrCreateTargetId gives a fallback id when a
	 * stored or returned id no longer resolves to a target.
	 */
	public StringBinder targetDefaults;

	/**
	 * Opens the measurement editor when the picked day has no measurements,
	 * otherwise lists the measurements of that day.
	 */
	public final DateConsumer dateConsumer = new DateConsumer() {
		// Runs for the measurement list dialog's client id 1, which getDateConsumer maps to this
		// consumer.
		@Override
		public final void onDateSelected(LocalDateValue date) {
			MeasurementDashboardActivity activity = MeasurementDashboardActivity.this;
			// Saves the picked day as a day count from ZoneProvider.EPOCH, or removes the key when
			// the date is null.
			SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
			if (date != null) {
				editor.putLong("datePickerDefaultDateEpochDay", DayDifference.daysBetween(ZoneProvider.EPOCH, date).days);
			} else {
				editor.remove("datePickerDefaultDateEpochDay");
			}
			editor.apply();

			TransactionRunner runner = new TransactionRunner(new AppDataSource(activity));
			long targetId = activity.selectedTargetId;
			SortOrder order = SortOrder.Ascending;
			ZoneValue zone = activity.zone;
			// The span runs from the start of this day to the start of the next day in the current
			// zone, so it follows the zone's real day length rather than a fixed 86,400,000 ms.
			long dayStart = date.atStartOfDay(zone).toEpochMillis();
			long dayEnd = date.plusDays(1).atStartOfDay(zone).toEpochMillis();
			// Loads the selected target's measurements inside that span in ascending order.
			List measurements = runner.runInTransaction(new MeasurementRangeQuery(targetId, dayStart, dayEnd, order), false);

			// A day with no measurements opens the editor preset to that date. Its result returns
			// through onActivityResult as REQUEST_MEASUREMENT_EDITOR.
			if (measurements.isEmpty()) {
				Context context = activity.getApplicationContext();
				Intent mainIntent = new Intent(context, MeasurementEditorActivity.class);
				mainIntent.putExtra("measurementTargetId", activity.selectedTargetId);
				mainIntent.putExtra("defaultMeasurementDate", date);
				activity.startActivityForResult(mainIntent, REQUEST_MEASUREMENT_EDITOR);
			} else {
				FragmentManager fragmentManager = activity.getSupportFragmentManager();
				MeasurementListFragment measurementListFragment = new MeasurementListFragment();
				Bundle arguments = new Bundle();
				arguments.putSerializable("measurementDate", date);
				// Bundle.putSerializable needs a Serializable, so a list that is not one is first
				// copied into an ArrayList. The same choice is made again for ClassRegistry.
				boolean serializable = measurements instanceof Serializable;
				arguments.putSerializable("measurementList", (Serializable) (serializable ? measurements : new ArrayList<>(measurements)));
				// Client id 1 is the only id for which getDateConsumer and getActivityHolder
				// return this activity's objects.
				arguments.putInt("clientId", 1);
				measurementListFragment.setArguments(arguments);
				ClassRegistry.args(measurementListFragment).put((Serializable) (!serializable ? new ArrayList<>(measurements) : measurements), "measurementList");
				FragmentRemover.showDialog(measurementListFragment, fragmentManager, MeasurementListFragment.TAG);
			}
		}
	};

	/**
	 * Returned by getActivityHolder for client id 1 only.
	 */
	public final ActivityHolder activityHolder = new ActivityHolder(this);

	static {
		// Registers this class with ClassRegistry once, when the class is loaded.
		ClassRegistry.register(MeasurementDashboardActivity.class);
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_measurement_dashboard);

		toolbar = findViewById(R.id.toolbar);

		// Installs the toolbar as the action bar.
		AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) getDelegate();
		// The delegate is changed only when its host is an Activity. A window-decor action bar
		// causes an exception, and any other old bar is destroyed before the toolbar replaces it.
		Object host = delegate.mHost;
		if (host instanceof Activity) {
			delegate.initWindowDecorActionBar();
			ActionBar actionBar = delegate.mActionBar;
			if (actionBar instanceof WindowDecorActionBar) {
				throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
			}
			// Clears the cached inflater so that getMenuInflater builds a new one for the new bar.
			delegate.mMenuInflater = null;
			if (actionBar != null) {
				actionBar.onDestroy();
			}
			if (toolbar != null) {
				CharSequence title = host instanceof Activity ? ((Activity) host).getTitle() : delegate.mTitle;
				// Routes the window callbacks through the ToolbarActionBar so that menu events
				// reach the toolbar; without a toolbar they go back to AppCompat's own callback.
				ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, title, delegate.mAppCompatWindowCallback);
				delegate.mActionBar = toolbarActionBar;
				delegate.mWindow.setCallback(toolbarActionBar.mWindowCallback);
			} else {
				delegate.mActionBar = null;
				delegate.mWindow.setCallback(delegate.mAppCompatWindowCallback);
			}
			// Makes onCreateOptionsMenu run again against the newly installed bar.
			delegate.invalidateOptionsMenu();
		}

		// Counts as large when Resources is null or the is_large boolean is missing.
		boolean isLarge = true;
		Resources res = getResources();
		if (res != null) {
			try {
				isLarge = res.getBoolean(R.bool.is_large);
			} catch (Resources.NotFoundException e) {
				isLarge = true;
			}
		}
		if (isLarge) {
			AppBarLayout.LayoutParams appBarLayoutParams = null;
			if (toolbar != null) {
				ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
				if (lp instanceof AppBarLayout.LayoutParams) {
					appBarLayoutParams = (AppBarLayout.LayoutParams) lp;
				}
			}
			if (appBarLayoutParams != null) {
				// OR-ing adds the flag with value 1 and keeps the scroll flags already set on the
				// toolbar.
				appBarLayoutParams.scrollFlags |= 1;
			}
		}

		zone = Database.currentZone();
		targetSelector = ComponentLocator.get(this);

		DefaultDateProvider dateProvider = new DefaultDateProvider(this);
		MeasurementDao actualTargetRepository = dateProvider.createMeasurementDao();
		this.targetRepository = actualTargetRepository;

		subtitleFormatter = new EditorHolder(20, this);

		StringBinder targetDefaults = new StringBinder();
		targetDefaults.target = actualTargetRepository;
		this.targetDefaults = targetDefaults;

		// Example: prefs hold 7 but target 7 has been deleted, so getTarget returns null and
		// getOrCreateTargetId supplies the id. With no stored value, id 1 is tried first.
		if (savedInstanceState == null || targetSelector.selectedTargetId == null) {
			ComponentLocator selector = targetSelector;
			SharedPreferences prefs = dateProvider.getPreferences();
			long lastChosenMeasurementTarget = prefs.getLong("lastChosenMeasurementTargetId", 1L);
			selector.selectedTargetId = (actualTargetRepository.getTarget(lastChosenMeasurementTarget) == null)
					? targetDefaults.getOrCreateTargetId()
					: lastChosenMeasurementTarget;
		}

		selectedTargetId = targetSelector.getSelectedTargetId();

		// Must run after targetRepository, subtitleFormatter, selectedTargetId and toolbar are
		// set, since updateSubtitle reads all four.
		updateSubtitle();

		FragmentManager fragmentManager = getSupportFragmentManager();
		// The list factory comes first, so it is the first pager page and the dashboard is the
		// second.
		FragmentFactoryAdapter adapter = new FragmentFactoryAdapter(fragmentManager, Arrays.asList(new ListFragmentFactory(), new DashboardFragmentFactory()));
		ViewPager viewPager = findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);
		TabLayout tabLayout = findViewById(R.id.tab_layout);
		// The page-change listener moves the tab indicator, and the listener added below moves the
		// pager when a tab is picked.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
		ArrayList<TabLayout.BaseOnTabSelectedListener> selectedListeners = tabLayout.selectedListeners;
		if (!selectedListeners.contains(tabSelectedListener)) {
			selectedListeners.add(tabSelectedListener);
		}

		FloatingActionButton addMeasurementButton = findViewById(R.id.fab);
		addMeasurementButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// A null measurement opens the editor for a new measurement on the selected
				// target.
				openMeasurementEditor(null);
			}
		});

		adController = null;
		consentHelper = new ConsentHelper(this);

		SharedPreferences prefs = consentHelper.services.consentStore.preferences;
		// Defaults to 0 when nothing is stored, which counts as missing consent.
		int consentStatus = prefs.getInt("consent_status", 0);

		// Status 0 or 2 counts as missing consent, and no ad is loaded until onConsentChanged
		// finds another status.
		boolean consentMissing = consentStatus == 0 || consentStatus == 2;
		if (!consentMissing) {
			if (adController != null) {
				// Any existing ad is destroyed before a new one is set up, so only one AdView is
				// held at a time.
				adController.destroy();
			}
			adController = null;
			FrameLayout adContainer = findViewById(R.id.ad_view_container);
			// Posting puts the ad setup on the container's message queue instead of running it
			// inside onCreate.
			adContainer.post(new RefreshRunnable(1, this, adContainer));
		}

		// Gathers the consent on the background executor.
		ConsentHelper gatherer = consentHelper;
		SqlExecutor requestParameters = new SqlExecutor();
		// Success goes to an EditorHolder that wraps the helper with code 0, and failure goes to
		// its own listener.
		EditorHolder successListener = new EditorHolder(0, gatherer);
		ConsentInfoUpdateFailureListener failureListener = new ConsentInfoUpdateFailureListener();
		AppExecutors executors = gatherer.services.executors;
		ct task = new ct(executors, gatherer.activity, requestParameters, successListener, failureListener, 1);
		executors.executor.execute(task);
	}

	/**
	 * Shows no subtitle when the target's trimmed name is blank and there is at most one target.
	 * Otherwise it shows the trimmed name, or subtitleFormatter's hint for the target id when the
	 * name is blank. Example: one unnamed target gives no subtitle; two targets with this one
	 * unnamed give the hint.
	 */
	public final void updateSubtitle() {
		String subtitle;
		MeasurementTarget target = targetRepository.getTarget(selectedTargetId);

		EditorHolder subtitleFormatter = this.subtitleFormatter;
		MeasurementDao targetRepository = this.targetRepository;

		if (DecimalInput.isBlank(DecimalInput.trim(target.name)) && targetRepository.getAllTargets().size() <= 1) {
			subtitle = null;
		} else {
			String targetName = DecimalInput.trim(target.name);
			subtitle = DecimalInput.isBlank(targetName)
					? subtitleFormatter.getNameHint(target.id)
					: targetName;
		}

		toolbar.setSubtitle(subtitle);
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_measurement_dashboard, menu);
		// The consent item shows only when the stored status equals 3; onConsentChanged repeats
		// the same check.
		consentMenuItem = menu.findItem(R.id.action_consent);
		if (consentMenuItem != null) {
			boolean consentVisible = consentHelper != null && consentHelper.services.consentStore.preferences.getInt("consent_status", 0) == 3;
			consentMenuItem.setVisible(consentVisible);
		}
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		// Each handled item returns true, and unknown ids go to the superclass.
		final int id = item.getItemId();

		if (id == R.id.action_show_summary) {
			openMeasurementChart();
		} else if (id == R.id.action_show_calendar) {
			DefaultDateProvider provider = new DefaultDateProvider(this);
			// The calendar opens on the remembered default date, or on today in the current zone
			// when there is none.
			LocalDateValue focusLocalDate = provider.getDefaultDate();
			if (focusLocalDate == null) {
				ZoneValue timeZone = zone;
				focusLocalDate = LocalDateValue.today(timeZone);
			}
			MeasurementCalendarLauncher.show(selectedTargetId, zone, focusLocalDate, getSupportFragmentManager());
		} else if (id == R.id.action_target_delete) {
			// Opens the target editor for the selected target; its result returns as
			// REQUEST_TARGET_EDITOR.
			openTargetEditor();
		} else if (id == R.id.action_new_target) {
			// Opens the new-target dialog with the current id and a null second argument.
			TargetEditorLauncher.show(selectedTargetId, null, getSupportFragmentManager());
		} else if (id == R.id.action_export) {
			boolean useSystemPicker = ExporterActivity.showLocalDestination;
			Activity activity = this;
			Context context = activity.getApplicationContext();
			Intent mainIntent = new Intent(context, ExporterActivity.class);
			activity.startActivityForResult(mainIntent, REQUEST_EXPORTER);
		} else if (id == R.id.action_import) {
			int defaultIndex = ImporterLauncherActivity.DEFAULT_INDEX;
			Activity activity = this;
			Context context = activity.getApplicationContext();
			Intent mainIntent = new Intent(context, ImporterLauncherActivity.class);
			activity.startActivityForResult(mainIntent, REQUEST_IMPORTER);
		} else if (id == R.id.action_csv_export) {
			long targetId = selectedTargetId;
			boolean useSystemPicker = CsvExportActivity.useSystemPicker;
			Activity activity = this;
			Context context = activity.getApplicationContext();
			Intent mainIntent = new Intent(context, CsvExportActivity.class);
			// Only the CSV export gets the selected target id; the exporter and importer start
			// without extras.
			mainIntent.putExtra("measurementTargetId", targetId);
			activity.startActivityForResult(mainIntent, REQUEST_CSV_EXPORT);
		} else if (id == R.id.action_consent) {
			if (consentHelper == null) {
				// Reports the item as unhandled when no consent helper exists.
				return false;
			}
			consentHelper.showPrivacyOptions();
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Keeps the given id only when it resolves to an existing target, so a null or deleted id
	 * falls back to getOrCreateTargetId. It then redoes the subtitle and gives each present
	 * fragment a data source bound to the new id before reloading it. Finally it saves the id.
	 */
	public final void selectTarget(final Long targetIdFromEditor) {
		zone = Database.currentZone();

		long targetId;
		if (targetIdFromEditor != null && ((MeasurementDao) targetDefaults.target).getTarget(targetIdFromEditor) != null) {
			targetId = targetIdFromEditor;
		} else {
			targetId = targetDefaults.getOrCreateTargetId();
		}
		targetSelector.selectedTargetId = targetId;
		selectedTargetId = targetSelector.getSelectedTargetId();

		updateSubtitle();

		if (listFragment != null) {
			// The id is read back through the locator of the fragment's activity, and a new
			// MeasurementListSource is built on it.
			long toReturn = ComponentLocator.get(listFragment.requireActivity()).getSelectedTargetId();
			Context context = listFragment.getContext();
			MeasurementListSource listSource = new MeasurementListSource(new MeasurementSource(new MeasurementDao(new AppDataSource(context)), toReturn));

			listFragment.measurementSource = listSource;

			listFragment.reload();
		}
		if (summaryFragment != null) {
			long toReturn = ComponentLocator.get(summaryFragment.requireActivity()).getSelectedTargetId();
			Context context = summaryFragment.requireContext();
			MeasurementSource measurementSource = new MeasurementSource(new MeasurementDao(new AppDataSource(context)), toReturn);

			summaryFragment.monthQuery.source = measurementSource;

			// Passes null, as refreshFragments does for a reload with no month hint.
			summaryFragment.selectMonth(null);
		}

		SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
		// Written under the same key that onCreate reads on a fresh start.
		editor.putLong("lastChosenMeasurementTargetId", selectedTargetId);
		editor.apply();
	}

	/**
	 * Passes the month selected in the summary's spinner, or a null extra when the summary or its
	 * selector is absent.
	 */
	private void openMeasurementChart() {
		YearMonthValue yearMonth = null;
		if (summaryFragment != null) {
			MonthSelector monthSelector = summaryFragment.monthSelector;
			if (monthSelector != null) {
				yearMonth = (YearMonthValue) monthSelector.monthSpinner.getSelectedItem();
			}
		}

		long targetId = selectedTargetId;
		PeriodValue last90DaysPeriod = MeasurementChartActivity.last90DaysPeriod;
		Activity activity = this;
		Context context = activity.getApplicationContext();
		Intent mainIntent = new Intent(context, MeasurementChartActivity.class);
		mainIntent.putExtra("measurementTargetId", targetId);
		mainIntent.putExtra("yearMonth", yearMonth);
		activity.startActivityForResult(mainIntent, REQUEST_MEASUREMENT_CHART_VIEWER);
	}

	/**
	 * Re-reads the zone first so that reloads use the current day bounds. onActivityResult passes
	 * the saved measurement's timestamp here, or null.
	 */
	public final void refreshFragments(final Long yearMonthValue) {
		zone = Database.currentZone();

		ListFragment listFragment = this.listFragment;
		if (listFragment != null) {
			listFragment.reload();
		}

		MeasurementDashboardFragment summaryFragment = this.summaryFragment;
		if (summaryFragment != null) {
			summaryFragment.selectMonth(yearMonthValue);
		}
	}

	/**
	 * An existing measurement also sends its id so that the editor loads it. Otherwise only the
	 * target id is sent and the editor starts empty.
	 */
	public final void openMeasurementEditor(final Measurement measurement) {
		long targetId;
		if (measurement != null) {
			targetId = selectedTargetId;
			Long measurementId = measurement.id;
			Activity activity = this;
			Context context = activity.getApplicationContext();
			Intent mainIntent = new Intent(context, MeasurementEditorActivity.class);
			mainIntent.putExtra("measurementTargetId", targetId);
			mainIntent.putExtra("measurementId", measurementId);
			activity.startActivityForResult(mainIntent, REQUEST_MEASUREMENT_EDITOR);
		} else {
			targetId = selectedTargetId;
			Activity activity = this;
			Context context = activity.getApplicationContext();
			Intent mainIntent = new Intent(context, MeasurementEditorActivity.class);
			mainIntent.putExtra("measurementTargetId", targetId);
			activity.startActivityForResult(mainIntent, REQUEST_MEASUREMENT_EDITOR);
		}
	}

	public final void openTargetEditor() {
		long targetId = selectedTargetId;
		// Built with SqlExecutor.newIntent instead of the Intent constructor used by the other
		// launch methods.
		Intent mainIntent = SqlExecutor.newIntent(this, MeasurementTargetEditorActivity.class);
		mainIntent.putExtra("measurementTargetId", targetId);
		startActivityForResult(mainIntent, REQUEST_TARGET_EDITOR);
	}

	@Override
	public final DateConsumer getDateConsumer(final int clientId) {
		// Any client id other than 1 gets null.
		if (clientId != 1) {
			return null;
		}
		return dateConsumer;
	}

	@Override
	public final ActivityHolder getActivityHolder(final int clientId) {
		if (clientId != 1) {
			return null;
		}
		return activityHolder;
	}

	/**
	 * The summary's dialog handlers, for its dialogs shown on this activity.
	 */
	@Override
	public final FragmentRemover getCommandHandler(final int clientId) {
		// Returns null while summaryFragment is unset.
		return summaryFragment == null ? null : summaryFragment.getCommandHandler(clientId);
	}

	@Override
	public final void onAddTarget() {
		MeasurementTargetRecord newTarget = new MeasurementTargetRecord();
		newTarget.id = null;
		newTarget.unit = "kg";
		targetRepository.dbHelper.runInWriteTransaction(new TargetSaveAction(newTarget));
		// Receives newTarget.id as it stands after the save, and a null id here falls back to
		// getOrCreateTargetId.
		selectTarget(newTarget.id);
		openTargetEditor();
	}

	@Override
	public final void onConsentChanged() {
		// Updates the menu item first, so it reflects the new status even when no ad is loaded
		// below.
		if (consentMenuItem != null) {
			boolean consentVisible = consentHelper != null && consentHelper.services.consentStore.preferences.getInt("consent_status", 0) == 3;
			consentMenuItem.setVisible(consentVisible);
		}
		// The same gate as in onCreate: status 0 or 2 loads no ad.
		int consentStatus = consentHelper.services.consentStore.preferences.getInt("consent_status", 0);
		if (consentStatus == 0 || consentStatus == 2) {
			return;
		}
		// The old ad is destroyed before the new setup is posted, as in onCreate.
		if (adController != null) {
			adController.destroy();
		}
		adController = null;
		FrameLayout adContainer = findViewById(R.id.ad_view_container);
		adContainer.post(new RefreshRunnable(1, this, adContainer));
	}

	@Override
	public final void onWindowFocusChanged(final boolean hasFocus) {
		// Regaining focus, for example after a dialog closes, reloads both pages with no month
		// hint.
		if (hasFocus) {
			refreshFragments(null);
		}
	}

	@Override
	public final void onTargetSelected(final long measurementTargetId) {
		// Picking the current target does nothing, which avoids a reload and a preference write.
		if (selectedTargetId == measurementTargetId) {
			return;
		}

		selectTarget(measurementTargetId);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1 differs from RESULT_OK (-1). It reselects with null, so selectTarget falls
		// back to getOrCreateTargetId.
		if (requestCode == REQUEST_TARGET_EDITOR && resultCode == 1) {
			selectTarget(null);
		} else if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_MEASUREMENT_EDITOR) {
				// Without a "measurementData" extra, the pages reload with no month hint.
				MeasurementRecord data2 = (MeasurementRecord) SqlExecutor.getExtra(data, "measurementData");
				if (data2 == null) {
					refreshFragments(null);
				} else {
					refreshFragments(data2.timestamp);
				}
			} else if (requestCode == REQUEST_TARGET_EDITOR) {
				// The target's name may have changed, so the subtitle is rebuilt before the pages
				// reload.
				updateSubtitle();
				refreshFragments(null);
			}
		}
	}

	@Override
	public final void onPause() {
		if (adController != null) {
			// The ad is paused before the superclass pauses.
			adController.pause();
		}
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (adController != null) {
			// The ad resumes only after the superclass has resumed.
			adController.resume();
		}
	}

	@Override
	public final void onDestroy() {
		if (adController != null) {
			// The ad is destroyed before the superclass tears the activity down.
			adController.destroy();
		}
		super.onDestroy();
	}
}
