/*
 * Builds a single-choice target picker dialog. onCreateDialog reads the targets through a new DAO
 * and drops the hidden ones by checking each id against a separately opened database. Each
 * remaining target is labelled by its trimmed name, or by a name hint when that name is blank.
 * Picker clicks and the new-target button both call into the host activity, which must implement
 * TargetActions or the cast throws.
 */
package k2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velderia.measurementtracker.R;

import app.fragment.FragmentRemover;
import database.Database;
import editor.EditorHolder;
import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;
import model.MeasurementTarget;
import sql.SqlExecutor;
import text.DecimalInput;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the measurement targets that are not hidden, the selected one checked. A pick goes to the
 * host's onTargetSelected, the "new" button to its onAddTarget.
 */
public final class TargetEditorLauncher extends DialogFragment {
    public static final String TAG = "k2.TargetEditorLauncher";

    /**
     * Only the selected id travels in the arguments, so after recreation the dialog rebuilds its
     * list from the database.
     */
    public static void show(long selectedTargetId, Object request, FragmentManager manager) {
        final TargetEditorLauncher fragment = new TargetEditorLauncher();
        final Bundle arguments = new Bundle();
        arguments.putLong("measurementTargetId", selectedTargetId);
        fragment.setArguments(arguments);
        FragmentRemover.showDialog(fragment, manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final long selectedTargetId = requireArguments().getLong("measurementTargetId");
        final AppDataSource dataSource = new AppDataSource(requireContext());
        final List<MeasurementTarget> targets = new ArrayList<>();
        final SQLiteDatabase db = Database.open(dataSource, false);
        try {
            for (MeasurementTarget target : new MeasurementDao(dataSource).getAllTargets()) {
                if (!SqlExecutor.isHidden(db, target.id)) {
                    targets.add(target);
                }
            }
        } finally {
            // Closed in finally so the connection is released even if a lookup throws.
            db.close();
        }

        final EditorHolder nameHints = new EditorHolder(20, requireContext());
        final String[] labels = new String[targets.size()];
        // Stays -1 when the selected target is hidden or gone, which shows the list with nothing
        // checked.
        int checked = -1;
        for (int i = 0; i < labels.length; i++) {
            final MeasurementTarget target = targets.get(i);
            final String name = DecimalInput.trim(target.name);
            // Labels line up with targets by index, which the click handler relies on when it maps
            // which back to a target id.
            labels[i] = DecimalInput.isBlank(name) ? nameHints.getNameHint(target.id) : name;
            if (target.id == selectedTargetId) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dashboard_targets)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TargetActions) requireActivity()).onTargetSelected(targets.get(which).id);
                        // A single-choice item click does not close an AlertDialog by itself,
                        // hence the explicit dismiss; the positive button closes it automatically.
                        dismiss();
                    }
                })
                .setPositiveButton(R.string.dashboard_new_target, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TargetActions) requireActivity()).onAddTarget();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
