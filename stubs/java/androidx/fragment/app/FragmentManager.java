// Stand-in for androidx.fragment.app.FragmentManager: keeps an activity's fragments, runs their
// transactions, moves them along with the activity's lifecycle, saves and restores them with the
// activity and hands retained instances to the recreated activity.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    final FragmentActivity host;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    int state = INITIALIZING;
    boolean stateSaved;
    boolean destroyed;

    final Runnable execPending = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            // Searches only added fragments, whereas the library also looks through active
            // fragments that are not added, such as those on the back stack.
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            // Matches only the container id of added fragments, whereas the library also checks
            // active fragments and ids given in layout tags.
            Fragment f = added.get(i);
            if (f.mContainerId == id) {
                return f;
            }
        }
        return null;
    }

    /** True from the activity's state save until it starts again. */
    public boolean isStateSaved() {
        return stateSaved;
    }

    void enqueue(FragmentTransaction transaction) {
        // Queues even after the state is saved or the activity is destroyed, whereas the library's
        // commit throws IllegalStateException in those cases unless state loss is allowed.
        pending.add(transaction);
        handler.removeCallbacks(execPending);
        handler.post(execPending);
    }

    void execPendingActions() {
        handler.removeCallbacks(execPending);
        while (!pending.isEmpty() && !destroyed) {
            execute(pending.remove(0));
        }
    }

    void execute(FragmentTransaction transaction) {
        for (FragmentTransaction.Op op : transaction.ops) {
            if (op.cmd == FragmentTransaction.OP_REPLACE) {
                for (Fragment f : new ArrayList<>(added)) {
                    if (f.mContainerId == op.fragment.mContainerId && f != op.fragment) {
                        removeFragment(f);
                    }
                }
            }
            if (op.cmd == FragmentTransaction.OP_REMOVE) {
                removeFragment(op.fragment);
            } else if (!added.contains(op.fragment)) {
                added.add(op.fragment);
                moveToState(op.fragment, state);
            }
        }
    }

    void removeFragment(Fragment f) {
        if (added.remove(f)) {
            moveToState(f, INITIALIZING);
        }
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(added)) {
            moveToState(f, newState);
        }
    }

    void moveToState(Fragment f, int newState) {
        if (f.mState < newState) {
            if (f.mState == INITIALIZING) {
                f.mHost = host;
                f.mFragmentManager = this;
                f.onAttach(host);
                // A retained instance keeps what its first onCreate set up.
                if (!f.mRetaining) {
                    f.onCreate(f.mSavedFragmentState);
                }
                f.mRetaining = false;
                f.mState = CREATED;
            }
            if (newState >= VIEW_CREATED && f.mState < VIEW_CREATED) {
                f.performCreateView();
                f.mSavedFragmentState = null;
                f.mState = VIEW_CREATED;
            }
            if (newState >= STARTED && f.mState < STARTED) {
                f.performStart();
                f.mState = STARTED;
            }
            if (newState >= RESUMED && f.mState < RESUMED) {
                f.onResume();
                f.mState = RESUMED;
            }
        } else if (f.mState > newState) {
            if (f.mState == RESUMED) {
                f.onPause();
                f.mState = STARTED;
            }
            if (f.mState == STARTED && newState < STARTED) {
                f.performStop();
                f.mState = VIEW_CREATED;
            }
            if (f.mState == VIEW_CREATED && newState < VIEW_CREATED) {
                f.performDestroyView();
                f.mState = CREATED;
            }
            if (f.mState == CREATED && newState < CREATED) {
                if (!f.mRetaining) {
                    f.onDestroy();
                }
                f.onDetach();
                f.mHost = null;
                f.mFragmentManager = null;
                f.mState = INITIALIZING;
            }
        }
    }

    Bundle saveAllState() {
        execPendingActions();
        stateSaved = true;
        ArrayList<Bundle> fragments = new ArrayList<>();
        for (Fragment f : added) {
            Bundle record = new Bundle();
            record.putString("class", f.getClass().getName());
            record.putString("who", f.mWho);
            record.putString("tag", f.mTag);
            record.putInt("id", f.mContainerId);
            record.putBundle("arguments", f.mArguments);
            Bundle state = f.mSavedFragmentState;
            if (f.mState >= CREATED) {
                state = new Bundle();
                // Only onSaveInstanceState fills the record, whereas the library also saves the
                // view hierarchy's state and restores it to the views, which nothing here does.
                f.onSaveInstanceState(state);
            }
            record.putBundle("state", state);
            fragments.add(record);
        }
        Bundle saved = new Bundle();
        saved.putParcelableArrayList("fragments", fragments);
        return saved;
    }

    /** Marks the retained fragments for the next instance of the activity. */
    List<Fragment> retainNonConfig() {
        ArrayList<Fragment> retained = new ArrayList<>();
        for (Fragment f : added) {
            if (f.mRetainInstance) {
                f.mRetaining = true;
                retained.add(f);
            }
        }
        return retained.isEmpty() ? null : retained;
    }

    void restoreAllState(Bundle saved, List<Fragment> retained) {
        ClassLoader loader = host.getClassLoader();
        saved.setClassLoader(loader);
        ArrayList<Bundle> fragments = saved.getParcelableArrayList("fragments");
        if (fragments == null) {
            return;
        }
        for (Bundle record : fragments) {
            record.setClassLoader(loader);
            String who = record.getString("who");
            Fragment f = null;
            if (retained != null) {
                for (Fragment r : retained) {
                    if (r.mWho.equals(who)) {
                        f = r;
                    }
                }
            }
            if (f == null) {
                try {
                    f = (Fragment) Class.forName(record.getString("class"), false, loader).getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // Wraps the failure in IllegalStateException, whereas the library builds
                    // fragments through its FragmentFactory and throws
                    // Fragment.InstantiationException.
                    throw new IllegalStateException("Unable to instantiate fragment " + record.getString("class"), e);
                }
                f.mWho = who;
                f.mArguments = record.getBundle("arguments");
                if (f.mArguments != null) {
                    f.mArguments.setClassLoader(loader);
                }
            }
            f.mTag = record.getString("tag");
            f.mContainerId = record.getInt("id");
            f.mSavedFragmentState = record.getBundle("state");
            if (f.mSavedFragmentState != null) {
                f.mSavedFragmentState.setClassLoader(loader);
            }
            added.add(f);
        }
    }
}
