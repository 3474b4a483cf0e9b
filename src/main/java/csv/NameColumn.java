/*
 * A column whose cell is the name of the measurement's target, titled from a string resource.
 */
package csv;

import model.Measurement;

import com.velderia.measurementtracker.app.csv_export.CsvExportActivity;

public final class NameColumn extends CsvColumns.BaseColumn {
  public NameColumn(CsvExportActivity activity, int title) {
    super(activity, title);
  }

  @Override public final String getValue(Measurement metreg) {
    return metreg.target.name;
  }
}
