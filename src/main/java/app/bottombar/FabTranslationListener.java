package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bar;
    public final int fabAlignment;

    public FabTranslationListener(BottomAppBar bottomAppBar, int value) {
        bar = bottomAppBar;
        fabAlignment = value;
    }

    /**
     * The translation comes from bar.getFabTranslationX for the alignment stored at construction; the callback
     * passed to fab.show only reads a static field.
     */
    @Override public void onHidden(FloatingActionButton fab) {
        fab.setTranslationX(bar.getFabTranslationX(fabAlignment));
        fab.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override public void onShown() {
                int barConstant = BottomAppBar.b0;
            }
        }, true);
    }
}
