/*
 * A transaction block that adds one measurement target row from a MeasurementTargetRecord and
 * returns its rowid. The record's id is left out of the insert.
 */
package store;

import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import statements.StatementExecutor;

import database.LongBinder;
import database.TransactionRunner;

import model.MeasurementTargetRecord;

/**
 * Inserts one measurement_targets row for an imported series, keeping its created and modified
 * times; the name is stored only when useLabel is set, else the target stays unnamed. Returns the
 * new row's id.
 */
public final class SeriesInsert implements TransactionRunner.ResultTransactionBlock<Long>
{
    /**
     * The imported target's data; only its name, unit, flag and times are written.
     */
    public final MeasurementTargetRecord info;
    /**
     * When false, the name is bound as an empty string, which still meets the column's NOT NULL
     * rule.
     */
    public final boolean useLabel;

    public SeriesInsert(MeasurementTargetRecord info, boolean useLabel)
    {
        this.info = info;
        this.useLabel = useLabel;
    }

    @Override
    public Long run(SQLiteDatabase database)
    {
        // The five binders below follow the column list in order.
        MeasurementTargetRecord data = info;
        // The flag is stored as 1 or 0 to match the == 1 check in TargetRowMapper.
        return StatementExecutor.insert(database, "INSERT INTO measurement_targets" +
                "(measurement_target_name, unit_of_measurement, measurement_time_respected, when_created, last_modified) " +
                "VALUES (?, ?, ?, ?, ?) ",
                SqlExecutor.textBinder(useLabel ? data.name : ""),
                SqlExecutor.textBinder(data.unit),
                new LongBinder(data.timeRespected ? 1 : 0),
                new LongBinder(data.created),
                new LongBinder(data.modified)
        );
    }
}
