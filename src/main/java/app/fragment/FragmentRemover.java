/*
 * Shows a dialog fragment under a tag after removing any fragment already registered under that
 * tag, and serves as a factory that wraps the shared value in a new wrapper.
 */
package app.fragment;

import app.pager.PageEntry;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import database.ParcelHelper;

import app.targets.KeepMarker;
import app.core.SharedValue;
import app.core.SharedValueWrapper;
import app.core.SharedValues;

public class FragmentRemover implements KeepMarker {

    /**
     * Does nothing when manager.isStateSaved() is true. Otherwise, any fragment found under tag is removed in
     * its own transaction before dialog.show runs with the same tag.
     */
    public static void showDialog(androidx.fragment.app.DialogFragment dialog, FragmentManager manager, String tag) {
        // Once the manager's state is saved, committing a transaction would throw, so the dialog
        // is skipped without any notice.
        if (manager.isStateSaved())
            return;
          else {
            Fragment foundFrag = manager.findFragmentByTag(tag);
            if (foundFrag != null) {
                androidx.fragment.app.FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.remove(foundFrag);
                // The removal gets its own commit, queued ahead of the transaction that show()
                // commits, so the old fragment goes first.
                fragmentTransaction.commit();
            }
            dialog.show(manager, tag);
        }
    }

    public void onPageScrolled(PageEntry entry, float arg1, float arg2) {
        throw null;
    }

    @Override
    public Object createInstance() {
        // checkNotNull runs on the shared instance before it is wrapped, and each call returns a
        // new wrapper.
        SharedValue value = SharedValues.instance;
        ParcelHelper.checkNotNull(value);
        return new SharedValueWrapper(value);
    }
}
