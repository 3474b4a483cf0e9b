/*
 * Shows a cancelable confirmation dialog whose texts come from DialogParameters in the arguments.
 * On the positive button it deletes one measurement row inside a database transaction and then
 * calls selectMonth(null) on the dashboard fragment. The click handler is found when the dialog is
 * created, from the parent fragment or else the activity via DialogClickProvider, keyed by the
 * clientId argument. The nested bundle argument is kept so onClick can read the Measurement from
 * it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.dashboard.MeasurementDashboardFragment;
import app.fragment.FragmentRemover;
import args.ArgumentReader;
import database.Database;
import measurement.store.AppDataSource;
import model.Measurement;
import sql.SqlExecutor;

public final class DeleteMeasurementDialogFragment extends androidx.fragment.app.DialogFragment implements DialogInterface.OnClickListener {
    /**
     * The nested bundle stored under the arguments' bundle key, set in onCreateDialog; onClick
     * reads the measurement from it.
     */
    public Bundle dialogBundle;
    /**
     * The handler for this dialog's clientId, or null when no DialogClickProvider was found;
     * onClick casts it to DashboardDialogListener.
     */
    public FragmentRemover dialogListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // -1 is used when there are no arguments or no clientId entry, and it is passed to
        // getCommandHandler unchanged.
        int clientId = -1;
        if (args != null) {
            clientId = args.getInt("clientId", -1);
        }
        DialogParameters dialogParams = (DialogParameters) ArgumentReader.get(args, "dialogParameters");
        Bundle bundle = (args == null) ? null : args.getBundle("bundle");
        androidx.fragment.app.Fragment parent = getParentFragment();
        DialogClickProvider clickProvider = null;
        // The parent fragment is checked before the activity. When neither is a DialogClickProvider, dialogListener stays
        // null and clicks do nothing.
        if (parent instanceof DialogClickProvider) {
            clickProvider = (DialogClickProvider) parent;
        } else if (getActivity() instanceof DialogClickProvider) {
            clickProvider = (DialogClickProvider) getActivity();
        }
        dialogListener = (clickProvider != null) ? clickProvider.getCommandHandler(clientId) : null;
        dialogBundle = bundle;
        Resources resources = requireContext().getResources();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        CharSequence title = null, message = null, positive = null, negative = null, neutral = null;
        // Without DialogParameters every text stays null, so the dialog has no title, message or
        // buttons. With them, all four TextSources are resolved, so none of them may be null.
        if (dialogParams != null) {
            title = dialogParams.title.resolve(resources);
            message = dialogParams.message.resolve(resources);
            positive = dialogParams.positiveText.resolve(resources);
            negative = dialogParams.negativeText.resolve(resources);
        }

        AlertController.AlertParams params = dialogBuilder.P;
        // Empty strings count as absent, so a button is added only when its label is non-empty,
        // and every added button routes to this fragment's onClick.
        if (!TextUtils.isEmpty(title)) {
            params.mTitle = title;
        }
        if (!TextUtils.isEmpty(message)) {
            params.mMessage = message;
        }
        if (!TextUtils.isEmpty(positive)) {
            params.mPositiveButtonText = positive;
            params.mPositiveButtonListener = this;
        }
        if (!TextUtils.isEmpty(negative)) {
            params.mNegativeButtonText = negative;
            params.mNegativeButtonListener = this;
        }
        if (!TextUtils.isEmpty(neutral)) {
            params.mNeutralButtonText = neutral;
            params.mNeutralButtonListener = this;
        }
        setCancelable(true);
        return dialogBuilder.create();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        FragmentRemover listener = dialogListener;
        if (listener == null) {
            return;
        }
        listener.getClass();
        dialogListener.getClass();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only BUTTON_POSITIVE does anything; negative, neutral and any other value fall through
        // to break.
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
            case DialogInterface.BUTTON_NEGATIVE:
            default:
                break;
            case DialogInterface.BUTTON_POSITIVE:
                FragmentRemover listener = dialogListener;
                if (listener == null) {
                    return;
                }
                // The handler must be a DashboardDialogListener or this cast throws
                // ClassCastException. The delete uses the context of that listener's fragment.
                MeasurementDashboardFragment.DashboardDialogListener dashboardDialogListener = (MeasurementDashboardFragment.DashboardDialogListener) listener;
                Measurement measurement = (Measurement) ArgumentReader.get(dialogBundle, "measurement");
                MeasurementDashboardFragment fragment = dashboardDialogListener.fragment;
                // A missing measurement skips the delete, and getClass here only forces a null
                // check on the fragment.
                if (measurement == null) {
                    fragment.getClass();
                } else {
                    Context context = fragment.requireContext();
                    AppDataSource dataSource = new AppDataSource(context);
                    long measurementId = measurement.id;
                    // setTransactionSuccessful is reached only if the delete returns normally. The
                    // finally block ends the transaction and closes the database in every case, so
                    // a throwing delete is rolled back.
                    SQLiteDatabase database = Database.open(dataSource, true);
                    try {
                        database.beginTransaction();
                        // Removes every row with this measurement_id, which is bound as a
                        // parameter rather than concatenated into the SQL.
                        SqlExecutor.execute(database, "DELETE FROM measurements  WHERE measurement_id  = ? ", measurementId);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                        database.close();
                    }
                    // Runs only after the database is closed, and only when a measurement was
                    // present.
                    fragment.selectMonth(null);
                }
                dialogListener.getClass();
                break;
        }
    }
}
