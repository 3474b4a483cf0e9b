/*
 * Copies a file's bytes into a stream or into another file. copyToStream leaves the caller's
 * stream open, while copyFile owns and closes the stream it opens.
 */
package files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util2.IoUtils;

public final class FileCopier {
    /**
     * Writes the whole file to the stream; the stream stays open.
     */
    public static void copyToStream(File source, OutputStream out) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            IoUtils.copy(in, out, false);
            // Flushed so that buffered bytes reach the stream's target before the caller goes on.
            out.flush();
        } finally {
            // Only the input opened here is closed.
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Copies the file to target, replacing what is there.
     */
    public static void copyFile(File source, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            copyToStream(source, out);
        } finally {
            // Closed even when copying throws; the exception still propagates to the caller.
            out.close();
        }
    }
}
