/*
 * A Writer that sends its text, one line per log call, to the debug log under a fixed tag.
 * Characters build up in a buffer until a newline or a flush.
 */
package app.util;

import android.util.Log;

import java.io.Writer;

@Deprecated
public final class LogWriter extends Writer {
     public final String tag = "FragmentManager";
     public final StringBuilder buffer = new StringBuilder(128);

    @Override
    public final void write(char[] cbuf, int off, int len) {
        // A newline is not kept; it ends the current line, so "a\nb" logs "a" at once and holds
        // "b" until the next newline, flush or close.
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
        }
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

    /**
     * Just flush any remaining output.
     */
    @Override
    public final void close() {
        flushBuffer();
    }

    public final void flushBuffer() {
        // An empty buffer logs nothing, so blank lines and repeated flushes produce no log
        // entries.
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }
}
