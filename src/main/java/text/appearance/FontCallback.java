/*
 * An abstract callback for font loading results and related hooks. Its one concrete method,
 * writeStream, copies an InputStream into a file. writeStream casts this to FileStreams.FileSink,
 * so it works only on such instances. It appends when the sink's modes contain APPEND and
 * truncates the file otherwise.
 */
package text.appearance;

import android.graphics.Typeface;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

import errors.Failures;
import iosupport.FileStreams;
import iosupport.ResourceCloser;
import app.util2.IoUtils;
import iosupport.WriteMode;
import loading.LoadRequest;

public abstract class FontCallback {
    public abstract void onFontLoaded(Typeface typeface, boolean fromMemoryCache);

    public abstract void onFontFailed(int errorCode);

    public abstract void onLoadStarted(LoadRequest request);
    public abstract void onLoadResult(Object result);

    public abstract View inflateView(int layoutRes);
    public abstract boolean isValid();

    public void writeStream(InputStream inputStream) {
        ResourceCloser closer = new ResourceCloser(ResourceCloser.defaultSuppressor);
        try {
            FileStreams.FileSink sink = (FileStreams.FileSink) this;
            Set mode = sink.modes;
            OutputStream out = mode.contains(WriteMode.APPEND)
                    ? new java.io.FileOutputStream(sink.file, true)
                    : new java.io.FileOutputStream(sink.file);
            // The stream is registered with the closer right after opening, so finally closes it
            // even if the copy fails.
            closer.stack.addFirst(out);
            IoUtils.copy(inputStream, out, false);
            out.flush();
        } catch (Throwable e) {
            // The throwable is recorded on the closer before rethrowing. Unchecked throwables
            // propagate as they are, and checked ones are wrapped in RuntimeException.
            closer.thrown = e;
            Failures.throwIfUnchecked(e);
            throw new RuntimeException(e);
        } finally {
            closer.close();
        }
    }
}
