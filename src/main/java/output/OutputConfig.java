/*
 * Writes CSV text to a file. write opens the file in the set charset, lets a RowWriter emit its
 * rows through a CsvWriterHolder, then flushes and closes it. file and charset must be set before
 * write is called.
 */
package output;

import csv.CsvWriterHolder;
import csv.RowWriter;

import app.util2.IoUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Where and how the CSV text is written: the file and its encoding.
 */
public final class OutputConfig {
    public File file;
    public Charset charset;

    /**
     * Opens the file, hands a CSV writer on it to the rows, then flushes and closes it.
     */
    public void write(RowWriter rows) throws IOException, InterruptedException {
        // FileOutputStream replaces any existing content of the file.
        final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charset));
        try {
            final CsvWriterHolder holder = new CsvWriterHolder(writer);
            rows.writeRows(holder);
            holder.csvWriter.flush();
            writer.close();
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }
}
