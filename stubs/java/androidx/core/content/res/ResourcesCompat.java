// Stand-in for androidx.core ResourcesCompat and its FontCallback.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public class ResourcesCompat {
    public static final Object sColorStateCacheLock = new Object();

    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontCallback fontCallback, boolean isRequestFromLayoutInflator) {
        // Always null here, whereas the library loads and returns the font.
        return null;
    }

    public abstract static class FontCallback {
        public abstract void onFontRetrieved(Typeface typeface);

        public abstract void onFontRetrievalFailed(int reason);

        public void callbackFailAsync(int reason) {
        }
    }
}
