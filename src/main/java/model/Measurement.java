/*
 * An immutable measurement, built either around a resolved target or around just a target id. Both
 * public constructors go through the private one, which keeps target and targetId consistent.
 */
package model;

import app.datetime.LocalDateTimeValue;
import app.datetime.ZoneValue;

import java.io.Serializable;

/**
 * One measured value of a target. target is null until the stored target row is looked up; then
 * targetId is that target's id.
 */
public final class Measurement implements Serializable {
    public final Long id;
    public final long timestamp;
    public final boolean timeRespected;
    public final String timeZone;
    public final String value;
    public final String remarks;
    public final MeasurementTarget target;
    public final long targetId;

    public Measurement(Long id, long timestamp, boolean timeRespected, String timeZone, String value,
            String remarks, MeasurementTarget target) {
        // targetId follows the given target, or is 0 when target is null.
        this(id, timestamp, timeRespected, timeZone, value, remarks, target, target == null ? 0 : target.id);
    }

    public Measurement(Long id, long timestamp, boolean timeRespected, String timeZone, String value,
            String remarks, long targetId) {
        // The form MeasurementCursorReader uses: target stays null while targetId keeps the stored
        // foreign key.
        this(id, timestamp, timeRespected, timeZone, value, remarks, null, targetId);
    }

    private Measurement(Long id, long timestamp, boolean timeRespected, String timeZone, String value,
            String remarks, MeasurementTarget target, long targetId) {
        this.id = id;
        this.timestamp = timestamp;
        this.timeRespected = timeRespected;
        this.timeZone = timeZone;
        this.value = value;
        this.remarks = remarks;
        this.target = target;
        this.targetId = targetId;
    }

    /**
     * The wall-clock date and time of the timestamp in the given zone.
     */
    public LocalDateTimeValue dateTimeIn(ZoneValue zone) {
        // Builds a new value on each call from the stored timestamp and the caller's zone,
        // ignoring the timeZone field.
        return new LocalDateTimeValue(timestamp, zone);
    }
}
