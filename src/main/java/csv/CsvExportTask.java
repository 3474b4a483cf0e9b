/*
 * A background command that writes one measurement target's measurements as UTF-8 CSV into a temp
 * file in the activity's cache directory. The constructor fixes the columns. start stores the
 * progress listener, which compute passes to ExportJob, so start must run first for progress to
 * arrive. compute returns the file on success and deletes it on any failure.
 */
package csv;

import com.velderia.measurementtracker.R;

import holder.ColumnList;

import output.OutputConfig;

import model.MeasurementTarget;

import async.AsyncCommand;
import async.AsyncCommandTask;

import com.velderia.measurementtracker.app.csv_export.CsvExportActivity;

import registry.ClassRegistry;

import text.DecimalInput;

import measurement.store.MeasurementDao;

import format.LabelFormatter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class CsvExportTask implements AsyncCommand {

  public final MeasurementDao source;
  public final MeasurementTarget profile;
  public final ColumnList columns;
  public final CsvExportActivity activity;

  public final char separator;
  public AsyncCommandTask listener;

  public CsvExportTask(CsvExportActivity activity, MeasurementDao source, MeasurementTarget profile,
      ExportOptions options) {
    new LabelFormatter(activity);
    CsvColumns columns = new CsvColumns(activity, profile);
    this.activity = activity;
    this.source = source;
    this.profile = profile;
    // Uses the default locale's decimal separator, for example ',' under a German locale.
    this.separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();

    List<Column> result = new ArrayList<>();
    result.add(new DateColumn(columns, activity));
    // The note column is titled with the target's normalized name. A blank name falls back to the
    // hint string formatted with the target's id.
    String normalizedName = DecimalInput.normalize(profile.name);
    if (DecimalInput.isBlank(normalizedName)) {
      normalizedName = activity.getString(R.string.measurement_target_name_hint_with_id, profile.id);
    }
    result.add(new NoteColumn(activity, normalizedName));
    result.add(new NameColumn(activity, R.string.csv_column_name));
    result.add(new ValueColumn(activity, R.string.csv_column_value));

    ColumnList columnList = new ColumnList();
    // Copied and wrapped unmodifiable, so the column order stays date, note, name, value.
    columnList.items = Collections.unmodifiableList(new ArrayList<>(result));
    this.columns = columnList;
    listener = null;
  }

  @Override
  public final Object compute() throws InterruptedException, ExecutionException {
    File tempFile = null;
    try {
      try {
        tempFile = File.createTempFile("csv_export", ".tmp", activity.getCacheDir());
        // Creating the file reserves a unique name. Deleting it right away leaves only that name
        // for the writer.
        tempFile.delete();

        OutputConfig output = new OutputConfig();
        output.file = tempFile;
        output.charset = StandardCharsets.UTF_8;

        ExportJob exportJob = new ExportJob(source, profile, columns, output);
        exportJob.progressTracker.listener = listener;
        exportJob.run();
        return tempFile;
      } catch (IOException e) {
        throw new ExecutionException(e);
      }
    } catch (Throwable t) {
      // Catches everything, including an InterruptedException from RowWriter, so a partial file is
      // removed before rethrowing.
      if (tempFile != null) {
        try {
          tempFile.delete();
        } catch (RuntimeException ignored) {
        }
      }
      throw t;
    }
  }

  @Override
  public final void start(AsyncCommandTask listener) {
    this.listener = listener;
  }

  static {
    ClassRegistry.register(CsvExportTask.class);
  }
}
