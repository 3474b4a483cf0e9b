/*
 * Robolectric tests for MeasurementTargetEditorActivity. Each test stores a target named Weight in
 * kg, with a chosen number of measurements, and opens the editor on it. It then works the editor
 * through its clickable areas and text dialogs and checks both the activity's result and the
 * stored state. Edits are stored when leaving with back. Deleting asks once, or twice when the
 * target still has values, before removing the target and its measurements.
 */
package com.velderia.measurementtracker.app.measurementtarget.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.velderia.measurementtracker.R;

import database.Database;
import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;
import measurement.store.MeasurementsQuery;
import measurement.store.TargetSaveAction;
import model.MeasurementTargetRecord;
import sql.SqlExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTargetEditorActivityTest {
    private AppDataSource dataSource;
    private MeasurementDao dao;

    @Before
    public void setUp() {
        dataSource = new AppDataSource(RuntimeEnvironment.getApplication());
        dao = new MeasurementDao(dataSource);
    }

    /**
     * TargetSaveAction fills state.id, which starts null, with the new key. The measurements then
     * get timestamps 0, 1000, 2000 and so on, all with value 70, so target(2) gives the delete
     * dialog two values to count.
     */
    private long target(int measurements) {
        MeasurementTargetRecord state = new MeasurementTargetRecord(null, "Weight", "kg", false, 0, 0);
        dao.dbHelper.runInWriteTransaction(new TargetSaveAction(state));
        SQLiteDatabase db = Database.open(dataSource, true);
        for (int i = 0; i < measurements; i++) {
            SqlExecutor.execute(db, "INSERT INTO measurements(measurement_timestamp, measurement_time_respected,"
                    + " measured_value, measurement_remarks, measurement_target_id, when_created, last_modified)"
                    + " VALUES(?, 0, '70', '', ?, 0, 0)", 1000L * i, state.id);
        }
        db.close();
        return state.id;
    }

    private MeasurementTargetEditorActivity start(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasurementTargetEditorActivity.class)
                .putExtra("measurementTargetId", id);
        return Robolectric.buildActivity(MeasurementTargetEditorActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper lets a dialog opened by the click be shown before getLatestDialog is
     * asked for it.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the text field of the newest dialog, so it must follow a click() that opened one.
     */
    private static AlertDialog enter(String text) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((TextView) dialog.findViewById(android.R.id.text1)).setText(text);
        return dialog;
    }

    /**
     * Confirms the newest dialog and returns it, so a test can tell whether a further dialog
     * opened afterwards.
     */
    private static AlertDialog ok() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void editsAreStoredOnBack() {
        long id = target(2);
        MeasurementTargetEditorActivity activity = start(id);
        assertEquals("Weight", activity.nameView.getText().toString());

        click(activity, R.id.measurement_target_name_area);
        enter("Pulse");
        ok();
        click(activity, R.id.unit_of_measurement_area);
        enter("bpm");
        ok();
        // The hidden area takes effect without a dialog. The test checks the hidden flag in the
        // database after back.
        click(activity, R.id.hidden_area);
        assertEquals("bpm", activity.unitView.getText().toString());

        // Back is the only save trigger this test uses. It must both store the edits and finish
        // with RESULT_OK.
        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("Pulse", dao.getTarget(id).name);
        assertEquals("bpm", dao.getTarget(id).unit);
        SQLiteDatabase db = Database.open(dataSource, false);
        // The hidden flag is read from the database with SqlExecutor.isHidden, not from getTarget.
        assertTrue(SqlExecutor.isHidden(db, id));
        db.close();
    }

    @Test
    public void deleteAsksAgainWithTheNumberOfValues() {
        long id = target(2);
        MeasurementTargetEditorActivity activity = start(id);

        click(activity, R.id.delete_button);
        // With two values stored, the first confirmation does not delete; a second dialog must
        // open that names the count.
        AlertDialog first = ok();
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(first != second);
        assertEquals("Delete its 2 values?", shadowOf(second).getMessage().toString());
        ok();

        // Result code 1, Activity.RESULT_FIRST_USER, after a delete, against RESULT_OK (-1) after
        // edits, lets the caller tell a removal from a change.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(dao.getTarget(id));
        // The deleted target's measurements are gone as well.
        assertEquals(0, dao.dbHelper.runInTransaction(new MeasurementsQuery(id), false).size());
    }

    @Test
    public void targetWithoutValuesIsDeletedAfterOneQuestion() {
        long id = target(0);
        MeasurementTargetEditorActivity activity = start(id);

        click(activity, R.id.delete_button);
        AlertDialog first = ok();

        // With zero values there is no second question: the newest dialog is still the first one.
        assertSame(first, ShadowAlertDialog.getLatestDialog());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertNull(dao.getTarget(id));
    }
}
