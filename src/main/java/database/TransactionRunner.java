/*
 * Runs a caller's block inside one SQLite transaction on a database opened from the held
 * AppDataSource. Afterwards it ends the transaction and closes the database whether the block
 * succeeded or not. The block commits only if it returns without throwing; an exception skips
 * setTransactionSuccessful, so endTransaction rolls back.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

import measurement.store.AppDataSource;

public final class TransactionRunner {
    public final AppDataSource openHelper;

    public TransactionRunner(AppDataSource openHelper) {
        this.openHelper = openHelper;
    }


    /**
     * writable chooses whether Database.open gives a writable handle. The block's result is handed
     * back only after the transaction ends.
     */
    public final <T> T runInTransaction(TransactionRunner.ResultTransactionBlock<T> block, boolean writable) {
        SQLiteDatabase db = Database.open(openHelper, writable);

        try {
            db.beginTransaction();
            T result = block.run(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
            // The database is closed here, so the block must not keep the SQLiteDatabase after run
            // returns.
            db.close();
        }
    }


    public final void runInWriteTransaction(TransactionRunner.TransactionBlock block) {
        SQLiteDatabase db = Database.open(openHelper, true);

        try {
            db.beginTransaction();
            block.run(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    public interface ResultTransactionBlock<T> {
        T run(SQLiteDatabase tx);
    }

    public interface TransactionBlock {
        void run(SQLiteDatabase tx);
    }
}
