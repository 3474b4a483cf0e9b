/*
 * Writes the header row, then one record per measurement, in the job's column order.
 */
package csv;

import holder.ColumnList;

import model.Measurement;

import async.ProgressHolder;

import editor.EditorHolder;

import org.apache.commons.csv.CSVPrinter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RowWriter {
  public final ExportJob job;
  public final List<Measurement> rows;
  public final ProgressHolder progress;

  public RowWriter(ExportJob job, List<Measurement> rows, ProgressHolder progress){
    this.job = job;
    this.rows = rows;
    this.progress = progress;
  }

  public final void writeRows(CsvWriterHolder holder) throws IOException, InterruptedException {
    CSVPrinter writer = holder.csvWriter;
    ColumnList columns = job.columns;
    EditorHolder editor = job.progressTracker;
    List<Column> columnList = (List<Column>) columns.items;

    List<String> headerValues = new ArrayList<>(columnList.size());
    for (Column column : columnList) {
      headerValues.add(column.getTitle());
    }
    // After each record, Thread.interrupted checks and clears the interrupt flag, so cancellation
    // stops the export between records.
    writer.printRecord(headerValues);
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }
    // Each record, the header included, adds one to progress.progress and reports it. With 3
    // measurements there are 4 reports.
    progress.progress++;
    editor.report(progress);

    for (Measurement row : rows) {
      List<String> values = new ArrayList<>(columnList.size());
      for (Column column : columnList) {
        // Cells follow the same column order as the header, so each value lines up with its title.
        values.add(column.getValue(row));
      }
      writer.printRecord(values);
      if (Thread.interrupted()) {
        throw new InterruptedException();
      }
      progress.progress++;
      editor.report(progress);
    }
  }
}
