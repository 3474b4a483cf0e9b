// Stand-in for the androidx.core ResourcesCompat Runnable that hands a typeface to its callback.
package fontres;

import android.graphics.Typeface;


public class TypefaceCallbackTask implements Runnable {
    public TypefaceCallbackTask(FontResources.Callback callback, Typeface typeface) {
    }

    @Override
    public void run() {
    }
}
