// Stand-in for androidx.core OnApplyWindowInsetsListener.
package app.display;

import android.view.View;

public interface InsetsListener {
    InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets);
}
