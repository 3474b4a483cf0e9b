/*
 * A serializable holder for the four TextSources a dialog resolves into its title, message and
 * positive and negative labels, so it can be stored in a Bundle.
 */
package app.dialog;

import java.io.Serializable;

import strings.TextSource;

public final class DialogParameters implements Serializable {
    public final TextSource title;
    public final TextSource message;
    public final TextSource positiveText;
    public final TextSource negativeText;

    public DialogParameters(TextSource title, TextSource message, TextSource positiveText, TextSource negativeText) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }
}
