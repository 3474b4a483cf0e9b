/*
 * Robolectric tests run the CSV export screen from start to finish. Each test seeds the database
 * with a target and its measurements, starts the activity for that target and taps Export. It then
 * answers the create-document picker with a real file and polls the activity's async command until
 * it stops. The first test checks the exact CSV text and the result dialog. The second checks that
 * a target with no measurements leaves the picked file empty and the cache directory bare.
 */
package com.velderia.measurementtracker.app.csv_export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.velderia.measurementtracker.R;

import database.Database;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import sql.SqlExecutor;

@RunWith(RobolectricTestRunner.class)
public class CsvExportActivityTest {

    /**
     * Turns a wall-clock time into epoch milliseconds in the JVM default zone, which is the form
     * measurement_timestamp holds. The expected CSV dates are written as local wall-clock text, so
     * the seeded instants and the exported text only match while both use this same zone.
     */
    private static long millis(LocalDateTime dateTime) {
        return dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Opens the screen for the target, taps Export, answers the picker with a new file and waits for the end. */
    private static CsvExportActivity exportToPickedDocument(long targetId, File document) throws Exception {
        // The measurementTargetId extra tells the activity which target's rows to export and which
        // name to show as its title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CsvExportActivity.class)
                .putExtra("measurementTargetId", targetId);
        CsvExportActivity activity = Robolectric.buildActivity(CsvExportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.export).performClick();
        // The Export click must have started a picker for a result. Passing this same intent back
        // to receiveResult lets Robolectric route the answer to the matching request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        // The picker would normally create the document, so the test makes an empty one itself.
        // Each test gets fresh app directories, so createNewFile returns true.
        assertTrue(document.createNewFile());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        // Polls for at most 3000 rounds of 10 ms, about 30 seconds. Each round idles the main
        // looper so that results posted back from the background work get delivered, and the loop
        // ends as soon as the command reports it is no longer running.
        for (int i = 0; i < 3000 && activity.asyncCommandFragment.isRunning(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here on a timeout, so the later checks never read a half-written file.
        assertFalse(activity.asyncCommandFragment.isRunning());
        // One more idle lets the dialog posted at the end of the export appear before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void exportWritesHeaderAndOneQuotedRowPerMeasurement() throws Exception {
        SQLiteDatabase db = Database.open(RuntimeEnvironment.getApplication(), true);
        // Target 7 gets its name and unit bound as parameters. The other values fill the remaining
        // columns by position.
        SqlExecutor.execute(db, "INSERT INTO measurement_targets VALUES(7, ?, ?, 1, 3, 4)", "Weight", "kg");
        // time_respected is 1 on this row and 0 on the next. That is why the expected output below
        // gives this row a time of day and the next one a bare date.
        SqlExecutor.execute(db, "INSERT INTO measurements(measurement_timestamp, measurement_time_respected,"
                + " measured_value, measurement_remarks, measurement_target_id, when_created, last_modified)"
                + " VALUES(?, 1, '80.5', 'after run', 7, 5, 6)", millis(LocalDateTime.of(2024, 3, 5, 14, 30)));
        SqlExecutor.execute(db, "INSERT INTO measurements(measurement_timestamp, measurement_time_respected,"
                + " measured_value, measurement_remarks, measurement_target_id, when_created, last_modified)"
                + " VALUES(?, 0, '81', '', 7, 5, 6)", millis(LocalDateTime.of(2024, 3, 6, 0, 0)));
        // Closed before the activity opens its own connection to the same database.
        db.close();
        File document = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.csv");

        CsvExportActivity activity = exportToPickedDocument(7, document);

        assertEquals("Weight", activity.getActionBar().getTitle().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.export_complete), shadowOf(dialog).getTitle().toString());
        // Every field is double-quoted and every line ends in CRLF. Rows follow timestamp order.
        // The second column holds the remark, so the empty remark becomes "", and the header row
        // puts the target name above that column.
        assertEquals("\"Date\",\"Weight\",\"Name\",\"Value\"\r\n"
                + "\"2024-03-05 14:30\",\"after run\",\"Weight\",\"80.5\"\r\n"
                + "\"2024-03-06\",\"\",\"Weight\",\"81\"\r\n",
                new String(Files.readAllBytes(document.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void exportWithoutMeasurementsWritesNoFileAndSaysSo() throws Exception {
        SQLiteDatabase db = Database.open(RuntimeEnvironment.getApplication(), true);
        SqlExecutor.execute(db, "INSERT INTO measurement_targets VALUES(7, ?, ?, 1, 3, 4)", "Weight", "kg");
        db.close();
        // The document goes in the files directory here, so the cache check below counts only what
        // the export itself leaves behind.
        File document = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.csv");

        CsvExportActivity activity = exportToPickedDocument(7, document);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.error_while_backing_up_message), shadowOf(dialog).getMessage().toString());
        // The picked file was created empty, so a length of zero means the export wrote nothing
        // into it.
        assertEquals(0, document.length());
        // No temporary export file may remain in the cache after the failed export.
        assertEquals(0, activity.getCacheDir().list().length);
    }
}
