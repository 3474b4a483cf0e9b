/*
 * Runs one CSV export. It counts the target's measurements and stops if there are none. Otherwise
 * it loads them and hands a RowWriter to the OutputConfig. Progress flows through progressTracker,
 * whose listener CsvExportTask sets before run.
 */
package csv;

import holder.ColumnList;

import output.OutputConfig;

import model.Measurement;
import model.MeasurementTarget;

import async.ProgressHolder;

import registry.ClassRegistry;

import measurement.store.MeasurementDao;
import measurement.store.MeasurementsQuery;

import editor.EditorHolder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class ExportJob {

  public final MeasurementDao source;

  public final MeasurementTarget profile;

  public final ColumnList columns;

  public final OutputConfig writer;

  public final EditorHolder progressTracker;

  public ExportJob(MeasurementDao source, MeasurementTarget profile, ColumnList columns,
      OutputConfig writer) {
    this.source = source;
    this.profile = profile;
    this.columns = columns;
    this.writer = writer;
    this.progressTracker = new EditorHolder(21);
  }

  public final void run() throws InterruptedException, ExecutionException {

    final long trainingId = profile.id;
    final int count = source.countMeasurements(trainingId);

    // With zero measurements nothing is written, not even the header row.
    if (count <= 0) {
      return;
    }

    // one step for the header row plus one per measurement
    final ProgressHolder progress = new ProgressHolder(count + 1);
    // Reported before any row is written, so the listener learns the total first. For 10
    // measurements the total is 11.
    progressTracker.report(progress);
    final List<Measurement> rows = source.dbHelper.runInTransaction(new MeasurementsQuery(profile.id), false);

    try {
      writer.write(new RowWriter(this, rows, progress));
    } catch (IOException e) {
      // Write failures surface as ExecutionException, like the other failures of the task.
      throw new ExecutionException(e);
    }
  }

  static {
      ClassRegistry.register(ExportJob.class);
  }
}
