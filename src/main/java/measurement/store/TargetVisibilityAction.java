/*
 * Sets whether one target is hidden by adding or removing its row in hidden_measurement_targets,
 * as a transaction block.
 */
package measurement.store;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import statements.StatementExecutor;

import database.LongBinder;
import database.TransactionRunner;

public final class TargetVisibilityAction
    implements TransactionRunner.TransactionBlock {

    public final long targetId;
    public final boolean hidden;

    public TargetVisibilityAction(long targetId, boolean hidden) {
        this.targetId = targetId;
        this.hidden = hidden;
    }

    @Override
    public void run(SQLiteDatabase db) {
        long id = targetId;

        // テーブルの更新差分なし→処理中断
        if(SqlExecutor.isHidden(db, id) == hidden){
            return;
        }

        // Delete the hidden-target entry.
        SqlExecutor.execute(db, "DELETE FROM hidden_measurement_targets" +
                "  WHERE measurement_target_id   = ? ", id);

        if (hidden) {
            // Register hidden-target.
            StatementExecutor.insert(db, "INSERT INTO hidden_measurement_targets" +
                    "(measurement_target_id) " +
                    "VALUES                                (?                    ) ",
                    new LongBinder(id));
        }
    }
}
