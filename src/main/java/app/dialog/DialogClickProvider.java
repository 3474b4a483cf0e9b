/*
 * Supplies the handler that a dialog's button clicks use, looked up by clientId.
 */
package app.dialog;

import app.fragment.FragmentRemover;

public interface DialogClickProvider {
    FragmentRemover getCommandHandler(int clientId);
}
