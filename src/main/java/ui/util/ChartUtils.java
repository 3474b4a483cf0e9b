/*
 * Static helpers for MPAndroidChart highlights, lenient string formatting, animator sets and array
 * adapters. The methods share no state and do not call each other. Two of them change their
 * arguments: formatLenient rewrites args and playAllTogether inserts into the list.
 */
package ui.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.widget.ArrayAdapter;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ChartUtils {
    /**
     * Only sizes the StringBuilder's starting capacity; output length is not limited by it.
     */
    private static final int MAX_CHARS_PER_ARG_GUESS = 16;

    public static Highlight getFirstHighlight(Chart<?> chart) {
        Highlight[] highlights = chart.getHighlighted();
        return (highlights != null && highlights.length > 0) ? highlights[0] : null;
    }

    public static String formatLenient(String template, Object... args) {
        Object obj;
        int argIndex = 0;
        // args is changed in place, each element replaced by its String.valueOf form, which turns
        // null into "null".
        for (int i = 0; i < args.length; i++) {
            Object obj2 = args[i];
            try {
                obj = String.valueOf(obj2);
            } catch (Exception th) {
                String str = obj2.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj2));
                Logger.getLogger("com.google.common.base.Strings").log(
                        Level.WARNING,
                        "Exception during lenientFormat for " + str,
                        th);
                obj = "<" + str + " threw " + th.getClass().getName() + ">";
            }
            args[i] = obj;
        }
        StringBuilder builder = new StringBuilder(template.length() + (args.length * MAX_CHARS_PER_ARG_GUESS));
        int templateStart = 0;
        // Placeholders are filled left to right; any %s left after the arguments run out stays
        // literal, e.g. "a %s b" with 1, 2 gives "a 1 b [2]".
        while (argIndex < args.length) {
            int indexOf = template.indexOf("%s", templateStart);
            if (indexOf == -1) {
                break;
            }
            builder.append(template, templateStart, indexOf);
            builder.append(args[argIndex]);
            // Adding 2 skips both characters of the %s just consumed.
            templateStart = indexOf + 2;
            argIndex++;
        }
        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in square brackets.
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int j = argIndex + 1; j < args.length; j++) {
                builder.append(", ");
                builder.append(args[j]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static void playAllTogether(AnimatorSet set, ArrayList<Animator> list) {
        Animator animator;
        int size = list.size();
        long max = 0;
        for (int i = 0; i < size; i++) {
            animator = list.get(i);
            // An animator ends at its start delay plus duration; e.g. delays 0 and 100 with
            // durations 300 and 250 give a max of 350.
            max = Math.max(max, animator.getStartDelay() + animator.getDuration());
        }
        // Placeholder animator spanning the longest animation keeps the set's total duration.
        ValueAnimator offset = ValueAnimator.ofInt(0, 0);
        offset.setDuration(max);
        // The list is changed: the placeholder becomes its first element.
        list.add(0, offset);
        set.playTogether(list);
    }

    public static void replaceAdapterItems(ArrayAdapter adapter, ArrayList entries) {
        // Auto-notify is off during clear and addAll so listeners see one change; the finally
        // restores it even if addAll throws.
        adapter.setNotifyOnChange(false);
        try {
            adapter.clear();
            adapter.addAll(entries);
            adapter.notifyDataSetChanged();
        } finally {
            adapter.setNotifyOnChange(true);
        }
    }
}
