package com.google.android.gms.internal.ads;

import app.datetime.ZoneValue;
import app.ui.summary.RowViewHolder;
import model.Measurement;

/**
 * Binds a summary row to a measurement once it runs (the name is the minifier's).
 */
public final class gh implements Runnable {
    private final RowViewHolder holder;
    private final Measurement measurement;
    private final ZoneValue zone;

    public gh(RowViewHolder holder, Measurement measurement, ZoneValue zone) {
        this.holder = holder;
        this.measurement = measurement;
        this.zone = zone;
    }

    @Override
    public void run() {
        holder.bind(measurement, null, zone);
    }
}
