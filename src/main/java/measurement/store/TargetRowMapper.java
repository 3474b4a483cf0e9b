/*
 * Builds a MeasurementTarget from a cursor whose columns are id, name, unit and time flag, in that
 * order. The flag is true only when its column holds exactly 1.
 */
package measurement.store;

import android.database.Cursor;

import database.CursorReader;

import model.MeasurementTarget;

public final class TargetRowMapper
        implements CursorReader
{
    public static final TargetRowMapper INSTANCE = new TargetRowMapper();

    @Override
    public Object read(Cursor cursor)
    {
        return new MeasurementTarget(
                cursor.getLong(0),
                /* 1 */ cursor.getString(1),
                /* 2 */ cursor.getString(2),
                /* 3 */ cursor.getInt(3) == 1);
    }
}
