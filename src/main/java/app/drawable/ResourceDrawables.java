package app.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import widget.DrawableManager;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ResourceDrawables {
    public static final Object lock;

    /**
     * Resolution is delegated to the shared DrawableManager, using the given context.
     */
    public static Drawable getDrawable(Context context, int drawableId) {
        return DrawableManager.get().getDrawable(context, drawableId);
    }

    static {
        lock = null;
        new ThreadLocal<>();
        new WeakHashMap<>(0);
    }
}
