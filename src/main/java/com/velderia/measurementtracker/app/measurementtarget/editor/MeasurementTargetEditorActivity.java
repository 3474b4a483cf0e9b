/*
 * Screen for creating or editing one measurement target. It loads the record from saved state,
 * from the database, or as a blank record, shows its name, unit, time-respected and hidden
 * settings, and keeps edits in a SettingState. Checkbox listeners write straight into that state,
 * while name and unit are changed through dialogs. Leaving by Back or Up saves and returns
 * RESULT_OK; deleting goes through one or two confirmation dialogs and returns result code 1.
 */
package com.velderia.measurementtracker.app.measurementtarget.editor;

import sql.SqlExecutor;
import database.Database;
import measurement.store.MeasurementDao;
import measurement.store.AppDataSource;
import measurement.store.TargetSaveAction;
import measurement.store.TargetVisibilityAction;
import measurement.store.MeasurementsQuery;
import measurement.store.MeasurementTargetRecordRowMapper;
import model.MeasurementTargetRecord;
import editor.EditorHolder;
import app.dialogs.SettingState;
import app.dialogs.MeasurementTargetNameDialog;
import app.dialogs.UnitOfMeasurementDialog;
import app.fragment.FragmentRemover;
import app.dialog.ConfirmDialogFragment;
import viewutils.ClickListenerRegistrar;
import args.ArgumentReader;
import registry.ClassRegistry;
import format.LabelFormatter;
import text.StringResource;
import commands.Command;

