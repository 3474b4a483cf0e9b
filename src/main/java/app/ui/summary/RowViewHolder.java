/*
 * Holds the views of one measurement row and fills them from a Measurement: date, time, value,
 * unit, optional remarks and an optional reference label. A constructor finds the views once,
 * either by resource id or, with the Marker overload, by fixed numeric ids, and the LabelFormatter
 * passed in formats all the text. bind writes the texts and records whether the time is shown, and
 * setContentVisibility reads that record so it never reveals a time that bind hid. bindWhenLaidOut
 * waits for a pending layout pass before binding.
 */
package app.ui.summary;

import com.velderia.measurementtracker.R;

import holders.LabelHolder;

import android.view.View;
import android.widget.TextView;

import app.datetime.ZoneValue;

import registry.ClassRegistry;
import viewutils.ClickListenerRegistrar;
import model.Measurement;
import text.DecimalInput;
import format.LabelFormatter;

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
     * Visibility that bind last gave the time view: VISIBLE until a measurement whose time is not
     * respected is bound, then GONE.
     */
    public int visibility;

    static {
        ClassRegistry.register(RowViewHolder.class);
    }

    /**
     * Empty type whose only role in this class is picking the constructor that looks views up by
     * fixed numeric ids.
     */
    public static final class Marker {
    }

    public RowViewHolder(View rootView, LabelFormatter presenter) {
        this.rootView = rootView;
        this.primaryText = rootView.findViewById(R.id.row_date);
        this.secondaryText = rootView.findViewById(R.id.row_time);
        this.tertiaryText = rootView.findViewById(R.id.row_value);
        this.valueText = rootView.findViewById(R.id.row_unit);
        TextView remarksView = rootView.findViewById(R.id.row_remarks);
        if (remarksView != null) {
            Object tag = remarksView.getTag();
            // the view's tag decides whether hidden means INVISIBLE or GONE
            this.labelHolder = new LabelHolder(remarksView, "invisible_on_invisible".equals(tag) ? View.INVISIBLE : View.GONE);
        } else {
            this.labelHolder = null;
        }
        this.noteView = rootView.findViewById(R.id.row_value_reference);
        this.presenter = presenter;
        this.visibility = View.VISIBLE;
    }

    /**
     * Leaves the remarks holder and reference view null, so bind and clear skip those parts for
     * rows built this way.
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
        this.visibility = View.VISIBLE;
    }

    /**
     * A null measurement empties the row through clear. The date and time labels both come from
     * the measurement's date-time in zone.
     */
    public final void bind(Measurement measurement, String code, ZoneValue zone) {
        if (measurement != null) {
            String str;
            this.primaryText.setText(this.presenter.dateLabel(measurement.dateTimeIn(zone)));
            this.secondaryText.setText(this.presenter.timeLabel(measurement.dateTimeIn(zone)));
            this.tertiaryText.setText(this.presenter.codeLabel(measurement.value));
            this.valueText.setText(LabelFormatter.format(measurement.target.unit));
            this.visibility = measurement.timeRespected ? View.VISIBLE : View.GONE;
            this.secondaryText.setVisibility(this.visibility);
            LabelHolder holder = this.labelHolder;
            if (holder != null) {
                String note = measurement.remarks;
                holder.view.setText(note);
                // Non-blank remarks make the remarks view visible; blank ones get the hidden
                // visibility chosen in the constructor from the view's tag.
                if (!DecimalInput.isBlank(note)) {
                    ClickListenerRegistrar.setVisibility(holder.view, View.VISIBLE);
                } else {
                    ClickListenerRegistrar.setVisibility(holder.view, holder.hiddenVisibility);
                }
            }
            if (this.noteView != null) {
                // Falls back to the formatted value when code is null or codeLabel yields null, so
                // an unformattable code shows the same text as tertiaryText.
                if (code == null || (str = this.presenter.codeLabel(code)) == null) {
                    str = this.presenter.codeLabel(measurement.value);
                }
                this.noteView.setText(str);
            }
        } else {
            clear();
        }
    }

    public final void bindWhenLaidOut(Measurement measurement, ZoneValue zone) {
        View root = this.rootView;
        // While a layout is pending, binding is posted to run after it with a null code; otherwise
        // it runs at once.
        if (root.isLayoutRequested()) {
            root.post(new SummaryRowBinder(this, measurement, zone));
        } else {
            bind(measurement, null, zone);
        }
    }

    /**
     * Leaves the reference view and the stored time visibility as they are.
     */
    public void clear() {
        this.primaryText.setText(null);
        this.secondaryText.setText(null);
        this.tertiaryText.setText(null);
        this.valueText.setText(null);
        if (this.labelHolder != null) {
            this.labelHolder.view.setText(null);
        }
    }

    /**
     * The time view is changed only while bind left it visible, so a hidden time stays hidden
     * whatever visibility is passed.
     */
    public final void setContentVisibility(int contentVisibility) {
        this.primaryText.setVisibility(contentVisibility);
        if (this.visibility == View.VISIBLE) {
            this.secondaryText.setVisibility(contentVisibility);
        }
        this.tertiaryText.setVisibility(contentVisibility);
        this.valueText.setVisibility(contentVisibility);
        if (this.labelHolder != null) {
            this.labelHolder.view.setVisibility(contentVisibility);
        }
    }
}
