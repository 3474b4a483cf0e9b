/*
 * Pairs a MeasurementSource with a ListState builder whose items start as an empty list, and
 * registers the class with ClassRegistry when it loads.
 */
package measurement.store;

import registry.ClassRegistry;

import model.ListState;

import java.util.Collections;

public final class SnapshotHolder
{
    public final MeasurementSource source;
    public final ListState.Mutable builder;

    static
    {
        ClassRegistry.register(SnapshotHolder.class);
    }

    public SnapshotHolder(MeasurementSource source) {
        this.source = source;
        ListState.Mutable snapshotBuilder = new ListState.Mutable();
        snapshotBuilder.items = Collections.emptyList();
        builder = snapshotBuilder;
    }
}
