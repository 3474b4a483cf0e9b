// Stand-in for androidx.core AccessibilityViewCommand, as SwipeDismissBehavior uses it.
package app.accessibility;

import android.view.View;

public interface DismissCallback {
    boolean dismiss(View view);
}
