// Stand-in for androidx.core AccessibilityViewCommand, as SwipeDismissBehavior uses it.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view, CommandArguments arguments);

    abstract class CommandArguments {
    }
}
