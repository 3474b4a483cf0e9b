// Stand-in for an androidx.core FontRequestWorker Callable that fetches a font.
package fontrequest;

import android.content.Context;
import android.provider.FontRequest;

import java.util.concurrent.Callable;

public class AsyncFontCallable implements Callable<FontRequestLoader.TypefaceResult> {
    public AsyncFontCallable(String cacheId, Context context, FontRequest request, int style) {
    }

    @Override
    public FontRequestLoader.TypefaceResult call() {
        // Always null here; androidx returns the fetched font result.
        return null;
    }
}
