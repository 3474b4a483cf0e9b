package app.ui.summary;

import com.velderia.measurementtracker.R;

import holders.LabelHolder;

import android.view.View;
import android.widget.TextView;

import app.datetime.LocalDateTimeValue;
import app.datetime.ZoneValue;

import registry.ClassRegistry;
import viewutils.ClickListenerRegistrar;
import model.Measurement;
import text.DecimalInput;
import format.LabelFormatter;

/**
 * Holds the views of one summary row. Which constructor is used depends on the layout, because
 * each looks up its own set of view ids.
 */
public class RowViewHolder {
    public final LabelHolder labelHolder;
    public final LabelFormatter presenter;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView valueText;
    public final View rootView;
    public final TextView noteView;
    /**
     * Records whether secondaryText is shown for the bound measurement (0 shown, 8 gone).
     * setContentVisibility reads it, so the time stays hidden for a measurement that is not
     * present.
     */
    public int visibility;

    static {
        ClassRegistry.register(RowViewHolder.class);
    }

    public static final class Marker {
    }

    public RowViewHolder(View rootView, LabelFormatter presenter) {
        LabelHolder labelHolder2;
        this.rootView = rootView;
        this.primaryText = rootView.findViewById(R.id.row_date);
        this.secondaryText = rootView.findViewById(R.id.row_time);
        this.tertiaryText = rootView.findViewById(R.id.row_value);
        this.valueText = rootView.findViewById(R.id.row_unit);
        TextView noteView2 = rootView.findViewById(R.id.row_remarks);
        if (noteView2 != null) {
            Object tag = noteView2.getTag();
            // the view's tag decides whether hidden means INVISIBLE or GONE
            int visibility2 = "invisible_on_invisible".equals(tag) ? 4 : 8;
            labelHolder2 = new LabelHolder(noteView2, visibility2);
        } else {
            labelHolder2 = null;
        }
        this.labelHolder = labelHolder2;
        this.noteView = rootView.findViewById(R.id.row_value_reference);
        this.presenter = presenter;
        this.visibility = 0;
    }

    /**
     * Marker only selects this overload for the other layout. This row has no label holder and no
     * note view, so bind skips both.
     */
    public RowViewHolder(View rootView, Marker marker, LabelFormatter presenter) {
        this.rootView = rootView;
        this.primaryText = rootView.findViewById(2131296757);
        this.secondaryText = rootView.findViewById(2131296758);
        this.tertiaryText = rootView.findViewById(2131296755);
        this.valueText = rootView.findViewById(2131296759);
        this.labelHolder = null;
        this.presenter = presenter;
        this.noteView = null;
        this.visibility = 0;
    }

    /**
     * A null measurement empties the row through clear() instead of binding.
     */
    public final void bind(Measurement measurement, String code, ZoneValue zone) {
        if (measurement != null) {
            String str;
            String label = this.presenter.dateLabel(measurement.dateTimeIn(zone));
            this.primaryText.setText(label);
            LabelFormatter labelFormatter = this.presenter;
            LocalDateTimeValue dateTime = measurement.dateTimeIn(zone);
            TextView textView = this.secondaryText;
            textView.setText(labelFormatter.timeLabel(dateTime));
            this.tertiaryText.setText(this.presenter.codeLabel(measurement.value));
            this.valueText.setText(LabelFormatter.format(measurement.target.unit));
            // The time line is shown only for a measurement marked present.
            this.visibility = measurement.timeRespected ? 0 : 8;
            this.secondaryText.setVisibility(this.visibility);
            LabelHolder holder = this.labelHolder;
            if (holder != null) {
                TextView textView2 = (TextView) holder.view;
                String note = measurement.remarks;
                textView2.setText(note);
                // A blank note still hides its view, using the hidden state chosen from the tag in
                // the constructor.
                if (!DecimalInput.isBlank(note)) {
                    ClickListenerRegistrar.setVisibility(textView2, 0);
                } else {
                    ClickListenerRegistrar.setVisibility(textView2, holder.hiddenVisibility);
                }
            }
            TextView textView3 = this.noteView;
            if (textView3 != null) {
                // A non-null code wins only when it yields a label. Otherwise the note view shows
                // the measurement's own code.
                if (code == null || (str = this.presenter.codeLabel(code)) == null) {
                    str = this.presenter.codeLabel(measurement.value);
                }
                textView3.setText(str);
            }
        } else {
            clear();
        }
    }

    /**
     * While a layout pass is pending, binding is posted to the root view to run later. The
     * immediate path passes a null code, so the note view falls back to the measurement's code.
     */
    public final void bindWhenLaidOut(Measurement measurement, ZoneValue zone) {
        View root = this.rootView;
        if (root.isLayoutRequested()) {
            root.post(new SummaryRowBinder(this, measurement, zone));
        } else {
            bind(measurement, (String) null, zone);
        }
    }

    public void clear() {
        this.primaryText.setText((CharSequence) null);
        this.secondaryText.setText((CharSequence) null);
        this.tertiaryText.setText((CharSequence) null);
        this.valueText.setText((CharSequence) null);
        LabelHolder labelHolder2 = this.labelHolder;
        if (labelHolder2 != null) {
            ((TextView) labelHolder2.view).setText((CharSequence) null);
        }
    }

    public final void setContentVisibility(int visibility2) {
        this.primaryText.setVisibility(visibility2);
        // Leaves secondaryText alone when bind hid it, so showing the content does not bring back
        // the time of an absent measurement.
        if (this.visibility == 0) {
            this.secondaryText.setVisibility(visibility2);
        }
        this.tertiaryText.setVisibility(visibility2);
        this.valueText.setVisibility(visibility2);
        LabelHolder labelHolder2 = this.labelHolder;
        if (labelHolder2 != null) {
            ((TextView) labelHolder2.view).setVisibility(visibility2);
        }
    }
}
