/*
 * Static string helpers that treat null as empty or absent instead of throwing.
 */
package text;

import java.util.Objects;

/**
 * Null-safe string checks and trimming.
 */
public final class DecimalInput {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        // Unlike isEmpty, a text made only of spaces counts here: "  " is blank but not empty.
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * Trims, keeping null.
     */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /**
     * Trims; null gives "".
     */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Removes any of the characters from both ends, keeping null.
     */
    public static String strip(String text, String characters) {
        if (text == null) {
            return null;
        }
        // Two indexes move inward and one substring is taken: strip("--12.5-", "-") gives start 2,
        // end 6 and the result "12.5".
        int start = 0;
        int end = text.length();
        while (start < end && characters.indexOf(text.charAt(start)) >= 0) {
            start++;
        }
        // The end > start bound stops at start, so a text made only of the given characters
        // becomes "".
        while (end > start && characters.indexOf(text.charAt(end - 1)) >= 0) {
            end--;
        }
        return text.substring(start, end);
    }

    public static boolean startsWith(String text, String prefix) {
        // A null text or a null prefix gives false rather than an exception.
        return text != null && prefix != null && text.startsWith(prefix);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    public static boolean areEqual(String first, String second) {
        return Objects.equals(first, second);
    }
}
