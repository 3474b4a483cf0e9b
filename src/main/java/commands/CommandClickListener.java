/*
 * Bridges a dialog button click to a Command, pairing the command with the activity fixed at
 * construction.
 */
package commands;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * Runs the command on the host when the dialog button is clicked.
 */
public final class CommandClickListener implements DialogInterface.OnClickListener {
    public final Command command;
    public final FragmentActivity host;

    public CommandClickListener(Command command, FragmentActivity host) {
        this.command = command;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button was clicked is ignored, so attach this listener only to the button that
        // should run the command.
        command.run(host);
    }
}
