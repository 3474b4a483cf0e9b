// Stand-in for Material CollapsingTextHelper.
package label;

import android.graphics.Typeface;

import text.appearance.PendingFontCallback;

public class TextLabel {
    public PendingFontCallback pendingFontCallback;
    public Typeface typeface;

    public void onTypefaceChanged() {
    }
}
