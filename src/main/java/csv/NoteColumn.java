/*
 * A column giving the measurement's remarks through LabelFormatter.format. Its title arrives as
 * text, not a resource.
 */
package csv;

import model.Measurement;

import com.velderia.measurementtracker.app.csv_export.CsvExportActivity;

import format.LabelFormatter;

public final class NoteColumn extends CsvColumns.BaseColumn {

  public NoteColumn(CsvExportActivity activity, String title) {
    super(activity, title);
  }

  @Override public final String getValue(Measurement metreg) {
    return LabelFormatter.format(metreg.remarks);
  }
}
