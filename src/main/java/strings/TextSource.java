/*
 * Implementations produce their text from Resources at display time, and any fields they keep must
 * be Serializable too.
 */
package strings;

import android.content.res.Resources;

import java.io.Serializable;

/**
 * A text that is looked up when shown, so it can travel in a Bundle.
 */
public interface TextSource extends Serializable {
    CharSequence resolve(Resources resources);
}
