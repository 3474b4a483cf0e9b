// Stand-in for androidx.fragment.app.Fragment: a part of an activity with its own lifecycle,
// arguments and saved state, moved through that lifecycle by FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

public class Fragment {

    /** Set by each lifecycle method of this class, so an override can tell it called through. */
    public boolean mCalled;

    int mState = FragmentManager.INITIALIZING;
    String mWho = UUID.randomUUID().toString();
    String mTag;
    int mContainerId;
    Bundle mArguments;
    Bundle mSavedFragmentState;
    boolean mRetainInstance;
    /** True while a retained instance is carried across the recreation of its activity. */
    boolean mRetaining;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    Fragment mParentFragment;
    View mView;

    public Fragment() {
    }

    /**
     * Takes a FragmentActivity, whereas the library's onAttach takes a Context, with a deprecated
     * Activity form, so overrides of those are not called here.
     */
    public void onAttach(FragmentActivity activity) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onLowMemory() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final Bundle requireArguments() {
        if (mArguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return mArguments;
    }

    /** Keeps this instance, instead of a new one, when its activity is recreated. */
    public void setRetainInstance(boolean retain) {
        mRetainInstance = retain;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public View getView() {
        return mView;
    }

    /** Builds the view and puts it into the container that the fragment was added to. */
    void performCreateView() {
        ViewGroup container = null;
        if (mContainerId != 0) {
            container = mHost.findViewById(mContainerId);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(mContainerId) + " for fragment " + this);
            }
        }
        // Calls onCreateView only, whereas the library follows it with onViewCreated and
        // onViewStateRestored, which this class does not have.
        mView = onCreateView(LayoutInflater.from(mHost), container, mSavedFragmentState);
        if (mView != null && container != null) {
            container.addView(mView);
        }
    }

    void performStart() {
        onStart();
    }

    void performStop() {
        onStop();
    }

    void performDestroyView() {
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        onDestroyView();
        mView = null;
    }
}
