/*
 * Defers binding a summary row: run passes the stored measurement and zone to RowViewHolder.bind
 * with null as the second argument. All three values are final, so a later run binds exactly what
 * was given here.
 */
package app.ui.summary;

import app.datetime.ZoneValue;
import model.Measurement;

/**
 * Binds a summary row to a measurement once it runs.
 */
public final class SummaryRowBinder implements Runnable {
    private final RowViewHolder holder;
    private final Measurement measurement;
    private final ZoneValue zone;

    public SummaryRowBinder(RowViewHolder holder, Measurement measurement, ZoneValue zone) {
        this.holder = holder;
        this.measurement = measurement;
        this.zone = zone;
    }

    @Override
    public void run() {
        holder.bind(measurement, null, zone);
    }
}
