/*
 * Lets the user edit the free-text remarks of the measurement shown in MeasurementEditorActivity.
 * onCreateDialog fills the text field from the "measurementRemarks" argument only on first
 * creation, so after recreation the field keeps whatever the view system restored, and it forces
 * the soft keyboard open. On OK, onClick copies the text into the activity's measurement and its
 * remarks view. Cancel leaves both untouched.
 */
package app.measurement.editor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import args.ArgumentReader;
import com.velderia.measurementtracker.R;
import com.velderia.measurementtracker.app.measurement.editor.MeasurementEditorActivity;
import app.util3.ByteUtil;
import ui.util.EditTextUtils;
import ui.util.TextViewUtils;

public final class RemarksDialogFragment extends androidx.fragment.app.DialogFragment implements DialogInterface.OnClickListener {

    public MeasurementEditorActivity editorActivity;
    public EditText remarksInput;

    @Override
    public final void onAttach(androidx.fragment.app.FragmentActivity activity) {
        super.onAttach(activity);
        if (activity instanceof MeasurementEditorActivity) {
            editorActivity = (MeasurementEditorActivity) activity;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        editorActivity = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.remarks);
        @SuppressLint("InflateParams") View view = ByteUtil.inflateView(getContext(), R.layout.dialog_fragment_remarks);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, this);

        // The layout's text field uses the framework id android.R.id.text1.
        remarksInput = view.findViewById(android.R.id.text1);

        // Skipped when state is being restored, so restored text isn't overwritten with the
        // original argument.
        if (savedInstanceState == null) {
            // A missing argument gives an empty string, so the field starts blank.
            String remarks = ArgumentReader.get(getArguments(), "measurementRemarks", "");
            EditTextUtils.setTextIfChanged(remarksInput, remarks);
        }

        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Shows the keyboard as soon as the dialog appears; the null check guards against
            // getWindow returning null.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        return dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (editorActivity == null) {
            return;
        }
        switch (which) {
            case Dialog.BUTTON_POSITIVE: {
                // Both the measurement model and the on-screen remarks view receive the same
                // string, so the screen matches the stored value.
                String remarks = TextViewUtils.getTextString(remarksInput);
                if (editorActivity != null) {
                    editorActivity.measurement.remarks = remarks;
                    TextView updateRemarks = editorActivity.remarksView;
                    updateRemarks.setText(remarks);
                }
                break;
            }
        }
    }
}
