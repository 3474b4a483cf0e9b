package com.google.android.gms.internal.ads;

import model.Measurement;
import model.SortOrder;

import java.util.List;

/**
 * The list tab's source (the name is the minifier's): every measurement of one target.
 */
public final class ed {
    public final s0 source;

    public ed(s0 source) {
        this.source = source;
    }

    /**
     * All of the target's measurements, newest first.
     */
    public List<Measurement> load() {
        return source.c(Long.MIN_VALUE, Long.MAX_VALUE, SortOrder.Descending);
    }
}
