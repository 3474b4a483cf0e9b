// Stand-in for androidx.core FontRequestWorker.
package fontrequest;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.FontRequest;
import android.util.ArrayMap;
import android.util.LruCache;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class FontRequestLoader {
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    public static ExecutorService executor;
    public static final Object lock = new Object();
    public static final ArrayMap<String, ArrayList<Consumer<TypefaceResult>>> pendingReplies = new ArrayMap<>();

    public static TypefaceResult getFontSync(String cacheId, Context context, FontRequest request, int style) {
        // Always null here; androidx checks the cache, fetches the font and returns a result.
        return null;
    }

    public static class TypefaceResult {
        public Typeface typeface;
    }
}
