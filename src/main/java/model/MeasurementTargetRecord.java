/*
 * A mutable measurement target used for editing and import, with its created and modified times.
 * The no-argument constructor gives a blank target that has no id.
 */
package model;

import java.io.Serializable;

/**
 * An editable measurement target. A null id means the target is not stored yet.
 */
public final class MeasurementTargetRecord implements Serializable {
    public Long id;
    // measurement_target_name is NOT NULL, so a new target starts with an empty name.
    public String name = "";
    public String unit;
    public boolean timeRespected;
    /**
     * Times kept as long values, which SeriesInsert copies into the row unchanged.
     */
    public long created;
    public long modified;

    public MeasurementTargetRecord() {}

    public MeasurementTargetRecord(Long id, String name, String unit, boolean timeRespected, long created, long modified) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.timeRespected = timeRespected;
        this.created = created;
        this.modified = modified;
    }
}
