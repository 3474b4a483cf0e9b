// Stand-in for androidx.fragment.app.FragmentTransaction: a list of add, replace and remove
// operations that its FragmentManager runs on commit.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;

    static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds a fragment without a view container, such as a dialog or a headless fragment. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    /** Adds a fragment whose view goes into the view with the given id. */
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        fragment.mContainerId = containerViewId;
        fragment.mTag = tag;
        ops.add(new Op(OP_ADD, fragment));
        return this;
    }

    /** Removes the fragments in the container, then adds the given one there. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        fragment.mContainerId = containerViewId;
        ops.add(new Op(OP_REPLACE, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    /** Runs the operations on the main thread's next turn. */
    public int commit() {
        manager.enqueue(this);
        // Always 0 here; the library returns the back stack entry's id, or a negative number when
        // addToBackStack was not called.
        return 0;
    }

    /** Runs the operations at once. */
    public void commitNow() {
        manager.execute(this);
    }
}
