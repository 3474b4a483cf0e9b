/*
 * Turns one full measurements row into a MeasurementRecord for MeasurementByIdQuery; one shared
 * INSTANCE is enough because the mapper keeps no state.
 */
package measurement.store;

import android.database.Cursor;

import database.CursorReader;

import model.MeasurementRecord;

/**
 * Reads the 9 measurement columns (id, timestamp, time_respected, time_zone, value, remarks,
 * target_id, when_created, last_modified) into a MeasurementRecord.
 */
public final class MeasurementRecordRowMapper implements CursorReader<MeasurementRecord> {
    public static final MeasurementRecordRowMapper INSTANCE = new MeasurementRecordRowMapper();

    @Override
    public MeasurementRecord read(Cursor cursor) {
        // Reads by position, so any change to MeasurementByIdQuery's column list must be mirrored
        // here; only an integer 1 in column 2 reads as true.
        return new MeasurementRecord(
                cursor.getLong(0),
                /* 1 */ cursor.getLong(1),
                /* 2 */ cursor.getInt(2) == 1,
                /* 3 */ cursor.isNull(3) ? null : cursor.getString(3),
                /* 4 */ cursor.getString(4),
                /* 5 */ cursor.getString(5),
                /* 6 */ cursor.getLong(6),
                /* 7 */ cursor.getLong(7),
                /* 8 */ cursor.getLong(8));
    }
}
