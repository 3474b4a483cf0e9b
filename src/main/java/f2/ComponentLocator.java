/*
 * Stores one value per activity in a fragment that the framework keeps across configuration
 * changes, looked up by a fixed tag.
 */
package f2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The activity's selected target id, kept across the activity's recreation in a retained fragment
 * without a view.
 */
public final class ComponentLocator extends Fragment {
    private static final String TAG = "f2.ComponentLocator";

    /** Null until the activity chooses a target. */
    public Long selectedTargetId;

    public ComponentLocator() {
        // Retained, so the same instance and its field survive the activity being recreated.
        setRetainInstance(true);
    }

    /**
     * The activity's locator; the first call adds it.
     */
    public static ComponentLocator get(FragmentActivity activity) {
        ComponentLocator locator = (ComponentLocator) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (locator == null) {
            locator = new ComponentLocator();
            // commitNow adds the fragment at once, so a second call finds it by tag instead of
            // adding another.
            activity.getSupportFragmentManager().beginTransaction().add(locator, TAG).commitNow();
        }
        return locator;
    }

    public long getSelectedTargetId() {
        // This unboxes the field, so call it only after a target has been set.
        return selectedTargetId;
    }
}
