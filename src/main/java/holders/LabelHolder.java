/*
 * Pairs a TextView with the visibility constant to apply when empty; both are fixed at
 * construction.
 */
package holders;

import android.widget.TextView;

/**
 * A label and the visibility it takes when it has nothing to show.
 */
public final class LabelHolder {
    public final TextView view;
    public final int hiddenVisibility;

    public LabelHolder(TextView view, int hiddenVisibility) {
        this.view = view;
        this.hiddenVisibility = hiddenVisibility;
    }
}
