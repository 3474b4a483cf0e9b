/*
 * Declares a BaseView subclass that takes part in Material's circular reveal support by
 * implementing the CircularRevealWidget contract: cache build and teardown, an overlay drawable, a
 * scrim color and the reveal geometry.
 */
package app.reveal;

import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import view.BaseView;

public class CircularRevealView
        extends BaseView
        implements CircularRevealWidget {

    /**
     * Marked final, so subclasses cannot replace how the reveal cache is built.
     */
    @Override
    public final void buildCircularRevealCache() {
        throw null;
    }

    /**
     * Also final, keeping cache teardown paired with the final build method above.
     */
    @Override
    public final void destroyCircularRevealCache() {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    /**
     * Reveal geometry is exchanged as a CircularRevealWidget.RevealInfo, the same type
     * setRevealInfo accepts.
     */
    @Override
    public CircularRevealWidget.RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        throw null;
    }

    @Override
    public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
        throw null;
    }
}
