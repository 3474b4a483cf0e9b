/*
 * Asks the user to confirm deleting the measurement open in MeasurementEditorActivity and, on
 * confirmation, removes its row from the measurements table and finishes the activity. The
 * activity reference is captured in onAttach and cleared in onDetach, and onClick reads the
 * measurement id and repository through it, so a click after detach does nothing. A measurement
 * with no id has no row to delete: the activity finishes with RESULT_CANCELED without touching the
 * database.
 */
package app.measurement.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.velderia.measurementtracker.R;
import com.velderia.measurementtracker.app.measurement.editor.MeasurementEditorActivity;
import database.Database;
import sql.SqlExecutor;

public final class DeleteMeasurementDialogFragment extends androidx.fragment.app.DialogFragment implements DialogInterface.OnClickListener {

    public MeasurementEditorActivity editorActivity;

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
        builder.setTitle(R.string.delete_measurement);
        builder.setMessage(R.string.delete_measurement_questions);
        builder.setPositiveButton(R.string.delete, this);
        builder.setNegativeButton(android.R.string.cancel, this);

        return builder.create();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (editorActivity == null) {
            return;
        }
        // Only the Delete button acts; Cancel just closes the dialog.
        if (which == Dialog.BUTTON_POSITIVE) {
            Long measurementId = editorActivity.measurement.id;
            if (measurementId == null) {
                editorActivity.setResult(Activity.RESULT_CANCELED);
                editorActivity.finish();
                return;
            }
            Context context = editorActivity.repository.dbHelper.openHelper.context;
            // Opens a writable connection, the second argument being true, using the context held
            // by the editor's repository.
            SQLiteDatabase writable = Database.open(context, true);
            try {
                // Because the commit depends on setTransactionSuccessful, an exception from
                // execute leaves the delete rolled back, while the finally block still ends the
                // transaction and closes the connection.
                writable.beginTransaction();
                SqlExecutor.execute(writable, "DELETE FROM measurements  WHERE measurement_id  = ? ", measurementId);
                writable.setTransactionSuccessful();
            } finally {
                writable.endTransaction();
                writable.close();
            }
            // The result is set before finish so the caller receives RESULT_OK.
            editorActivity.setResult(Activity.RESULT_OK);
            editorActivity.finish();
        }
    }
}
