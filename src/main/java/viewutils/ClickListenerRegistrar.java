/*
 * Attaches one click listener to many views and sets visibility. Each method checks for null
 * views, so callers can pass lookups that found nothing.
 */
package viewutils;

import android.app.Activity;
import android.view.View;

/**
 * Click and visibility helpers that pass over missing views.
 */
public class ClickListenerRegistrar {
    public static void register(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static <T extends Activity & View.OnClickListener> void register(T activity, int... viewIds) {
        for (int id : viewIds) {
            // The activity is the listener; an id with no view in the layout yields null, which
            // the other overload skips.
            register(activity, activity.findViewById(id));
        }
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
