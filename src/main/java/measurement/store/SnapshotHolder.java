package measurement.store;

import com.google.android.gms.internal.ads.s0;

import registry.ClassRegistry;

import model.ListState;

import java.util.Collections;

public final class SnapshotHolder
{
    public final s0 source;
    public final ListState.Mutable builder;

    static
    {
        ClassRegistry.register(SnapshotHolder.class);
    }

    public SnapshotHolder(s0 source) {
        this.source = source;
        ListState.Mutable snapshotBuilder = new ListState.Mutable();
        // Starts as an empty list rather than null, so readers of items can iterate before any
        // data is loaded.
        snapshotBuilder.items = Collections.emptyList();
        builder = snapshotBuilder;
    }
}
