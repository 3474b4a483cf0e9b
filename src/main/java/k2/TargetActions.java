/*
 * Adds the add-target callback to the selection callbacks that a dialog host implements.
 */
package k2;

import e2.TargetSelectionListener;

/**
 * The host of the target choice: a picked target, or a new one to add.
 */
public interface TargetActions extends TargetSelectionListener {
    void onAddTarget();
}
