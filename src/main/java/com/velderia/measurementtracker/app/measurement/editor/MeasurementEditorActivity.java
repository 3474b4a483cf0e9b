/*
 * Edits one measurement's value, date, time and remarks, holding them in fields apart from the
 * record until save() writes them into it and stores it. onCreate fills these fields from the
 * saved state, from the database or from defaults. onDateSelected and onTimeSelected take a picked
 * date or time and redraw the labels. onSaveInstanceState writes the same fields under the keys
 * that onCreate reads. The record's id tells a new measurement from a stored one, both when saving
 * and for the delete menu item.
 */
package com.velderia.measurementtracker.app.measurement.editor;

import sql.SqlExecutor;
import database.Database;
import measurement.store.MeasurementDao;
import measurement.store.AppDataSource;
import measurement.store.MeasurementByIdQuery;
import measurement.store.MeasurementUpdate;
import measurement.store.RecentMeasurementsQuery;
import store.MeasurementInsert;
import model.Measurement;
import model.MeasurementRecord;
import model.MeasurementTarget;
import editor.EditorHolder;
import app.datetime.LocalDateTimeValue;
import app.datetime.LocalDateValue;
import app.datetime.TimeOfDay;
import app.datetime.ZoneValue;
import app.datetime.ZonedTimestamp;
import app.fragment.FragmentRemover;
import app.measurement.editor.DatePickerDialogFragment;
import app.measurement.editor.DeleteMeasurementDialogFragment;
import app.measurement.editor.RemarksDialogFragment;
import app.measurement.editor.SerializableText;
import app.measurement.editor.SerializableTextState;
import app.measurement.editor.TimePickerDialogFragment;
import app.measurement.editor.TimePopupMenu;
import viewutils.ClickListenerRegistrar;
import args.ArgumentReader;
import registry.ClassRegistry;
import format.LabelFormatter;
import text.DecimalInput;
import ui.util.TextViewUtils;

import com.velderia.measurementtracker.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

/**
 * Editor for one measurement of the target in the extra "measurementTargetId". With the extra
 * "measurementId" the stored row is edited; without it a new one is made, dated
 * "defaultMeasurementDate" when given, else today. Saving returns RESULT_OK with the saved row as
 * "measurementData"; leaving any other way returns RESULT_CANCELED.
 */
