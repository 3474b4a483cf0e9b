// Stand-in for the androidx.core ResourcesCompat Runnable that hands a typeface to its callback.
package fontres;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public class TypefaceCallbackTask implements Runnable {
    public TypefaceCallbackTask(ResourcesCompat.FontCallback callback, Typeface typeface) {
    }

    /**
     * Empty here; androidx calls onFontRetrieved.
     */
    @Override
    public void run() {
    }
}
