/*
 * Turns measurements into chart entries on a Timeline, whose x is minutes since a zoned start.
 * Timeline converts both ways between x and date-times, and lastEntry scans a built data set,
 * reading back the Measurement that each entry carries.
 */
package chartdata;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import app.datetime.LocalDateTimeValue;
import app.datetime.ZoneValue;
import model.Measurement;

/**
 * Chart data on a timeline. An entry's x is the number of minutes from the timeline's start, taken
 * in its zone; y is the measured value; the entry carries its Measurement.
 */
public class TimelineChartData {
    public final Timeline timeline;

    public TimelineChartData(Timeline timeline, ChartStyle style) {
        this.timeline = timeline;
    }

    /**
     * One entry per measurement, in list order. A value that is not a number gets no entry.
     */
    public static MeasurementDataSet createDataSet(List<Measurement> measurements, Timeline timeline,
                                                   ChartStyle style) {
        final List<Entry> entries = new ArrayList<>(measurements.size());
        for (final Measurement measurement : measurements) {
            final float value;
            try {
                // A skipped measurement leaves no entry, so entry indexes need not match list
                // indexes.
                value = Float.parseFloat(measurement.value);
            } catch (final NumberFormatException ignore) {
                continue;
            }
            // Example: with a start of 08:00 and a measurement at 09:30 in the same zone, x =
            // 5,400,000 / 60000 = 90.
            entries.add(new Entry(timeline.offsetOf(measurement.timestamp), value, measurement));
        }
        return new MeasurementDataSet(entries, style);
    }

    /**
     * The x scale: minutes from a start date-time in a zone.
     */
    public static final class Timeline {
        public final ZoneValue zone;
        public final LocalDateTimeValue start;
        public final long startMillis;

        public Timeline(ZoneValue zone, LocalDateTimeValue start) {
            this.zone = zone;
            this.start = start;
            // The start is fixed to epoch milliseconds once, so every offset is a plain
            // subtraction. Across a daylight-saving change, x counts elapsed minutes, not
            // wall-clock ones.
            this.startMillis = start.dateTime.atZone(zone.zone).toInstant().toEpochMilli();
        }

        /** The x of a date-time, in whole minutes. */
        public int indexOf(LocalDateTimeValue dateTime) {
            // The cast truncates toward zero: 90.5 gives 90, and -0.5 gives 0.
            return (int) offsetOf(dateTime.dateTime.atZone(zone.zone).toInstant().toEpochMilli());
        }

        /** The x of a timestamp. */
        public float offsetOf(long timestamp) {
            return (timestamp - startMillis) / 60000f;
        }

        /** The date-time at x. */
        public LocalDateTimeValue dateTimeAt(float x) {
            // Rounds to whole milliseconds; x = 90 maps back to the start plus 5,400,000 ms.
            return new LocalDateTimeValue(startMillis + Math.round(x * 60000d), zone);
        }

        /**
         * The last entry, or with a measurement given, the last entry before that measurement's
         * time; null if there is none.
         */
        public static Entry lastEntry(MeasurementDataSet dataSet, Measurement before) {
            Entry last = null;
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                final Entry entry = dataSet.getEntryForIndex(i);
                // The break assumes the entries are in time order: it stops at the first one at or
                // after the given time. Every entry must carry a Measurement, as createDataSet's
                // entries do.
                if (before != null && ((Measurement) entry.getData()).timestamp >= before.timestamp) {
                    break;
                }
                last = entry;
            }
            return last;
        }
    }
}
