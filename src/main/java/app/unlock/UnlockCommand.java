/*
 * Imports a zip file named by a content Uri as an AsyncCommand. start stores the task, which
 * compute later sets as the extractor's progress listener, so start must come first. compute
 * copies the Uri's content to a temporary cache file, opens it as a ZipArchive with the password
 * if one was given, and hands it with a new MeasurementDao to ZipExtractor, returning its
 * countEntries result.
 */
package app.unlock;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

import archive.ZipArchive;
import async.AsyncCommand;
import async.AsyncCommandTask;
import app.crypto.CryptoException;
import app.util2.IoUtils;
import measurement.store.MeasurementDao;
import model.DefaultDateProvider;
import registry.ClassRegistry;

/**
 * Imports the zip file behind a Uri: copies it to a file in the cache, opens it with the password
 * and lets ZipExtractor store its data. Returns the number of stored measurements.
 */
public final class UnlockCommand implements AsyncCommand<Integer> {

    public final Context context;
    public final Uri fileUri;
    public final String password;
    public AsyncCommandTask<Integer> task;

    static {
        // Runs once, when the class is first initialized, registering it with ClassRegistry.
        ClassRegistry.register(UnlockCommand.class);
    }

    public UnlockCommand(final PasswordActivity activity, final Uri fileUri, final String password) {
        // Only the application context is kept, so the command holds no reference to the activity.
        this.context = activity.getApplicationContext();
        this.fileUri = fileUri;
        this.password = password;
    }

    @Override
    public void start(final AsyncCommandTask<Integer> task) {
        this.task = task;
    }

    /**
     * Failures of reading, decrypting or accessing the file are handed on as ExecutionException,
     * as the task expects; the copy in the cache is always deleted.
     */
    @Override
    public Integer compute() throws InterruptedException, ExecutionException {
        File zipFile = null;
        try {
            // the zip is read from a file, so the content is copied first
            zipFile = File.createTempFile("import", ".tmp", this.context.getCacheDir());
            final InputStream input = this.context.getContentResolver().openInputStream(this.fileUri);
            // openInputStream can return null; that becomes an IOException so it reaches the
            // caller as an ExecutionException.
            if (input == null) {
                throw new IOException("cannot open " + this.fileUri);
            }
            IoUtils.copy(input, new FileOutputStream(zipFile), true);

            final ZipArchive zip = new ZipArchive(zipFile.getPath());
            if (this.password != null) {
                zip.setPassword(this.password.toCharArray());
            }
            final MeasurementDao dao = new DefaultDateProvider(this.context).createMeasurementDao();
            final ZipExtractor extractor = new ZipExtractor(zip, dao);
            extractor.progressNotifier.listener = this.task;
            return extractor.countEntries();
        } catch (final CryptoException ex) {
            throw new ExecutionException(ex);
        } catch (final IOException ex) {
            throw new ExecutionException(ex);
        } catch (final SecurityException ex) {
            throw new ExecutionException(ex);
        } catch (final IllegalStateException ex) {
            throw new ExecutionException(ex);
        } finally {
            // zipFile is still null only if createTempFile failed, so there is no file to delete.
            if (zipFile != null) {
                zipFile.delete();
            }
        }
    }
}
