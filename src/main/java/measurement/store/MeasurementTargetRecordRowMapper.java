/*
 * Turns a measurement target row into a MeasurementTargetRecord through a raw CursorReader, so
 * callers receive Object and must cast it. Column 0 is boxed into a Long for the record.
 */
package measurement.store;

import android.database.Cursor;

import database.CursorReader;

import model.MeasurementTargetRecord;

public final class MeasurementTargetRecordRowMapper implements CursorReader
{
    /**
     * Stateless, so one shared instance serves every query.
     */
    public static final MeasurementTargetRecordRowMapper INSTANCE = new MeasurementTargetRecordRowMapper();

    @Override
    public Object read(Cursor cursor) {
        // Columns are read by position, so the SELECT feeding this must list them in this order.
        // Only an integer 1 in column 3 reads as true.
        return new MeasurementTargetRecord(
                Long.valueOf(cursor.getLong(0)),
                /* 1 */ cursor.getString(1),
                /* 2 */ cursor.getString(2),
                /* 3 */ cursor.getInt(3) == 1,
                /* 4 */ cursor.getLong(4),
                /* 5 */ cursor.getLong(5));
    }
}
