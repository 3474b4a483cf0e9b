/*
 * Returns a TextView's text as a String, giving null for a null view or null text.
 */
package ui.util;

import android.widget.TextView;

import viewutils.ClickListenerRegistrar;

public final class TextViewUtils extends ClickListenerRegistrar {
    public static final int DEFAULT_INDEX = 0;

    public static String getTextString(TextView view) {
        CharSequence text = (view == null) ? null : view.getText();
        return (text != null) ? text.toString() : null;
    }
}
