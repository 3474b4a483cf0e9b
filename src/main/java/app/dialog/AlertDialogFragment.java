/*
 * Shows a message dialog with a single OK button. newInstance writes a title and a message into
 * the argument bundle and passes the fragment to FragmentRemover.showDialog, and onCreateDialog
 * reads both back to build an AlertDialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.fragment.FragmentRemover;
import args.ArgumentReader;
import strings.TextSource;
import androidx.fragment.app.DialogFragment;

public final class AlertDialogFragment extends DialogFragment {
    /**
     * Arguments are kept in the fragment's bundle so onCreateDialog can rebuild the dialog. The tag "G2.c"
     * differs from the confirm dialog's "G2.b".
     */
    public static void newInstance(
            TextSource title,
            TextSource message,
            FragmentManager fragmentManager
    ) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(TITLE_ARG, title);
        args.putSerializable(MESSAGE_ARG, message);
        fragment.setArguments(args);
        FragmentRemover.showDialog(fragment, fragmentManager, "G2.c");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Either text may be missing, and a null TextSource simply leaves that part of the dialog
        // unset.
        TextSource titleCommand = (TextSource) ArgumentReader.get(getArguments(), TITLE_ARG);
        TextSource messageCommand = (TextSource) ArgumentReader.get(getArguments(), MESSAGE_ARG);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The builder's P params are written directly with the CharSequence that
        // TextSource.resolve produces from the fragment's Resources.
        AlertController.AlertParams params = builder.P;
        if (titleCommand != null) {
            params.mTitle = titleCommand.resolve(getResources());
        }
        if (messageCommand != null) {
            params.mMessage = messageCommand.resolve(getResources());
        }
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }

    /**
     * These keys must match between newInstance and onCreateDialog.
     */
    static final String MESSAGE_ARG = "message";
    static final String TITLE_ARG = "title";
}
