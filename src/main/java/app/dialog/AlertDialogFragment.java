package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.b_2;
import androidx.fragment.app.s_2;

import app.fragment.FragmentRemover;
import args.ArgumentReader;
import strings.TextSource;
import ui.BaseDialogFragment;

public final class AlertDialogFragment extends BaseDialogFragment {
    /**
     * Arguments are kept in the fragment's bundle so c0 can rebuild the dialog. The tag "G2.c"
     * differs from the confirm dialog's "G2.b".
     */
    public static void newInstance(
            TextSource title,
            TextSource message,
            s_2 fragmentManager
    ) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(TITLE_ARG, title);
        args.putSerializable(MESSAGE_ARG, message);
        fragment.X(args);
        FragmentRemover.removeFragment(fragment, fragmentManager, "G2.c");
    }

    @Override
    public final Dialog c0(Bundle savedInstanceState) {
        TextSource titleCommand = (TextSource) ArgumentReader.get(h, TITLE_ARG);
        TextSource messageCommand = (TextSource) ArgumentReader.get(h, MESSAGE_ARG);

        b_2.a_2 builder = new b_2.a_2(V());
        AlertController.b_2 params = builder.a;
        if (titleCommand != null) {
            params.d = titleCommand.resolve(x());
        }
        if (messageCommand != null) {
            params.f = messageCommand.resolve(x());
        }
        // Always adds an OK button, with no listener.
        builder.b(android.R.string.ok, null);
        return builder.a();
    }

    /**
     * These keys must match between newInstance and c0.
     */
    static final String MESSAGE_ARG = "message";
    static final String TITLE_ARG = "title";
}
