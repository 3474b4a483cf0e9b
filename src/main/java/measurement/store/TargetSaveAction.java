/*
 * Writes one measurement target as a transaction block and picks insert or update by whether the
 * record's id is null. Both paths set last_modified to the current time, and the insert also sets
 * when_created to that same value. The time flag is stored as 1 or 0, which TargetRowMapper reads
 * back as true only for 1.
 */
package measurement.store;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import statements.StatementExecutor;

import database.Binders;
import database.LongBinder;
import database.TransactionRunner;

import model.MeasurementTargetRecord;

/**
 * Inserts or updates one measurement_targets row from a MeasurementTargetRecord; a null id means
 * insert, anything else means update.
 */
public final class TargetSaveAction implements TransactionRunner.TransactionBlock
{
    /**
     * The caller's own record, held by reference; run writes the resulting id back into it.
     */
    public final MeasurementTargetRecord targetData;

    /**
     * @param measurementData 登録・更新するオブジェクト。
     * 自動採番のIDを別途登録せずに済むよう、成功後はフィールドの値を内部更新する。
     */
    public TargetSaveAction(MeasurementTargetRecord measurementData)
    {
        this.targetData = measurementData;
    }

    @Override
    public void run(SQLiteDatabase database)
    {
        MeasurementTargetRecord measurementData = targetData;
        // Read once here so that the insert branch can replace it with the generated id.
        Long measurementTargetId = measurementData.id;
        if(measurementTargetId == null)
        {
            // tabl: 新規作成処理
            long currentTime = System.currentTimeMillis();
            // The id returned by the insert becomes the record's id below. A later run on the same
            // record therefore updates the row instead of inserting a second one.
            measurementTargetId = StatementExecutor.insert(database, "INSERT INTO measurement_targets" +
                    "(measurement_target_name, unit_of_measurement, measurement_time_respected, when_created, last_modified) " +
                    "VALUES                         (?,                       ?,                   ?,                          ?,            ?            ) ",
                    SqlExecutor.textBinder(measurementData.name),
                    SqlExecutor.textBinder(measurementData.unit),
                    new LongBinder(measurementData.timeRespected ? 1 : 0),
                    new LongBinder(currentTime),
                    new LongBinder(currentTime)
            );
        }
        else
        {
            // tabl: 更新処理
            long currentTime = System.currentTimeMillis();
            // Matches by the record's id, and if no row has that id nothing changes. The record
            // keeps its id either way.
            StatementExecutor.update(database, "UPDATE measurement_targets" +
                    "    SET measurement_target_name     = ?       " +
                    ",unit_of_measurement         = ?       " +
                    ",measurement_time_respected  = ?       " +
                    ",last_modified               = ?  " +
                    "WHERE measurement_target_id   = ? ",
                    SqlExecutor.textBinder(measurementData.name),
                    SqlExecutor.textBinder(measurementData.unit),
                    new LongBinder(measurementData.timeRespected ? 1 : 0),
                    new LongBinder(currentTime),
                    Binders.binderFor(measurementData.id)
            );
        }
        measurementData.id = measurementTargetId;
    }
}
