/*
 * Resolves a drawable resource id to a Drawable by passing the request and its context to the
 * shared ResourceManagerInternal instance.
 */
package app.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

/**
 * Lint's restricted-API check is suppressed because ResourceManagerInternal is internal to
 * AndroidX.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceDrawables {
    public static final Object lock;

    /**
     * Resolution is delegated to the shared ResourceManagerInternal, using the given context.
     */
    public static Drawable getDrawable(Context context, int drawableId) {
        return ResourceManagerInternal.get().getDrawable(context, drawableId);
    }

    static {
        lock = null;
        new ThreadLocal<>();
        new WeakHashMap<>(0);
    }
}
