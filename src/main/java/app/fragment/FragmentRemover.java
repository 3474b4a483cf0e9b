package app.fragment;

import app.pager.PageEntry;

import androidx.fragment.app.e_2;
import androidx.fragment.app.q_2;

import database.ParcelHelper;

import app.targets.KeepMarker;
import app.core.SharedValue;
import app.core.SharedValueWrapper;
import app.core.SharedValues;

public class FragmentRemover implements KeepMarker {

    /**
     * Does nothing when manager.H() is true. Otherwise, any fragment found under tag is removed in
     * its own transaction before dialog.e0 runs with the same tag.
     */
    public static void removeFragment(androidx.fragment.app.c_2 dialog, q_2 manager, String tag) {
        if (manager.H())
            return;
          else {
            e_2 foundFrag = manager.A(tag);
            if (foundFrag != null) {
                androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(manager);
                fragmentTransaction.l(foundFrag);
                fragmentTransaction.d(false);
            }
            dialog.e0(manager, tag);
        }
    }

    public void onPageScrolled(PageEntry entry, float arg1, float arg2) {
        throw null;
    }

    @Override
    public Object createInstance() {
        // Every call wraps the same shared instance in a new wrapper.
        SharedValue value = SharedValues.instance;
        ParcelHelper.checkNotNull(value);
        return new SharedValueWrapper(value);
    }
}
