/*
 * Maps a row of the 7-column measurement SELECT into a Measurement and leaves its target null for
 * a later lookup.
 */
package measurement.store;

import android.database.Cursor;

import database.CursorReader;

import model.Measurement;

/**
 * Reads the 7 measurement columns (id, timestamp, time_respected, time_zone, value, remarks,
 * target_id) into a Measurement without its target.
 */
public final class MeasurementCursorReader implements CursorReader<Measurement> {
    public static final MeasurementCursorReader INSTANCE = new MeasurementCursorReader();

    @Override
    public Measurement read(Cursor cursor) {
        // Positions must match MeasurementRangeQuery's SELECT; only an integer 1 in column 2 reads
        // as time respected, and a NULL zone stays null.
        return new Measurement(
                cursor.getLong(0),
                /* 1 */ cursor.getLong(1),
                /* 2 */ cursor.getInt(2) == 1,
                /* 3 */ cursor.isNull(3) ? null : cursor.getString(3),
                /* 4 */ cursor.getString(4),
                /* 5 */ cursor.getString(5),
                /* 6 */ cursor.getLong(6));
    }
}
