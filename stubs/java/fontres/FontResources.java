// Stand-in for androidx.core ResourcesCompat and its FontCallback.
package fontres;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public class FontResources {
    public static final Object lock = new Object();

    public static Typeface load(Context context, int id, TypedValue value, int style, Callback callback, boolean isRequestFromLayoutInflator) {
        return null;
    }

    public abstract static class Callback {
        public abstract void onLoaded(Typeface typeface);

        public abstract void onFailed(int reason);

        public void failAsync(int reason) {
        }
    }
}
