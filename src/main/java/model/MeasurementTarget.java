/*
 * An immutable snapshot of one stored measurement target, holding its row id, name, unit and
 * whether measurement times are respected.
 */
package model;

import java.io.Serializable;

/**
 * One stored measurement target: what is measured and in which unit.
 */
public final class MeasurementTarget implements Serializable {
    public final long id;
    public final String name;
    public final String unit;
    public final boolean timeRespected;

    public MeasurementTarget(long id, String name, String unit, boolean timeRespected) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.timeRespected = timeRespected;
    }
}
