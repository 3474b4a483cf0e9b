/*
 * Callback for a target choice, given the chosen target's id.
 */
package e2;

/**
 * Told which measurement target the user picked.
 */
public interface TargetSelectionListener {
    void onTargetSelected(long measurementTargetId);
}
