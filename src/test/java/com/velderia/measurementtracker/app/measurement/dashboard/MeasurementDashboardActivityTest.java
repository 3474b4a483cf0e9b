/*
 * Robolectric tests run the main dashboard. They seed targets through MeasurementDao and
 * TargetSaveAction, and measurements through raw SQL. start builds the activity and waits until
 * the consent step has run and, when allowed, created the ad controller. The tests read the list
 * and summary tabs through their recycler views. They also cover adding a measurement via the
 * editor result, the calendar menu, switching and creating targets in the target dialog, deleting
 * by long press, and how prefilled consent states affect the banner and the privacy menu item.
 */
package com.velderia.measurementtracker.app.measurement.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velderia.measurementtracker.R;
import com.velderia.measurementtracker.app.measurement.editor.MeasurementEditorActivity;
import com.velderia.measurementtracker.app.measurementtarget.editor.MeasurementTargetEditorActivity;

import app.datetime.LocalDateValue;
import database.Database;
import e2.MeasurementListFragment;
import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;
import measurement.store.TargetSaveAction;
import model.MeasurementTargetRecord;
import sql.SqlExecutor;

import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementDashboardActivityTest {
    /**
     * Each test instance builds its own DAO. The tests use it both to seed targets and to check
     * how many targets are stored afterwards.
     */
    private final MeasurementDao dao = new MeasurementDao(new AppDataSource(RuntimeEnvironment.getApplication()));

    /** Saves a target; the database starts with target 1, unnamed, in kg. */
    private long target(Long id, String name) {
        // With id 1 the save renames the existing target. With a null id it inserts a new one, and
        // the returned value is the id the save stored into the record.
        MeasurementTargetRecord state = new MeasurementTargetRecord(id, name, "kg", true, 0, 0);
        dao.dbHelper.runInWriteTransaction(new TargetSaveAction(state));
        return state.id;
    }

    private static void measurement(long targetId, LocalDateTime time, String value) {
        // Each call opens and closes its own connection, so the dashboard started afterwards sees
        // the row.
        SQLiteDatabase db = Database.open(RuntimeEnvironment.getApplication(), true);
        SqlExecutor.execute(db, "INSERT INTO measurements(measurement_timestamp, measurement_time_respected,"
                + " measured_value, measurement_remarks, measurement_target_id, when_created, last_modified)"
                + " VALUES(?, 1, ?, '', ?, 0, 0)",
                time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), value, targetId);
        db.close();
    }

    /** Starts the dashboard and waits for the consent gathering and the banner it brings. */
    private static MeasurementDashboardActivity start() throws InterruptedException {
        MeasurementDashboardActivity activity = Robolectric.buildActivity(MeasurementDashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeasurementDashboardActivity.class)).setup().get();
        // Waits up to 500 rounds of 10 ms, idling the main looper each time, until adController is
        // set. When consent forbids ads it stays null, and the loop simply runs out.
        for (int i = 0; i < 500 && activity.adController == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The values that the rows of a tab show. */
    private static String values(ViewGroup list) {
        StringBuilder values = new StringBuilder();
        // The rows are the children of the list's first child. A list that is not visible yields
        // an empty string, and each row adds its row_value text plus a semicolon, so one row
        // showing 72.5 gives 72.5;.
        ViewGroup rows = (ViewGroup) list.getChildAt(0);
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < rows.getChildCount(); i++) {
            values.append(((TextView) rows.getChildAt(i).findViewById(R.id.row_value)).getText()).append(';');
        }
        return values.toString();
    }

    @Test
    public void emptyDatabaseShowsTheDefaultTargetsEmptyTabsAndTheBanner() throws InterruptedException {
        MeasurementDashboardActivity activity = start();
        assertEquals(1, dao.getAllTargets().size());
        assertEquals("kg", dao.getAllTargets().get(0).unit);
        // While the only target has no name, the toolbar has no subtitle and the list tab shows
        // its empty view.
        assertNull(activity.toolbar.getSubtitle());
        assertEquals(View.VISIBLE, activity.listFragment.emptyView.getVisibility());
        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // Clicking the second tab must bring the summary into view, and it must also be empty.
        assertTrue(activity.summaryFragment.getView().isShown());
        assertEquals(View.VISIBLE, activity.summaryFragment.emptyView.getVisibility());
        // The unknown consent status is answered "not required", which allows the banner.
        assertEquals("Ad", ((TextView) activity.adController).getText().toString());
        // The test reads the stored status through the helper's own preferences, so it checks what
        // was persisted and not only what was shown.
        assertEquals(1, activity.consentHelper.services.consentStore.preferences.getInt("consent_status", 0));
        // The privacy menu item stays hidden in this consent state.
        assertTrue(!activity.consentMenuItem.isVisible());
    }

    @Test
    public void measurementAddedWithTheButtonShowsInTheListAndTheSummary() throws InterruptedException {
        MeasurementDashboardActivity activity = start();
        activity.findViewById(R.id.fab).performClick();
        // The editor is built from the exact request the floating button started, and its result
        // intent is fed back to that request, as the system would do.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        MeasurementEditorActivity editor = Robolectric.buildActivity(MeasurementEditorActivity.class, request).setup().get();
        ((EditText) editor.findViewById(R.id.value_view)).setText("72.5");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        idle();

        // After the result, the new value must appear in both the list tab and the summary tab.
        assertEquals("72.5;", values(activity.listFragment.recyclerView));
        assertEquals("72.5;", values(activity.summaryFragment.recyclerView));
    }

    @Test
    public void calendarPickOpensTheEditorOnAnEmptyDayAndTheDayListOtherwise() throws InterruptedException {
        // The only measurement is on day 5. Picking day 6 must open the editor to create one, and
        // picking day 5 must list the existing one.
        measurement(1L, LocalDateTime.of(2024, 1, 5, 8, 0), "70");
        MeasurementDashboardActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.action_show_calendar);
        idle();
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 0 here matches month 1 in the LocalDateValue
        // checked below.
        calendar.updateDate(2024, 0, 6);
        calendar.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasurementEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The chosen day is passed to the editor as the default date for the new measurement.
        assertEquals(new LocalDateValue(2024, 1, 6), editor.getSerializableExtra("defaultMeasurementDate"));

        shadowOf(activity).clickMenuItem(R.id.action_show_calendar);
        idle();
        calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        calendar.updateDate(2024, 0, 5);
        calendar.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A day that has measurements shows them in a MeasurementListFragment dialog. Clicking the
        // single entry opens the editor with that measurement's id.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(MeasurementListFragment.TAG));
        AlertDialog dayList = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(1, dayList.getListView().getCount());
        shadowOf(dayList).clickOnItem(0);
        editor = shadowOf(activity).getNextStartedActivity();
        assertNotNull(editor.getSerializableExtra("measurementId"));
    }

    @Test
    public void anotherTargetChosenInTheDialogSwitchesSubtitleAndLists() throws InterruptedException {
        // Target 1 is renamed Weight and a second target, Waist, is created, each with one
        // measurement. The dashboard starts on Weight, which the subtitle and list confirm.
        measurement(target(1L, "Weight"), LocalDateTime.of(2024, 1, 5, 8, 0), "70");
        measurement(target(null, "Waist"), LocalDateTime.of(2024, 1, 5, 8, 0), "90");
        MeasurementDashboardActivity activity = start();
        assertEquals("Weight", activity.toolbar.getSubtitle().toString());
        assertEquals("70;", values(activity.listFragment.recyclerView));

        shadowOf(activity).clickMenuItem(R.id.action_new_target);
        idle();
        // The target dialog opened from action_new_target lists the targets. Item 1 is Waist, as
        // the switched subtitle and both tabs confirm.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        idle();

        assertEquals("Waist", activity.toolbar.getSubtitle().toString());
        assertEquals("90;", values(activity.listFragment.recyclerView));
        assertEquals("90;", values(activity.summaryFragment.recyclerView));
    }

    @Test
    public void newTargetOpensTheTargetEditorForIt() throws InterruptedException {
        MeasurementDashboardActivity activity = start();
        long first = activity.selectedTargetId;
        shadowOf(activity).clickMenuItem(R.id.action_new_target);
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(2, dao.getAllTargets().size());
        assertNotEquals(first, activity.selectedTargetId);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasurementTargetEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(activity.selectedTargetId, editor.getLongExtra("measurementTargetId", 0));
    }

    @Test
    public void longPressInTheSummaryDeletesTheMeasurement() throws InterruptedException {
        measurement(1L, LocalDateTime.of(2024, 1, 5, 8, 0), "70");
        MeasurementDashboardActivity activity = start();
        ((ViewGroup) activity.summaryFragment.recyclerView.getChildAt(0)).getChildAt(0).performLongClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(dao.getAllTargets().size() == 1 && activity.listFragment.measurementSource.load().isEmpty());
        assertEquals(View.VISIBLE, activity.summaryFragment.emptyView.getVisibility());
    }

    @Test
    public void requiredConsentLoadsNoAdWhenTheGatheringEnds() throws InterruptedException {
        // commit writes the preference synchronously, so the stored status of 2 is already there
        // when the activity reads it. With that status the wait in start runs out, no ad
        // controller is created and the ad container stays empty.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0).edit().putInt("consent_status", 2).commit();
        MeasurementDashboardActivity activity = start();
        assertNull(activity.adController);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test
    public void obtainedConsentShowsThePrivacyItemWhichOpensThePrivacyDialog() throws InterruptedException {
        // With a stored status of 3 the privacy item is visible, and choosing it must show a
        // dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0).edit().putInt("consent_status", 3).commit();
        MeasurementDashboardActivity activity = start();
        assertTrue(activity.consentMenuItem.isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_consent);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
