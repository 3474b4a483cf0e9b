/*
 * Describes work that is handed an activity only when it runs, so a command needs no reference to
 * one of its own.
 */
package commands;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

/**
 * An action run on the host activity, kept Serializable so that a dialog can carry it.
 */
public interface Command extends Serializable {
    void run(FragmentActivity host);
}
