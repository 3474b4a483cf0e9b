/*
 * Robolectric tests run the chart screen for one target. The target comes from getOrCreateTargetId
 * and gets four measurements: two in an earlier year and two in the month passed through the
 * yearMonth extra. The tests switch chart types from the menu and read the plotted values back
 * from the Measurement objects attached to the chart entries. They also check that the last choice
 * is restored on the next start, that tapping a point fills the date and value rows, and that
 * exporting writes a PNG to the cache and shows a preview that hides the export item until it is
 * dismissed.
 */
package com.velderia.measurementtracker.app.measurement.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.velderia.measurementtracker.R;

import app.datetime.LocalDateTimeValue;
import app.datetime.YearMonthValue;
import database.Database;
import database.StringBinder;
import format.LabelFormatter;
import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;
import model.Measurement;
import preview.ChartPreviewFragment;
import sql.SqlExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementChartActivityTest {
    /**
     * Assigned in setUp before each test, then used both when seeding rows and when building the
     * launch intent.
     */
    private long targetId;

    @Before
    public void setUp() {
        AppDataSource dataSource = new AppDataSource(RuntimeEnvironment.getApplication());
        // The id comes from getOrCreateTargetId called on a StringBinder built over a
        // MeasurementDao. The inserts below and the intent in start both use it.
        targetId = new StringBinder(new MeasurementDao(dataSource)).getOrCreateTargetId();
        SQLiteDatabase db = Database.open(dataSource, true);
        // The values are chosen so that each chart type keeps a different subset: two values in
        // the earlier year and two in the month the chart is opened on.
        insert(db, LocalDateTime.of(2023, 6, 10, 12, 0), "70.5");
        insert(db, LocalDateTime.of(2023, 6, 20, 12, 0), "71");
        insert(db, LocalDateTime.of(2024, 1, 5, 12, 0), "72");
        insert(db, LocalDateTime.of(2024, 1, 25, 12, 0), "73.5");
        db.close();
    }

    private void insert(SQLiteDatabase db, LocalDateTime time, String value) {
        SqlExecutor.execute(db, "INSERT INTO measurements(measurement_timestamp, measurement_time_respected,"
                + " measured_value, measurement_remarks, measurement_target_id, when_created, last_modified)"
                + " VALUES(?, 1, ?, '', ?, 0, 0)",
                time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), value, targetId);
    }

    private MeasurementChartActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeasurementChartActivity.class)
                .putExtra("measurementTargetId", targetId)
                .putExtra("yearMonth", new YearMonthValue(2024, 1));
        MeasurementChartActivity activity =
                Robolectric.buildActivity(MeasurementChartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void choose(MeasurementChartActivity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first through the view tree under the chart fragment's container and returns
     * the first LineChart found, or null when there is none.
     */
    private static LineChart chart(View view) {
        if (view instanceof LineChart) {
            return (LineChart) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            LineChart chart = chart(((ViewGroup) view).getChildAt(i));
            if (chart != null) {
                return chart;
            }
        }
        return null;
    }

    private static List<String> chartValues(MeasurementChartActivity activity) {
        // Reads only the first data set. Each entry carries its Measurement as data, so the values
        // are compared as the stored strings, for example 73.5, rather than as floats.
        ILineDataSet set = chart(activity.findViewById(R.id.chartFragment)).getData().getDataSetByIndex(0);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            values.add(((Measurement) set.getEntryForIndex(i).getData()).value);
        }
        return values;
    }

    @Test
    public void eachChartTypeShowsItsMeasurementsAndIsKeptForTheNextStart() {
        MeasurementChartActivity activity = start();
        // January 2024, led by the last earlier measurement.
        assertEquals(Arrays.asList("71", "72", "73.5"), chartValues(activity));
        // The yearly view keeps only the two values from the requested year, with no earlier value
        // in front. The whole-period view keeps all four, and with this data the 90-day view gives
        // the same three values as the first view.
        choose(activity, R.id.yearlyMenuItem);
        assertEquals(Arrays.asList("72", "73.5"), chartValues(activity));
        choose(activity, R.id.wholePeriodMenuItem);
        assertEquals(Arrays.asList("70.5", "71", "72", "73.5"), chartValues(activity));
        choose(activity, R.id.last90DayMenuItem);
        assertEquals(Arrays.asList("71", "72", "73.5"), chartValues(activity));
        // Yearly is chosen last so that the next start has a stored choice to restore.
        choose(activity, R.id.yearlyMenuItem);

        // A second activity started in the same test must come up titled chart_menu_yearly and
        // show only the two values from the current year.
        MeasurementChartActivity next = start();
        assertEquals(next.getString(R.string.chart_menu_yearly), next.getTitle().toString());
        assertEquals(Arrays.asList("72", "73.5"), chartValues(next));
    }

    @Test
    public void tappingAPointShowsItsDateAndValue() {
        MeasurementChartActivity activity = start();
        TextView value = activity.findViewById(R.id.row_value);
        // Before any tap the value row shows the latest measurement.
        assertEquals("73.5", value.getText().toString());

        LineChart chart = chart(activity.findViewById(R.id.chartFragment));
        // Index 1 is 72, because index 0 is the earlier value plotted in front of the month.
        Entry entry = chart.getData().getDataSetByIndex(0).getEntryForIndex(1);
        float[] point = {entry.getX(), entry.getY()};
        // Converts the entry's chart coordinates to screen pixels in place, using the right-axis
        // transformer, so the touch lands on that point.
        chart.getTransformer(YAxis.AxisDependency.RIGHT).pointValuesToPixel(point);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot and time make a tap. The idle then lets the resulting
        // selection update the date and value rows.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point[0], point[1], 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("72", value.getText().toString());
        // The expected text comes from the app's own LabelFormatter, so the check does not depend
        // on the locale's date format.
        String date = new LabelFormatter(activity).dateLabel(new LocalDateTimeValue(LocalDateTime.of(2024, 1, 5, 12, 0)));
        assertEquals(date, ((TextView) activity.findViewById(R.id.row_date)).getText().toString());
    }

    @Test
    public void exportWritesAPngAndShowsItUntilDismissed() throws IOException {
        MeasurementChartActivity activity = start();
        choose(activity, R.id.exportMenuItem);

        // Exactly one file with the measurement_tracker_ prefix must be in the cache after the
        // export.
        File[] files = activity.getCacheDir().listFiles((dir, name) -> name.startsWith("measurement_tracker_"));
        assertEquals(1, files.length);
        byte[] signature = new byte[4];
        try (FileInputStream in = new FileInputStream(files[0])) {
            assertEquals(4, in.read(signature));
        }
        // Bytes 1 to 3 of the PNG file signature spell PNG in ASCII. Reading the first four bytes
        // and checking them shows that an image was written, not just a file.
        assertEquals("PNG", new String(signature, 1, 3, "US-ASCII"));
        // While the preview dialog is open, its fragment is registered under
        // ChartPreviewFragment.TAG and the export menu item is hidden.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ChartPreviewFragment.TAG) != null);
        AlertDialog preview = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertFalse(activity.exportItem.isVisible());

        // Dismissing with the negative button must bring back the export item and leave the ad
        // view visible.
        preview.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.exportItem.isVisible());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }
}
