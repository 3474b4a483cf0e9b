/*
 * Robolectric tests run the backup export screen. They seed targets and measurements, optionally
 * turn on encryption and enter a password, tap Export and answer the create-document picker with a
 * real file. They then poll the command fragment until it stops. The encrypted test opens the
 * result with zip4j: it checks that a wrong password is refused and that the right one yields a
 * data.xml holding one series2 element per target. The empty test checks that the no-data message
 * appears and that nothing is written to the picked file, the cache or the public Downloads
 * folder.
 */
package com.velderia.measurementtracker.app.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.velderia.measurementtracker.R;

import database.Database;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import sql.SqlExecutor;

@RunWith(RobolectricTestRunner.class)
public class ExporterActivityTest {

    /**
     * Every measurement added here has time_respected 1 and the remark 'r'. The timestamp goes in
     * as raw milliseconds, and the test compares it verbatim as text against the exported XML.
     */
    private static void insertMeasurement(SQLiteDatabase db, long targetId, long timestamp, String value) {
        SqlExecutor.execute(db, "INSERT INTO measurements(measurement_timestamp, measurement_time_respected,"
                + " measured_value, measurement_remarks, measurement_target_id, when_created, last_modified)"
                + " VALUES(?, 1, ?, 'r', ?, 5, 6)", timestamp, value, targetId);
    }

    /** Taps Export, answers the document picker with a new file and waits for the export to end. */
    private static File exportToPickedDocument(ExporterActivity activity) throws Exception {
        // The Export button must start a create-document request for a result. The test returns
        // that same intent with a file Uri, as a picker would.
        activity.findViewById(R.id.export).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        // The document sits in the files directory, so the cache-directory check in the empty test
        // is not disturbed by it.
        File document = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.zip");
        assertTrue(document.createNewFile());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        // Waits up to 3000 rounds of 10 ms. Between sleeps it idles the main looper so that
        // completion callbacks posted by the command fragment can run.
        for (int i = 0; i < 3000 && activity.commandFragment.isRunning(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.commandFragment.isRunning());
        // A last idle lets the final dialog show before the tests read it.
        shadowOf(Looper.getMainLooper()).idle();
        return document;
    }

    @Test
    public void exportWithPasswordWritesEncryptedZipWithBothSeries() throws Exception {
        SQLiteDatabase db = Database.open(RuntimeEnvironment.getApplication(), true);
        // Target 1 already exists in the database, so it is renamed rather than inserted. Target 2
        // is added next to it, which gives two series.
        SqlExecutor.execute(db, "UPDATE measurement_targets SET measurement_target_name = ? WHERE measurement_target_id = 1", "Weight");
        SqlExecutor.execute(db, "INSERT INTO measurement_targets VALUES(2, ?, ?, 1, 3, 4)", "Pulse", "bpm");
        // Target 1 gets the 2000 measurement before the 1000 one. The XML check below expects 81
        // (timestamp 1000) ahead of 80.5 (timestamp 2000), which shows that values are written in
        // timestamp order, not insertion order.
        insertMeasurement(db, 1, 2000L, "80.5");
        insertMeasurement(db, 1, 1000L, "81");
        insertMeasurement(db, 2, 3000L, "62");
        db.close();

        ExporterActivity activity = Robolectric.buildActivity(ExporterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Checking the box with id nodiewarn while the password is still empty must set the
        // invalid_password error and disable Export. Typing a password must enable Export again.
        CheckBox encrypt = activity.findViewById(R.id.nodiewarn);
        TextInputLayout passwordLayout = activity.findViewById(R.id.onlyifpassword);
        encrypt.performClick();
        assertEquals(activity.getString(R.string.invalid_password), passwordLayout.getError().toString());
        assertFalse(activity.findViewById(R.id.export).isEnabled());
        EditText password = passwordLayout.getEditText();
        password.setText("s3cret");
        assertTrue(activity.findViewById(R.id.export).isEnabled());

        File document = exportToPickedDocument(activity);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.export_saved), shadowOf(dialog).getTitle().toString());
        ZipFile zip = new ZipFile(document);
        assertTrue(zip.isEncrypted());
        // The whole export lives in one entry named data.xml.
        FileHeader header = zip.getFileHeader("data.xml");
        // Reading with a wrong password must throw a ZipException of type WRONG_PASSWORD. fail
        // throws an AssertionError, which this catch does not swallow, so a successful read still
        // fails the test.
        zip.setPassword("wrong".toCharArray());
        try (InputStream in = zip.getInputStream(header)) {
            in.readAllBytes();
            fail("opened with a wrong password");
        } catch (ZipException expected) {
            assertEquals(ZipException.Type.WRONG_PASSWORD, expected.getType());
        }
        zip.setPassword("s3cret".toCharArray());
        Document xml;
        try (InputStream in = zip.getInputStream(header)) {
            xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        // There is one series2 element per target, in target order. Inside each are name, unit,
        // value and timestamp elements, and the timestamp is the stored millisecond count as plain
        // text, for example 3000.
        NodeList series = xml.getDocumentElement().getElementsByTagName("series2");
        assertEquals(2, series.getLength());
        Element weight = (Element) series.item(0);
        assertEquals("Weight", weight.getElementsByTagName("name").item(0).getTextContent());
        NodeList weightValues = weight.getElementsByTagName("value");
        assertEquals(2, weightValues.getLength());
        assertEquals("81", weightValues.item(0).getTextContent());
        assertEquals("80.5", weightValues.item(1).getTextContent());
        Element pulse = (Element) series.item(1);
        assertEquals("bpm", pulse.getElementsByTagName("unit").item(0).getTextContent());
        assertEquals("62", pulse.getElementsByTagName("value").item(0).getTextContent());
        assertEquals("3000", pulse.getElementsByTagName("timestamp").item(0).getTextContent());
    }

    @Test
    public void exportWithoutMeasurementsShowsNoDataAndLeavesNoFile() throws Exception {
        // Nothing is seeded here, so the only target the database holds has no measurements.
        ExporterActivity activity = Robolectric.buildActivity(ExporterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        File document = exportToPickedDocument(activity);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The no_data_export message must appear. The picked file, the cache and a measurements
        // entry under the public Downloads directory must all stay empty or absent.
        assertEquals(activity.getString(R.string.no_data_export), shadowOf(dialog).getMessage().toString());
        assertEquals(0, document.length());
        assertEquals(0, activity.getCacheDir().list().length);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertFalse(new File(downloads, "measurements").exists());
    }
}
