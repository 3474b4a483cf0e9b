package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int fabAlignment;

    public FabTranslationListener(BottomAppBar bottomAppBar, int value) {
        bar = bottomAppBar;
        fabAlignment = value;
    }

    /**
     * The translation comes from bar.A for the alignment stored at construction; the callback
     * passed to fab.n only reads a static field.
     */
    @Override public void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.A(fabAlignment));
        fab.n(new FloatingActionButton.a_2() {
            @Override public void b() {
                int barConstant = BottomAppBar.b0;
            }
        }, true);
    }
}