public final class MeasurementEditorActivity
        extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * While editing, the record's timestamp and value are stale; save() is what writes the edited
     * date, time and value into it.
     */
    public MeasurementRecord measurement;
    public MeasurementDao repository;
    public ZoneValue zone;
    /**
     * Together with measurementTime this is the edited moment; save() joins the two in zone.
     */
    public LocalDateValue measurementDate;
    public TimeOfDay measurementTime;
    // The value field's text, kept apart from measurement.value until it is saved.
    public SerializableTextState valueState;

    public EditText valueView;
    public TextView dateView;
    public TextView timeView;
    public TextView remarksView;
    public LabelFormatter formatter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement_editor);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.repository = new MeasurementDao(new AppDataSource(this));
        this.formatter = new LabelFormatter(this);
        this.zone = Database.currentZone();

        // A missing extra gives target id 0.
        long targetId = getIntent().getLongExtra("measurementTargetId", 0);
        // This is null when started without an id, meaning a new measurement.
        Long id = (Long) SqlExecutor.getExtra(getIntent(), "measurementId");

        // A state saved by onSaveInstanceState wins over the database, so unsaved edits survive
        // recreation.
        this.measurement = (MeasurementRecord) ArgumentReader.get(savedInstanceState, "measurementData");
        this.measurementDate = (LocalDateValue) ArgumentReader.get(savedInstanceState, "measurementDate");
        this.measurementTime = (TimeOfDay) ArgumentReader.get(savedInstanceState, "measurementTime");
        this.valueState = (SerializableTextState) ArgumentReader.get(savedInstanceState, "measurementValue");
        if (this.measurement == null) {
            if (id == null) {
                this.measurement = new MeasurementRecord(null, 0, false, null, "", "", targetId, 0, 0);
                this.measurementDate = (LocalDateValue) SqlExecutor.getExtra(getIntent(), "defaultMeasurementDate");
                if (this.measurementDate == null) {
                    // Today is taken in the current zone, not the UTC date.
                    this.measurementDate = LocalDateValue.today(zone);
                }
                // Truncated to milliseconds because the stored timestamp keeps no finer part, so
                // the held time matches what save() will write.
                this.measurementTime = new TimeOfDay(LocalTime.now(zone.zone).truncatedTo(ChronoUnit.MILLIS));
            } else {
                // The stored timestamp is split into date and time in the current zone, not in the
                // zone the row was saved with.
                this.measurement = repository.dbHelper.runInTransaction(new MeasurementByIdQuery(id), false);
                LocalDateTimeValue dateTime = new LocalDateTimeValue(measurement.timestamp, zone);
                this.measurementDate = dateTime.toLocalDate();
                this.measurementTime = new TimeOfDay(dateTime.dateTime.toLocalTime());
            }
            this.valueState = new SerializableTextState();
            this.valueState.text = new SerializableText();
            // The value field starts from the stored value, which is "" for a new measurement.
            this.valueState.text.builder = new StringBuilder(measurement.value);
        }

        // Whether the time of day counts is the target's setting.
        MeasurementTarget target = repository.getTarget(measurement.targetId);
        // This runs after state is restored too, so the target's setting always overrides the
        // restored record's flag.
        this.measurement.timeRespected = target.timeRespected;

        this.valueView = findViewById(R.id.value_view);
        this.dateView = findViewById(R.id.date_view);
        this.timeView = findViewById(R.id.time_view);
        this.remarksView = findViewById(R.id.remarks_view);

        this.valueView.setText(valueState.text.builder);
        // The watcher is attached after the text is set, so filling the field is no edit.
        this.valueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The builder is refilled in place rather than replaced, so the instance held by
                // valueState is the one saved on recreation.
                valueState.text.builder.setLength(0);
                valueState.text.builder.append(text);
                valueState.changed = true;
            }
        });
        this.remarksView.setText(measurement.remarks);
        // Without the time of day the time area is hidden, and save() then ignores
        // measurementTime.
        ClickListenerRegistrar.setVisibility(findViewById(R.id.time_area), measurement.timeRespected ? View.VISIBLE : View.GONE);
        showDateTime();

        // One listener serves all four views; onClick tells them apart by id.
        ClickListenerRegistrar.register(this, R.id.date_view, R.id.time_view, R.id.time_menu_button, R.id.remarks_view);
    }

    public final void showDateTime() {
        // Built without a zone because only the labels need it; for example, a date with 14:05
        // shows that date's label and "14:05" or "2:05 PM".
        LocalDateTimeValue dateTime = new LocalDateTimeValue(measurementDate.date.atTime(measurementTime.time));
        dateView.setText(formatter.dateLabel(dateTime));
        timeView.setText(formatter.timeLabel(dateTime));
    }

    public final void onDateSelected(LocalDateValue date) {
        this.measurementDate = date;
        showDateTime();
    }

    /**
     * now is true for the current time, which keeps its seconds; the time is taken as given
     * either way.
     */
    public final void onTimeSelected(TimeOfDay time, boolean now) {
        this.measurementTime = time;
        showDateTime();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.date_view: {
                DatePickerDialogFragment dialog = new DatePickerDialogFragment();
                // The dialog receives the current zone and the edited date as arguments under
                // these keys.
                ClassRegistry.args(dialog).put(zone, "timeZone");
                ClassRegistry.args(dialog).put(measurementDate, "measurementDate");

                FragmentRemover.showDialog(dialog, getSupportFragmentManager(), DatePickerDialogFragment.TAG);
                break;
            }

            case R.id.time_view: {
                TimePickerDialogFragment dialog = new TimePickerDialogFragment();
                ClassRegistry.args(dialog).put(zone, "timeZone");
                ClassRegistry.args(dialog).put(measurementTime, "measurementTime");

                FragmentRemover.showDialog(dialog, getSupportFragmentManager(), TimePickerDialogFragment.TAG);
                break;
            }

            case R.id.time_menu_button: {
                // The current time first, then the times of day of the target's recent
                // measurements, each once.
                TimePopupMenu popup = new TimePopupMenu(this, view, new EditorHolder(1, this));
                // Id -1 marks "now", so it cannot clash with a time item, whose ids run from 0 to
                // 2359.
                popup.menu.add(Menu.NONE, -1, Menu.NONE, R.string.now);
                List<Measurement> recent = repository.dbHelper.runInTransaction(new RecentMeasurementsQuery(10, measurement.targetId), false);
                for (Measurement m : recent) {
                    LocalDateTimeValue dateTime = m.dateTimeIn(zone);
                    // Example: 14:05 gives id 1405, and a second measurement at 14:05 finds that
                    // id taken and adds nothing. Only measurements with timeRespected contribute,
                    // since save() places the others at the start of their day.
                    int itemId = dateTime.dateTime.getHour() * 100 + dateTime.dateTime.getMinute();
                    if (m.timeRespected && popup.menu.findItem(itemId) == null) {
                        popup.menu.add(Menu.NONE, itemId, Menu.NONE, formatter.timeLabel(dateTime));
                    }
                }
                popup.popupMenu.show();
                break;
            }

            case R.id.remarks_view: {
                RemarksDialogFragment dialog = new RemarksDialogFragment();
                // Only the remarks text is passed to the dialog.
                ClassRegistry.args(dialog).put(measurement.remarks, "measurementRemarks");

                FragmentRemover.showDialog(dialog, getSupportFragmentManager(), RemarksDialogFragment.class.getName());
                break;
            }
        }
    }

    /**
     * Stores the measurement and closes with it as the result. An empty value or one that is no
     * number is not stored; the value field says why.
     */
    public final void save() {
        // The text is read from the view itself here, not from valueState.
        String value = DecimalInput.trim(TextViewUtils.getTextString(valueView));
        if (DecimalInput.isEmpty(value)) {
            valueView.setError(getString(R.string.value_required));
            return;
        }
        try {
            // The charts read the value with Float.parseFloat.
            Float.parseFloat(value);
        } catch (NumberFormatException e) {
            valueView.setError(getString(R.string.value_not_a_number));
            return;
        }

        // Without the time of day the measurement stands at the start of its day.
        ZonedTimestamp timestamp = measurement.timeRespected
                ? new ZonedTimestamp(measurementDate.date.atTime(measurementTime.time).atZone(zone.zone))
                : measurementDate.atStartOfDay(zone);
        long currentTime = System.currentTimeMillis();
        measurement.timestamp = timestamp.toEpochMillis();
        // The zone's id is stored with the row; the timestamp above was fixed in that same zone.
        measurement.timeZone = zone.zone.getId();
        measurement.value = value;
        // Both times come from one clock reading, so on insert created equals modified; on update
        // only modified changes.
        measurement.modified = currentTime;
        if (measurement.id == null) {
            measurement.created = currentTime;
            // The new row's id is written back, so the returned record is a stored one.
            measurement.id = repository.dbHelper.runInTransaction(new MeasurementInsert(measurement.targetId, measurement), true);
        } else {
            repository.dbHelper.runInWriteTransaction(new MeasurementUpdate(measurement));
        }

        Intent data = new Intent();
        data.putExtra("measurementData", measurement);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_measurement_editor, menu);
        // Only a stored measurement can be deleted.
        menu.findItem(R.id.action_delete).setVisible(measurement.id != null);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving without saving keeps the default RESULT_CANCELED.
                finish();
                return true;

            case R.id.action_save:
                save();
                return true;

            case R.id.action_delete:
                FragmentRemover.showDialog(new DeleteMeasurementDialogFragment(), getSupportFragmentManager(),
                        DeleteMeasurementDialogFragment.class.getName());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onCreate.
        outState.putSerializable("measurementData", measurement);
        outState.putSerializable("measurementDate", measurementDate);
        outState.putSerializable("measurementTime", measurementTime);
        outState.putSerializable("measurementValue", valueState);
    }
}
