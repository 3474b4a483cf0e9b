// Stand-in for androidx.appcompat.app.AlertDialog and its Builder (a_2), on the framework's
// AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class a_2 {
        /** The collected AlertParams. */
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Sets the positive button (setPositiveButton). */
        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            a.g = context.getText(textId);
            a.h = listener;
            return this;
        }

        /** Builds the dialog (create). */
        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(context);
            if (a.d != null) {
                dialog.setTitle(a.d);
            }
            if (a.f != null) {
                dialog.setMessage(a.f);
            }
            if (a.g != null) {
                dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            }
            if (a.k != null) {
                dialog.setButton(BUTTON_NEUTRAL, a.k, a.l);
            }
            return dialog;
        }
    }
}
