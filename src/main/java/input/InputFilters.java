/*
 * Holds one shared InputFilter that drops every character outside the space-to-tilde range from
 * typed or pasted text.
 */
package input;

import android.text.InputFilter;
import android.text.Spanned;

public final class InputFilters {
    /**
     * Keeps only printable ASCII in password fields, so a password gives the same bytes in any zip
     * password encoding.
     */
    public static final InputFilter decimalFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c >= ' ' && c <= '~') {
                    kept.append(c);
                }
            }
            // Returning null tells the framework to accept the source unchanged; otherwise the
            // shorter text replaces it, so pasting "aé b" inserts "a b".
            return kept.length() == end - start ? null : kept;
        }
    };
}
