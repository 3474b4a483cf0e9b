/*
 * Presents another drawable as its own: size, padding, opacity, state, tint, alpha, level and
 * bounds calls go straight to wrapped. When this object serves as a drawable's callback, it passes
 * invalidation and scheduling requests on to its own callback. The wrapped field must be set
 * before any of these methods run, because none of them checks it for null. draw, setHotspot,
 * setHotspotBounds, setState and setVisible are not final, so a subclass can change them.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

/**
 * Forwards drawing and state calls to the wrapped drawable.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {

    /**
     * Public and reassignable. A new drawable takes effect on the next forwarded call, but it only
     * gets this wrapper's bounds at the wrapper's next bounds change.
     */
    public Drawable wrapped;

    @Override
    public void draw(final Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public final Drawable getCurrent() {
        // Delegates to the wrapped drawable, so the result comes from it rather than being this
        // wrapper.
        return wrapped.getCurrent();
    }

    @Override
    public final int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public final boolean getPadding(final Rect rect) {
        return wrapped.getPadding(rect);
    }

    @Override
    public final int[] getState() {
        return wrapped.getState();
    }

    @Override
    public final Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public final void invalidateDrawable(final Drawable drawable) {
        // The drawable argument is ignored: whichever drawable asks, invalidateSelf passes the
        // request to this wrapper's own callback, so the wrapper's host redraws.
        invalidateSelf();
    }

    @Override
    public final boolean isAutoMirrored() {
        return wrapped.isAutoMirrored();
    }

    @Override
    public final boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        wrapped.jumpToCurrentState();
    }

    @Override
    public final void onBoundsChange(final Rect rect) {
        // Android calls this when setBounds changes this wrapper's bounds; copying them makes the
        // wrapped drawable draw into the same rectangle.
        wrapped.setBounds(rect);
    }

    @Override
    public final boolean onLevelChange(final int i) {
        // setLevel on the wrapper reports a change only when the wrapped drawable reports one.
        return wrapped.setLevel(i);
    }

    @Override
    public final void scheduleDrawable(final Drawable drawable, final Runnable runnable, final long l) {
        // As with invalidation, the runnable is scheduled through this wrapper's callback and the
        // drawable argument is ignored; unscheduleDrawable below does the same in reverse.
        scheduleSelf(runnable, l);
    }

    @Override
    public final void setAlpha(final int i) {
        wrapped.setAlpha(i);
    }

    @Override
    public final void setAutoMirrored(final boolean bool) {
        wrapped.setAutoMirrored(bool);
    }

    @Override
    public final void setChangingConfigurations(final int configuration) {
        wrapped.setChangingConfigurations(configuration);
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(final boolean bool) {
        wrapped.setDither(bool);
    }

    @Override
    public final void setFilterBitmap(final boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(final float x, final float y) {
        wrapped.setHotspot(x, y);
    }

    @Override
    public void setHotspotBounds(final int left, final int top, final int right, final int bottom) {
        wrapped.setHotspotBounds(left, top, right, bottom);
    }

    @Override
    public boolean setState(final int[] stateSet) {
        return wrapped.setState(stateSet);
    }

    @Override
    public final void setTint(final int tintColor) {
        wrapped.setTint(tintColor);
    }

    @Override
    public final void setTintList(final ColorStateList colorStateList) {
        wrapped.setTintList(colorStateList);
    }

    @Override
    public final void setTintMode(final PorterDuff.Mode mode) {
        wrapped.setTintMode(mode);
    }

    @Override
    public boolean setVisible(final boolean visible, final boolean restart) {
        return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
    }

    @Override
    public final void unscheduleDrawable(final Drawable drawable, final Runnable runnable) {
        unscheduleSelf(runnable);
    }

}
