/*
 * Robolectric tests run the import screen. exportTwoTargets writes a real encrypted export with
 * XmlExportWriter and leaves the database with two targets. The database is then deleted, and
 * unlock opens the file through a FileProvider content Uri in a VIEW intent, types the password,
 * taps Import and polls the async command. storedData takes an id-free snapshot of all targets and
 * measurements, so the tests can check that the data round-trips, or that a failed import leaves
 * the database as it was. Invalid input covers a wrong password, a file that is not a zip and a
 * measurement element without a timestamp.
 */
package com.velderia.measurementtracker.app.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import app.export.XmlExportWriter;

import archive.EncryptedFile;

import com.google.android.material.textfield.TextInputLayout;
import com.velderia.measurementtracker.R;

import database.Database;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import model.DefaultDateProvider;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sql.SqlExecutor;

@RunWith(RobolectricTestRunner.class)
public class ImporterActivityTest {

    /**
     * Compared by class name with the component of the activity started after a successful import.
     */
    private static final String DASHBOARD = "com.velderia.measurementtracker.app.measurement.dashboard.MeasurementDashboardActivity";

    /** Every target with its measurements, one line per row, ids left out. */
    private static List<String> storedData() {
        // This connection only reads, and it is closed before returning, so later deletes or opens
        // see no open handle from it.
        SQLiteDatabase db = Database.open(RuntimeEnvironment.getApplication(), false);
        List<String> rows = new ArrayList<>();
        // The LEFT JOIN still yields one row for a target with no measurements, with nulls in the
        // measurement columns. Ordering by target name and then timestamp makes the list
        // deterministic without ids, which an import may reassign.
        try (Cursor c = db.rawQuery("SELECT t.measurement_target_name, t.unit_of_measurement, t.measurement_time_respected,"
                + " t.when_created, t.last_modified, m.measurement_timestamp, m.measurement_time_respected,"
                + " m.measurement_time_zone, m.measured_value, m.measurement_remarks, m.when_created, m.last_modified"
                + " FROM measurement_targets t LEFT JOIN measurements m ON m.measurement_target_id = t.measurement_target_id"
                + " ORDER BY t.measurement_target_name, m.measurement_timestamp", null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Cursor.getString gives null for a SQL NULL, and StringBuilder appends that
                    // as the text null. A missing time zone therefore compares the same on both
                    // sides.
                    row.append(c.getString(i)).append('|');
                }
                rows.add(row.toString());
            }
        }
        db.close();
        return rows;
    }

    /** Writes the app's own export of two targets with the password, then starts from a new database. */
    private static File exportTwoTargets(String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = Database.open(app, true);
        SqlExecutor.execute(db, "UPDATE measurement_targets SET measurement_target_name = ? WHERE measurement_target_id = 1", "Weight");
        // Target 2 has time_respected 0 and target 1 keeps its own, so the round trip covers both
        // settings on targets.
        SqlExecutor.execute(db, "INSERT INTO measurement_targets VALUES(2, ?, ?, 0, 3, 4)", "Pulse", "bpm");
        // The three rows vary the time zone (set and NULL), the remark (text and empty) and
        // time_respected (1 and 0). The snapshot comparison then checks that each of these
        // survives export and import.
        SqlExecutor.execute(db, "INSERT INTO measurements(measurement_timestamp, measurement_time_respected, measurement_time_zone,"
                + " measured_value, measurement_remarks, measurement_target_id, when_created, last_modified)"
                + " VALUES(1000, 1, 'Europe/Berlin', '81', 'after run', 1, 5, 6), (2000, 1, NULL, '80.5', '', 1, 7, 8),"
                + " (3000, 0, NULL, '62', '', 2, 9, 10)");
        db.close();
        // The export goes into the cache directory under a name that does not start with import,
        // so the cleanup check after a successful import does not count it.
        File zip = new File(app.getCacheDir(), "measurements.zip");
        new XmlExportWriter(new DefaultDateProvider(app).createMeasurementDao(), new EncryptedFile(zip), password).writeXml();
        return zip;
    }

    /** Opens the file the way another app does (VIEW with its content Uri), enters the password and taps Import. */
    private static ImporterActivity unlock(File file, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The authority string has to match a FileProvider that the app declares; otherwise
        // FileProvider.getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(app, "com.velderia.measurementtracker.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/zip");
        ImporterActivity activity = Robolectric.buildActivity(ImporterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText passwordInput = ((TextInputLayout) activity.findViewById(R.id.input_layout_password)).getEditText();
        passwordInput.setText(password);
        activity.findViewById(R.id.button_unlock).performClick();
        // Polls up to 3000 times 10 ms, idling the main looper each round so the import's posted
        // results are handled. The assertion after the loop fails on a timeout.
        for (int i = 0; i < 3000 && activity.asyncCommand.isRunning(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.asyncCommand.isRunning());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void importOfOwnExportStoresTheSameData() throws Exception {
        File zip = exportTwoTargets("s3cret");
        // The snapshot is taken before the database is deleted, so it records what the export was
        // written from.
        List<String> exported = storedData();
        // Deleting the database by name makes the import write into a new, freshly created
        // database.
        RuntimeEnvironment.getApplication().deleteDatabase("measurementtracker");

        ImporterActivity activity = unlock(zip, "s3cret");

        // Success shows UNLOCK_SUCCESS_MESSAGE as a toast, reproduces the exported rows exactly
        // and opens the dashboard.
        assertEquals(activity.getString(R.string.UNLOCK_SUCCESS_MESSAGE), ShadowToast.getTextOfLatestToast());
        assertEquals(exported, storedData());
        assertEquals(DASHBOARD, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Temporary files whose names start with import must be gone from the cache once the
        // import ends.
        assertEquals(0, activity.getCacheDir().listFiles((dir, name) -> name.startsWith("import")).length);
    }

    @Test
    public void wrongPasswordShowsItsMessageAndStoresNothing() throws Exception {
        File zip = exportTwoTargets("s3cret");
        RuntimeEnvironment.getApplication().deleteDatabase("measurementtracker");
        // The baseline is whatever a freshly created database holds, taken after the delete. It is
        // not assumed to be zero rows.
        List<String> empty = storedData();

        ImporterActivity activity = unlock(zip, "wrong");

        assertEquals(activity.getString(R.string.ERROR_WRONG_PASSWORD_ZIP), latestDialogMessage());
        assertEquals(empty, storedData());
        // No success toast may appear after a refused password.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileThatIsNoZipShowsNoMeasurements() throws Exception {
        // A plain text file with a .zip name must make the importer report ERROR_NO_MEASUREMENTS.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.zip");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("these are just some notes, not a zip file".getBytes("UTF-8"));
        }

        ImporterActivity activity = unlock(file, "");

        assertEquals(activity.getString(R.string.ERROR_NO_MEASUREMENTS), latestDialogMessage());
    }

    @Test
    public void measurementWithoutTimestampShowsTheErrorMessage() throws Exception {
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.zip");
        // Builds an unencrypted zip with a single data.xml entry whose only measurement has a
        // value but no timestamp element. An empty password is then enough to open it.
        ZipParameters parameters = new ZipParameters();
        parameters.setFileNameInZip("data.xml");
        new ZipFile(zip).addStream(new ByteArrayInputStream(("<measurements><series t1=\"1\" t2=\"2\">"
                + "<measurement t1=\"1\" t2=\"2\"><value>5</value></measurement></series></measurements>").getBytes("UTF-8")), parameters);
        List<String> before = storedData();

        ImporterActivity activity = unlock(zip, "");

        assertEquals(activity.getString(R.string.ERROR), latestDialogMessage());
        // The general ERROR message must appear and the database must match the earlier snapshot,
        // so no part of the broken file is stored.
        assertEquals(before, storedData());
    }
}
