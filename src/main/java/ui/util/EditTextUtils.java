/*
 * Sets an EditText's text only when it differs, then moves the cursor to the end. Null or empty
 * new text counts as unchanged when the field is already empty. Otherwise the new string is
 * compared with the current text's string form.
 */
package ui.util;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

public final class EditTextUtils {

    public static void setTextIfChanged(EditText editText, String newText) {
        if (editText == null) {
            return;
        }
        boolean isChanged = true;
        if (TextUtils.isEmpty(newText)) {
            if (editText.length() == 0) {
                isChanged = false;
            }
        } else {
            Editable editableText = editText.getText();
            // A null Editable leaves isChanged true, so the text is set.
            if (editableText != null) {
                isChanged = newText != null ? !newText.equals(editableText.toString()) : !newText.equals(editableText);
            }
        }
        if (isChanged) {
            editText.setText(newText);
        }
        // The cursor moves whether or not the text was replaced; an empty field keeps its
        // selection.
        int length = editText.length();
        if (length > 0) {
            editText.setSelection(length);
        }
    }
}
