/*
 * Runs an export as an async command: compute reserves a temporary file in the activity's cache
 * directory, wraps it in an EncryptedFile and has XmlExportWriter write the measurement data into
 * it. The progress listener stored by start is passed on to that writer, so start must be called
 * before compute for progress to reach it. On success the File is returned; on any failure the
 * partial file is deleted and IOException or CryptoException is rethrown as ExecutionException.
 */
package app.export;

import registry.ClassRegistry;

import com.velderia.measurementtracker.app.exporter.ExporterActivity;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import archive.EncryptedFile;

import app.crypto.CryptoException;

import async.AsyncCommand;
import async.AsyncCommandTask;

import measurement.store.MeasurementDao;

public final class ExportCallable implements AsyncCommand {
    static {
        ClassRegistry.register(ExportCallable.class);
    }

    public final ExporterActivity activity;
    public final MeasurementDao dataSource;
    public final String password;
    /**
     * Set only by start and null until then; compute reads it once, when it builds the writer.
     */
    public AsyncCommandTask progressListener;

    public ExportCallable(final ExporterActivity activity, final MeasurementDao dataSource, final String password) {
        super();

        this.activity = activity;
        this.dataSource = dataSource;
        this.password = password;
        this.progressListener = null;
    }

    public Object compute() throws InterruptedException, ExecutionException {
        File outputFile = null;

        try {
            // Create temporary output file
            outputFile = File.createTempFile("export", ".tmp", this.activity.getCacheDir());
            // createTempFile only reserves a unique name here; the empty file is removed so that
            // just its path is handed to EncryptedFile.
            outputFile.delete();
            final EncryptedFile encryptedFile = new EncryptedFile(outputFile);

            // Write the content of the measurement tracker to the file
            final XmlExportWriter exporter = new XmlExportWriter(this.dataSource, encryptedFile, this.password);
            exporter.progress.listener = this.progressListener;
            exporter.writeXml();

            // Return file to caller
            final Object result = outputFile;
            // Clearing the local keeps the finally block from deleting the file that is being
            // returned.
            outputFile = null;

            // Return the result of the operation
            return result;
        } catch (final IOException ex) {
            throw new ExecutionException(ex);
        } catch (final CryptoException ex) {
            throw new ExecutionException(ex);
        } finally {
            // Clean up temp file on exception
            if (outputFile != null) {
                try {
                    // Reached on every failure path, including an InterruptedException from
                    // writeXml, so a cancelled export leaves no partial file behind.
                    outputFile.delete();
                } catch (final RuntimeException ex) {
                }
            }
        }
    }

    public void start(final AsyncCommandTask progressListener) {
        this.progressListener = progressListener;
    }
}
