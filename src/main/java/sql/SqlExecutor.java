/*
 * Static helpers for Intents and SQLite. They read extras, build intents, run raw queries and
 * statements, pick ASC or DESC, pick a binder for nullable text and check whether a target is
 * hidden. isHidden builds on queryFirst, which in turn uses toStrings.
 */
package sql;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.Binders;
import database.CursorReader;
import database.LongReader;
import database.StatementBinder;
import database.StringBinder;

import model.SortOrder;

public final class SqlExecutor {
    /**
     * An instance stands for the consent request's parameters, all at their defaults.
     */
    public SqlExecutor() {
    }

    /**
     * The extra's value, or null for a null Intent or a missing extra.
     */
    public static Object getExtra(Intent intent, String key) {
        // getExtras is checked as well, because an Intent without extras returns null from it.
        return intent == null || intent.getExtras() == null ? null : intent.getExtras().get(key);
    }

    public static Intent newIntent(Context context, Class<?> type) {
        return new Intent(context, type);
    }

    public static Intent newIntent(String action, String type) {
        // An implicit intent built from an action and a MIME type, with no component set.
        return new Intent(action).setType(type);
    }

    /**
     * Reads the first row with reader, or returns null when there is none.
     */
    public static Object queryFirst(CursorReader reader, SQLiteDatabase db, String sql, Object... args) {
        Cursor cursor = db.rawQuery(sql, toStrings(args));
        try {
            // The cursor is closed in the finally block even when reader throws.
            return cursor.moveToFirst() ? reader.read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public static void execute(SQLiteDatabase db, String sql, Object... args) {
        db.execSQL(sql, args);
    }

    public static String orderKeyword(SortOrder order) {
        // Any value other than Ascending, null included, gives DESC.
        return order == SortOrder.Ascending ? "ASC" : "DESC";
    }

    /**
     * A null text binds SQL NULL.
     */
    public static StatementBinder textBinder(String text) {
        return text == null ? Binders.NULL_BINDER : new StringBinder(text);
    }

    public static boolean isHidden(SQLiteDatabase db, long targetId) {
        // True when hidden_measurement_targets has a row with this id; the value that is read is
        // not used.
        return queryFirst(LongReader.INSTANCE, db,
                "SELECT measurement_target_id FROM hidden_measurement_targets WHERE measurement_target_id = ?",
                targetId) != null;
    }

    private static String[] toStrings(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // rawQuery binds only strings, so each argument is turned into text; for example, the
            // long 42 becomes "42".
            strings[i] = String.valueOf(args[i]);
        }
        return strings;
    }
}
