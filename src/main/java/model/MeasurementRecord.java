/*
 * A mutable holder for all nine measurements columns, filled by MeasurementRecordRowMapper and
 * read by MeasurementUpdate.
 */
package model;

import java.io.Serializable;

/**
 * A measurement row with its bookkeeping times, as exported, imported and edited. A null id means
 * the row is not stored yet.
 */
public final class MeasurementRecord implements Serializable {
    public Long id;
    public long timestamp;
    /**
     * MeasurementUpdate stores this as 1 or 0, and the mapper reads it back as true only for 1.
     */
    public boolean timeRespected;
    public String timeZone;
    public String value;
    public String remarks;
    /**
     * Boxed so it can be null; MeasurementUpdate never writes it back.
     */
    public Long targetId;
    public long created;
    public long modified;

    public MeasurementRecord(Long id, long timestamp, boolean timeRespected, String timeZone, String value,
            String remarks, Long targetId, long created, long modified) {
        this.id = id;
        this.timestamp = timestamp;
        this.timeRespected = timeRespected;
        this.timeZone = timeZone;
        this.value = value;
        this.remarks = remarks;
        this.targetId = targetId;
        this.created = created;
        this.modified = modified;
    }
}
