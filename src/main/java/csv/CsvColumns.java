/*
 * Shared context for the CSV column classes, plus the base class that gives each column a
 * LabelFormatter and a fixed title.
 */
package csv;

import model.MeasurementTarget;

import app.datetime.ZoneValue;

import com.velderia.measurementtracker.app.csv_export.CsvExportActivity;

import database.Database;

import format.LabelFormatter;

public final class CsvColumns {

    /**
     * Read once when built, so every row of one export is converted into the same zone.
     */
    public final ZoneValue zone = Database.currentZone();

    public CsvColumns(CsvExportActivity activity, MeasurementTarget target) {
    }

    public abstract static class BaseColumn implements Column {

        public final LabelFormatter helper;
        public final String title;

        /**
         * Resolves the title from a string resource.
         */
        public BaseColumn(CsvExportActivity activity, int titleRes) {
            helper = new LabelFormatter(activity);
            title = activity.getString(titleRes);
        }

        public BaseColumn(CsvExportActivity activity, String title) {
            helper = new LabelFormatter(activity);
            this.title = title;
        }

        @Override
        public final String getTitle() {
            return title;
        }
    }
}
