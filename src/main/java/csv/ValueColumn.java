/*
 * A column whose cell is the measurement's stored value string, titled from a string resource.
 */
package csv;

import model.Measurement;

import com.velderia.measurementtracker.app.csv_export.CsvExportActivity;

public final class ValueColumn extends CsvColumns.BaseColumn {
  public ValueColumn(CsvExportActivity activity, int title) {
    super(activity, title);
  }

  @Override public final String getValue(Measurement metreg) {
    return metreg.value;
  }
}
