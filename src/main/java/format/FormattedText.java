/*
 * A TextSource whose text is given directly instead of being read from resources.
 */
package format;

import android.content.res.Resources;

import strings.TextSource;

/**
 * A literal text, formatted with the arguments when there are any.
 */
public final class FormattedText implements TextSource {
    public final CharSequence text;
    public final Object[] formatArgs;

    public FormattedText(CharSequence text, Object[] formatArgs) {
        this.text = text;
        this.formatArgs = formatArgs;
    }

    @Override
    public CharSequence resolve(Resources resources) {
        // With no arguments the text is returned untouched, so a % in it needs no escaping; with
        // arguments, "%d kg" and {5} give "5 kg".
        return formatArgs.length == 0 ? text : String.format(text.toString(), formatArgs);
    }
}
