// Stand-in for androidx.fragment.app.DialogFragment: a fragment shown as the dialog that
// onCreateDialog builds; dismissing the dialog removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private static final String SAVED_DIALOG_STATE_TAG = "android:savedDialogState";
    private static final String SAVED_CANCELABLE = "android:cancelable";

    private Dialog mDialog;
    private boolean mCancelable = true;
    private boolean mViewDestroyed;
    private boolean mDismissed;

    public DialogFragment() {
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().remove(this).commit();
        }
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dialog closed by the user takes its fragment along; one closed with the activity
        // comes back with it.
        if (!mViewDestroyed) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mDialog != null) {
            outState.putBundle(SAVED_DIALOG_STATE_TAG, mDialog.onSaveInstanceState());
        }
        // Saves only the dialog's state and the cancelable flag, whereas the library also keeps
        // the style, the theme, whether it shows as a dialog, and its back stack id.
        outState.putBoolean(SAVED_CANCELABLE, mCancelable);
    }

    @Override
    void performCreateView() {
        super.performCreateView();
        Bundle saved = mSavedFragmentState;
        if (saved != null) {
            mCancelable = saved.getBoolean(SAVED_CANCELABLE, mCancelable);
        }
        // Always builds the dialog when the view is created, whereas the library can also show the
        // fragment as an ordinary view when showsDialog is off.
        mDialog = onCreateDialog(saved);
        if (mView != null) {
            mDialog.setContentView(mView);
        }
        mDialog.setOwnerActivity(mHost);
        mDialog.setCancelable(mCancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
        if (saved != null && saved.getBundle(SAVED_DIALOG_STATE_TAG) != null) {
            mDialog.onRestoreInstanceState(saved.getBundle(SAVED_DIALOG_STATE_TAG));
        }
        mViewDestroyed = false;
        mDismissed = false;
    }

    @Override
    void performStart() {
        super.performStart();
        mDialog.show();
    }

    @Override
    void performStop() {
        super.performStop();
        mDialog.hide();
    }

    @Override
    void performDestroyView() {
        mViewDestroyed = true;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.performDestroyView();
    }
}
