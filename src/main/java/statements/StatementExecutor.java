/*
 * Compiles a SQL statement, binds the given binders to its placeholders in order and runs it as an
 * insert or an update/delete. The statement is closed afterwards.
 */
package statements;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import database.StatementBinder;

public final class StatementExecutor {
    /**
     * Returns the rowid of the inserted row.
     */
    public static long insert(SQLiteDatabase db, String sql, StatementBinder... binders) {
        SQLiteStatement statement = compile(db, sql, binders);
        try {
            // executeInsert gives the rowid, or -1 when no row was inserted.
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public static int update(SQLiteDatabase db, String sql, StatementBinder... binders) {
        SQLiteStatement statement = compile(db, sql, binders);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static SQLiteStatement compile(SQLiteDatabase db, String sql, StatementBinder[] binders) {
        SQLiteStatement statement = db.compileStatement(sql);
        for (int i = 0; i < binders.length; i++) {
            // SQLite parameter indexes start at 1, so binder i fills placeholder i + 1.
            binders[i].bind(statement, i + 1);
        }
        return statement;
    }
}
