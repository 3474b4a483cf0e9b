/*
 * Robolectric tests that drive MeasurementEditorActivity through its views, dialogs and options
 * menu, then read the measurements table straight from the database to check what was stored and
 * which result the activity set. The helpers start the activity for measurement target 1, store a
 * row through MeasurementDao, and read back the single stored row. Each test expects the
 * measurements table to hold no rows from another test, since row() fails on more than one.
 */
package com.velderia.measurementtracker.app.measurement.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import com.velderia.measurementtracker.R;

import database.Database;
import model.MeasurementRecord;
import store.MeasurementInsert;

import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementEditorActivityTest {
    /**
     * setup() runs create, start and resume, so the views and the options menu exist when the
     * activity is returned. A null id leaves out the measurementId extra, and the first test shows
     * that a save then inserts a new row.
     */
    private static MeasurementEditorActivity start(Long measurementId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasurementEditorActivity.class);
        // Every measurement here belongs to target 1, the same target that insert() writes to.
        intent.putExtra("measurementTargetId", 1L);
        if (measurementId != null) {
            intent.putExtra("measurementId", measurementId);
        }
        return Robolectric.buildActivity(MeasurementEditorActivity.class, intent).setup().get();
    }

    /** The only stored measurement (value, remarks, id), or null when there is none. */
    private static String[] row() {
        SQLiteDatabase db = Database.open(RuntimeEnvironment.getApplication(), false);
        Cursor cursor = db.rawQuery("SELECT measured_value, measurement_remarks, measurement_id FROM measurements", null);
        // Guards the single-row contract: a save that inserted a second row instead of updating
        // the first fails here rather than going unnoticed.
        assertTrue(cursor.getCount() <= 1);
        // moveToFirst is false on an empty cursor, which turns "nothing stored" into null. Columns
        // are read as strings, so the id is parsed with Long.valueOf or compared as text.
        String[] row = cursor.moveToFirst()
                ? new String[] {cursor.getString(0), cursor.getString(1), cursor.getString(2)}
                : null;
        cursor.close();
        db.close();
        return row;
    }

    /**
     * Stores one measurement for target 1 through the DAO's transaction runner rather than raw
     * SQL. The value runInTransaction returns for MeasurementInsert is used by the tests as the
     * new row's id.
     */
    private static long insert(String value) {
        MeasurementDao dao = new MeasurementDao(new AppDataSource(RuntimeEnvironment.getApplication()));
        // The record has a null id, timestamp 1000 and empty remarks; only the value differs
        // between callers.
        MeasurementRecord m = new MeasurementRecord(null, 1000L, false, "UTC", value, "", 1L, 1L, 1L);
        return dao.dbHelper.runInTransaction(new MeasurementInsert(1L, m), true);
    }

    @Test
    public void valueAndRemarksSavedGiveOneRowAndTheResult() {
        MeasurementEditorActivity activity = start(null);
        ((EditText) activity.findViewById(R.id.value_view)).setText("72.5");
        // Remarks are not typed into the layout: clicking remarks_view opens a dialog, and idling
        // the main looper lets it show before getLatestDialog fetches it.
        activity.findViewById(R.id.remarks_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.text1)).setText("after run");
        // The positive button applies the typed remarks. The idle after it runs anything the click
        // queued on the main thread before save is pressed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Saving goes through the menu item with no idle afterwards, so the test expects the write
        // and setResult to happen within the click itself.
        shadowOf(activity).clickMenuItem(R.id.action_save);

        String[] row = row();
        assertEquals("72.5", row[0]);
        assertEquals("after run", row[1]);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the saved record under measurementData. Its id must equal the one the
        // database assigned, so the activity reports the stored row and not just the input.
        MeasurementRecord result = (MeasurementRecord) shadowOf(activity).getResultIntent().getSerializableExtra("measurementData");
        assertEquals(Long.valueOf(row[2]), result.id);
        assertEquals("72.5", result.value);
    }

    @Test
    public void changedValueUpdatesTheRowAfterRecreation() {
        // Starts from a stored value of 70, so the save must update this row; row() would fail on
        // a second one.
        long id = insert("70");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasurementEditorActivity.class)
                .putExtra("measurementTargetId", 1L).putExtra("measurementId", Long.valueOf(id));
        ActivityController<MeasurementEditorActivity> controller =
                Robolectric.buildActivity(MeasurementEditorActivity.class, intent).setup();
        ((EditText) controller.get().findViewById(R.id.value_view)).setText("71");
        // recreate() tears down and rebuilds the activity as a configuration change does. The
        // typed 71 must survive this rather than being reloaded as 70 from the database.
        controller.recreate();
        MeasurementEditorActivity activity = controller.get();
        assertEquals("71", ((EditText) activity.findViewById(R.id.value_view)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.action_save);

        String[] row = row();
        assertEquals("71", row[0]);
        // The row keeps the inserted id, which shows an update in place.
        assertEquals(String.valueOf(id), row[2]);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void deleteDialogRemovesTheRow() {
        MeasurementEditorActivity activity = start(insert("70"));
        // The delete menu item only opens a confirmation; the row is removed only after its
        // positive button is clicked.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(row());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A delete reports RESULT_OK with no result intent, which tells it apart from a save,
        // whose intent carries the record.
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void emptyValueStoresNothing() {
        MeasurementEditorActivity activity = start(null);
        // Save with the value field left empty.
        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertNull(row());
        // Validation puts an error on the value field and keeps the activity open instead of
        // finishing it.
        assertNotNull(((EditText) activity.findViewById(R.id.value_view)).getError());
        assertTrue(!activity.isFinishing());
    }
}
