/*
 * Applies a loaded font to the CollapsingTextHelper held in a LabelHolder unless this callback has
 * been cancelled. Before applying, it marks whatever callback the helper stores as
 * pendingFontCallback as cancelled, which may be this one, so later results through that callback
 * are dropped. On failure it falls back to the typeface given at construction.
 */
package text.appearance;

import android.graphics.Typeface;
import android.view.View;

import com.google.android.material.internal.CollapsingTextHelper;

import label.LabelHolder;
import loading.LoadRequest;

public final class PendingFontCallback extends FontCallback {
    public final Typeface typeface;
    public boolean cancelled;
    public final LabelHolder holder;

    public PendingFontCallback(LabelHolder holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override
    public final void onFontFailed(int errorCode) {
        if (!cancelled) {
            // holder.label must be a CollapsingTextHelper or this cast throws ClassCastException.
            CollapsingTextHelper collapsingText = (CollapsingTextHelper) holder.label;
            PendingFontCallback pending = collapsingText.pendingFontCallback;
            if (pending != null) {
                pending.cancelled = true;
            }
            // On failure the typeface passed at construction is used, and recalculate runs
            // only when the reference actually changes.
            Typeface old = collapsingText.typeface;
            Typeface typeface = this.typeface;
            if (old != typeface) { collapsingText.typeface = typeface; collapsingText.recalculate(); }
        }
    }

    @Override
    public final void onFontLoaded(Typeface typeface, boolean fromMemoryCache) {
        if (!cancelled) {
            CollapsingTextHelper collapsingText = (CollapsingTextHelper) holder.label;
            PendingFontCallback pending = collapsingText.pendingFontCallback;
            if (pending != null) {
                pending.cancelled = true;
            }
            // Comparing references means a repeated delivery of the same typeface does not trigger
            // another recalculate.
            if (collapsingText.typeface != typeface) {
                collapsingText.typeface = typeface;
                collapsingText.recalculate();
            }
        }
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
