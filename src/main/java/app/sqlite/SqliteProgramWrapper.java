/*
 * Forwards bind and close calls to an SQLiteProgram, so Query implementations can bind values
 * through this wrapper.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

/**
 * A simple wrapper around {@link SQLiteProgram} that redirects calls to the wrapped program.
 */
public class SqliteProgramWrapper implements Closeable {
    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram delegate) {
        this.program = delegate;
    }

    public final void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    public final void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    public final void close() {
        this.program.close();
    }

    public final void bindNull(int index) {
        this.program.bindNull(index);
    }

    /**
     * Takes the value before the index, the reverse of SQLiteProgram.bindString, so callers must
     * pass the arguments in this order.
     */
    public final void bindString(String value, int index) {
        this.program.bindString(index, value);
    }
}
