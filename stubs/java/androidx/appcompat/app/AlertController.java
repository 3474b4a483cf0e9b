// Stand-in for androidx.appcompat.app.AlertController: only its AlertParams, the texts and
// listeners that AlertDialog.Builder collects.
package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Holds no dialog logic, unlike AppCompat's AlertController, which installs the content view and
 * buttons in the dialog's window.
 */
public class AlertController {

    public static class AlertParams {
        /** Title. */
        public CharSequence mTitle;
        /** Message. */
        public CharSequence mMessage;
        /** Positive button text and listener. */
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        /** Negative button text and listener. */
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /** Neutral button text and listener. */
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
    }
}
