/*
 * Shows a confirmation dialog. newInstance writes the title, message, positive Command and both
 * button labels into the fragment's argument bundle, and onCreateDialog reads them back. Tapping
 * the positive button runs the stored Command through a CommandClickListener bound to the hosting
 * activity. The negative button only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.fragment.FragmentRemover;
import args.ArgumentReader;
import args.ArgumentsBuilder;
import commands.Command;
import commands.CommandClickListener;
import registry.ClassRegistry;
import strings.TextSource;
import androidx.fragment.app.DialogFragment;

public final class ConfirmDialogFragment extends DialogFragment {
    public static void newInstance(TextSource title, TextSource message, Command positiveCommand, TextSource positiveText, TextSource negativeText, FragmentManager fragmentManager) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        // ClassRegistry.args supplies the builder. Four values are written directly into its
        // bundle and negativeText goes through put, and all five keys must match the reads in
        // onCreateDialog.
        ArgumentsBuilder builder = ClassRegistry.args(fragment);
        Bundle bundle = (Bundle) builder.bundle;
        bundle.putSerializable("title", title);
        bundle.putSerializable("message", message);
        bundle.putSerializable("positiveCommand", positiveCommand);
        bundle.putSerializable("positiveText", positiveText);
        builder.put(negativeText, "negativeText");
        FragmentRemover.showDialog(fragment, fragmentManager, "G2.b");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        TextSource titleCommand = (TextSource) ArgumentReader.get(getArguments(), "title");
        TextSource messageCommand = (TextSource) ArgumentReader.get(getArguments(), "message");
        Command positiveListener = (Command) ArgumentReader.get(getArguments(), "positiveCommand");
        TextSource negativeTextCommand = (TextSource) ArgumentReader.get(getArguments(), "negativeText");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertController.AlertParams params = builder.P;
        if (titleCommand != null) {
            params.mTitle = titleCommand.resolve(getResources());
        }
        if (messageCommand != null) {
            params.mMessage = messageCommand.resolve(getResources());
        }
        // Without a positive Command no positive button is added at all, even if positiveText was
        // supplied.
        if (positiveListener != null) {
            CommandClickListener listener = new CommandClickListener(positiveListener, getActivity());
            TextSource positiveTextCommand = (TextSource) ArgumentReader.get(getArguments(), "positiveText");
            // A missing label falls back to the platform OK string. Otherwise the resolved text
            // and the listener are written straight into the params.
            if (positiveTextCommand == null) {
                builder.setPositiveButton(android.R.string.ok, listener);
            } else {
                params.mPositiveButtonText = positiveTextCommand.resolve(getResources());
                params.mPositiveButtonListener = listener;
            }
        }
        // The negative button appears only when a label is given, and its null listener means a
        // tap just dismisses the dialog.
        if (negativeTextCommand != null) {
            params.mNegativeButtonText = negativeTextCommand.resolve(getResources());
            params.mNegativeButtonListener = null;
        }
        return builder.create();
    }
}
