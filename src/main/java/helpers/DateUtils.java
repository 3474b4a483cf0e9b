/*
 * Two static helpers: one turns a raw SQL query into a list through a CursorReader, the other
 * finds the calendar month of a timestamp in a zone.
 */
package helpers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.datetime.LocalDateTimeValue;
import app.datetime.YearMonthValue;
import app.datetime.ZoneValue;

import database.CursorReader;

import java.time.YearMonth;
import java.util.ArrayList;

public final class DateUtils {
    /**
     * Reads every row with reader, in the query's order.
     */
    public static <T> ArrayList<T> queryList(CursorReader<T> reader, SQLiteDatabase db, String sql, String... args) {
        ArrayList<T> list = new ArrayList<>();
        // args fill the ? placeholders in order; finally closes the cursor even when reader.read
        // throws, and then the exception propagates and the partial list is dropped.
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add(reader.read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The year and month of a timestamp in the given zone.
     */
    public static YearMonthValue yearMonthOf(long epochMillis, ZoneValue zone) {
        return new YearMonthValue(YearMonth.from(new LocalDateTimeValue(epochMillis, zone).dateTime));
    }
}