import com.velderia.measurementtracker.R;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public final class MeasurementTargetEditorActivity
        extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Static commands handed to ConfirmDialogFragment; each casts its host back to this class, so
     * it acts on whichever instance hosts the dialog.
     */
    public static final Command deleteConfirm;
    public static final Command deleteRequest;

    public CheckBox hiddenBox;
    /**
     * Holds the record being edited in state and the hidden checkbox value in changed; both
     * survive recreation through onSaveInstanceState.
     */
    public SettingState editorState;
    public TextView nameView;
    public View deleteButton;

    public EditorHolder hintProvider;

    public MeasurementDao repository;

    public CheckBox timeRespectedBox;

    public TextView unitView;
    public LabelFormatter unitFormatter;

    public final void saveAndExit() {
        // The record is saved first, then the hidden flag only when the record has an id; a record
        // whose id is still null after the save gets no visibility write.
        this.repository.dbHelper.runInWriteTransaction(new TargetSaveAction(this.editorState.state));

        if (this.editorState.state.id != null) {
            this.repository.dbHelper.runInWriteTransaction(new TargetVisibilityAction(this.editorState.state.id, this.editorState.changed));
        }

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Back saves edits rather than discarding them; only the delete commands finish without
        // saving.
        saveAndExit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.measurement_target_name_area: {
                String name = this.editorState.state.name;
                Long id = this.editorState.state.id;

                MeasurementTargetNameDialog dialog = new MeasurementTargetNameDialog();
                // The dialog reads the current name and id from its arguments under these keys;
                // the tag string names it in the fragment manager.
                ClassRegistry.args(dialog).put(name, "measurementTargetName");
                ClassRegistry.args(dialog).put(id, "measurementTargetId");

                FragmentRemover.showDialog(dialog, getSupportFragmentManager(), "l2.b");
                break;
            }

            case R.id.unit_of_measurement_area: {
                String unitName = this.editorState.state.unit;

                UnitOfMeasurementDialog dialog = new UnitOfMeasurementDialog();
                ClassRegistry.args(dialog).put(unitName, "unitOfMeasurement");

                FragmentRemover.showDialog(dialog, getSupportFragmentManager(), "l2.c");
                break;
            }

            case R.id.time_respected_area: {
                // Tapping the row toggles the checkbox, whose change listener then updates
                // editorState.
                this.timeRespectedBox.toggle();
                break;
            }

            case R.id.hidden_area: {
                this.hiddenBox.toggle();
                break;
            }

            case R.id.delete_button: {
                // First confirmation; its OK runs deleteRequest, which may ask a second time.
                ConfirmDialogFragment.newInstance(
                        new StringResource(R.string.delete_measurement_target_title),
                        new StringResource(R.string.no_measurement_values_will_remain_for_this_measurement_target),
                        deleteRequest,
                        new StringResource(R.string.ok),
                        new StringResource(17039360),
                        getSupportFragmentManager());
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_measurement_target_editor);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.repository = new MeasurementDao(new AppDataSource(this));
        this.unitFormatter = new LabelFormatter(this);
        this.hintProvider = new EditorHolder(20, this);

        // A missing id extra means a new target is being created.
        Long id = (Long) SqlExecutor.getExtra(getIntent(), "measurementTargetId");

        MeasurementDao dao = this.repository;
        MeasurementTargetRecord state = (MeasurementTargetRecord) ArgumentReader.get(savedInstanceState, "measurementTargetData");
        // State comes from the saved bundle after recreation, otherwise from a fresh record when
        // there is no id, otherwise from the database row with that id.
        if (state == null) {
            if (id == null) {
                state = new MeasurementTargetRecord();
            } else {
                long rowId = id;

                SQLiteDatabase db = Database.open(dao.dbHelper.openHelper, false);
                try {
                    // The query runs inside a transaction; finally always ends it and closes the
                    // database, even if the query throws.
                    db.beginTransaction();
                    state = (MeasurementTargetRecord) SqlExecutor.queryFirst(MeasurementTargetRecordRowMapper.INSTANCE, db,
                            "SELECT measurement_target_id"
                                    + "       ,measurement_target_name"
                                    + "       ,unit_of_measurement"
                                    + "       ,measurement_time_respected"
                                    + "       ,when_created"
                                    + "       ,last_modified"
                                    + "   FROM measurement_targets"
                                    + "  WHERE measurement_target_id   = ? ",
                            rowId);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    db.close();
                }
            }
        }

        boolean hidden = false;

        if (id != null) {
            dao.getTarget(id);
        }
        // Hidden is read from the database only on first creation of an existing target. After
        // recreation the saved value wins, so unsaved checkbox changes survive rotation. A new
        // target starts with hidden false.
        if (savedInstanceState == null) {
            if (id != null) {
                long rowId = id;

                SQLiteDatabase db = Database.open(dao.dbHelper.openHelper, false);
                try {
                    db.beginTransaction();
                    hidden = SqlExecutor.isHidden(db, rowId);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    db.close();
                }
            }
        } else {
            hidden = savedInstanceState.getBoolean("measurementTargetHidden", false);
        }

        this.editorState = new SettingState(state, hidden);

        this.nameView = findViewById(R.id.measurement_target_name_view);
        this.unitView = findViewById(R.id.unit_of_measurement_view);
        this.timeRespectedBox = findViewById(R.id.time_respected_box);
        this.hiddenBox = findViewById(R.id.hidden_box);
        this.deleteButton = findViewById(R.id.delete_button);

        nameView.setHint(hintProvider.getNameHint(id));
        nameView.setText(this.editorState.state.name);

        this.unitView.setText(LabelFormatter.format(this.editorState.state.unit));
        // Initial values are set before the change listeners are attached, so these setChecked
        // calls do not write back into editorState.
        this.timeRespectedBox.setChecked(this.editorState.state.timeRespected);
        this.hiddenBox.setChecked(this.editorState.changed);

        ClickListenerRegistrar.register(this, R.id.measurement_target_name_area, R.id.unit_of_measurement_area, R.id.time_respected_area, R.id.hidden_area, R.id.delete_button);
        this.timeRespectedBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton view, boolean z) {
                // Writes directly into the record, so the next save includes it.
                editorState.state.timeRespected = z;
            }
        });
        this.hiddenBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton view, boolean z) {
                editorState.changed = z;
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Up behaves like Back and saves; any other item goes to the default handling.
        saveAndExit();
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        SettingState settingState = this.editorState;
        // The keys match those onCreate reads, and passing the record to putSerializable requires
        // it to be Serializable.
        outState.putSerializable("measurementTargetData", settingState.state);
        outState.putBoolean("measurementTargetHidden", settingState.changed);
    }

    static {
        ClassRegistry.register(MeasurementTargetEditorActivity.class);

        deleteRequest = new Command() {
            @Override
            public final void run(FragmentActivity host) {
                MeasurementTargetEditorActivity activity = (MeasurementTargetEditorActivity) host;
                MeasurementsQuery query = new MeasurementsQuery(activity.editorState.state.id);
                // Counts the measurement values recorded for this target; with none, the target is
                // deleted at once with no second prompt.
                int rowCount = activity.repository.dbHelper.runInTransaction(query, false).size();

                if (rowCount <= 0) {
                    activity.repository.deleteTarget(activity.editorState.state.id);
                    // Result code 1 differs from the RESULT_OK set by saveAndExit, letting the
                    // caller tell a deletion from a save.
                    activity.setResult(1);
                    activity.finish();
                    return;
                }

                // Otherwise asks again, stating how many values will be lost; its OK runs
                // deleteConfirm.
                ConfirmDialogFragment.newInstance(
                        new StringResource(R.string.delete_measurement_target_title),
                        new StringResource(R.string.do_you_want_to_delete_these_number_measurement_values, Integer.valueOf(rowCount)),
                        MeasurementTargetEditorActivity.deleteConfirm,
                        new StringResource(R.string.ok),
                        new StringResource(17039360),
                        activity.getSupportFragmentManager());
            }
        };
        deleteConfirm = new Command() {
            @Override
            public final void run(FragmentActivity host) {
                MeasurementTargetEditorActivity activity = (MeasurementTargetEditorActivity) host;
                // Deletes without recounting, since the count was checked before this dialog was
                // shown.
                activity.repository.deleteTarget(activity.editorState.state.id);
                activity.setResult(1);
                activity.finish();
            }
        };
    }
}
