/*
 * Wraps another FontCallback. A loaded font is first applied to the stored TextPaint through the
 * TextAppearance and then passed on with its fromMemoryCache flag. Failures are passed on without
 * touching the paint. The remaining hooks do nothing, inflateView returns null and isValid returns
 * true.
 */
package text.appearance;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import loading.LoadRequest;

public final class ForwardingFontCallback extends FontCallback {
    public final TextPaint paint;
    public final FontCallback callback;
    public final TextAppearance textAppearance;

    public ForwardingFontCallback(TextAppearance textAppearance, TextPaint paint, FontCallback callback) {
        this.textAppearance = textAppearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontLoaded(Typeface typeface, boolean fromMemoryCache) {
        textAppearance.applyFontToPaint(paint, typeface);
        callback.onFontLoaded(typeface, fromMemoryCache);
    }

    @Override
    public final void onFontFailed(int errorCode) {
        callback.onFontFailed(errorCode);
    }

    @Override
    public void onLoadStarted(LoadRequest request) {
    }

    @Override
    public void onLoadResult(Object result) {
    }

    @Override
    public View inflateView(int layoutRes) {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
