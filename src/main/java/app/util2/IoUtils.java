/*
 * Stream helpers: a close that ignores null and swallows failure, and a buffered copy that counts
 * bytes.
 */
package app.util2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@Deprecated
public final class IoUtils {
    /**
     * Only IOException is swallowed; a null argument is ignored.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final IOException ex) {
            }
        }
    }

    @Deprecated
    public static long copy(final InputStream in, final OutputStream out, final boolean close) throws IOException {
        final byte[] buffer = new byte[1024];
        long count = 0L;

        try {
            // Reads up to 1024 bytes at a time until end of stream; the count is the sum of bytes
            // written, so an empty input returns 0.
            for (int read; (read = in.read(buffer, 0, 1024)) != -1; ) {
                out.write(buffer, 0, read);
                count += read;
            }
        } finally {
            // Both streams are closed even when a read or write throws, but only if close is true.
            if (close) {
                closeQuietly(in);
                closeQuietly(out);
            }
        }

        return count;
    }
}
