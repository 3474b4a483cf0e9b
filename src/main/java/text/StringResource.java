/*
 * Keeps a string resource id and its format arguments, which resolve turns into text.
 */
package text;

import android.content.res.Resources;

import strings.TextSource;

/**
 * A string resource, formatted with the arguments when there are any.
 */
public final class StringResource implements TextSource {
    public final int id;
    public final Object[] formatArgs;

    public StringResource(int id, Object... formatArgs) {
        this.id = id;
        this.formatArgs = formatArgs;
    }

    @Override
    public CharSequence resolve(Resources resources) {
        // getText keeps any styling in the resource, while getString with arguments formats it
        // into a plain String.
        return formatArgs.length == 0 ? resources.getText(id) : resources.getString(id, formatArgs);
    }
}
