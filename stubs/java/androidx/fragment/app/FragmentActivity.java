// Stand-in for androidx.fragment.app.FragmentActivity: an activity whose FragmentManager follows its
// lifecycle and whose fragments are saved, restored and retained with it.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

public class FragmentActivity extends Activity {

    private static final String FRAGMENTS_TAG = "android:support:fragments";

    final FragmentManager mFragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Bundle saved = savedInstanceState.getBundle(FRAGMENTS_TAG);
            if (saved != null) {
                mFragments.restoreAllState(saved, (List<Fragment>) getLastNonConfigurationInstance());
            }
        }
        mFragments.dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.stateSaved = false;
        mFragments.execPendingActions();
        mFragments.dispatch(FragmentManager.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.stateSaved = false;
        mFragments.execPendingActions();
        mFragments.dispatch(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.dispatch(FragmentManager.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatch(FragmentManager.VIEW_CREATED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(FRAGMENTS_TAG, mFragments.saveAllState());
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Hands the retained fragments straight to the framework hook, whereas the library keeps
        // them in a ViewModel carried by ComponentActivity's non-configuration instance.
        return mFragments.retainNonConfig();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (Fragment f : mFragments.added) {
            f.onLowMemory();
        }
    }

    @Override
    protected void onDestroy() {
        mFragments.destroyed = true;
        mFragments.dispatch(FragmentManager.INITIALIZING);
        super.onDestroy();
    }
}
