/*
 * Turns one target's measurements into month-based views: the measurements inside a calendar
 * month, the latest measurement before a month, and the months that hold any data. Month
 * boundaries are computed as start-of-day instants in the caller's zone. They are passed to the
 * MeasurementSource as epoch milliseconds. getDatesForYear only returns months after
 * refreshSortedMeasurements has filled resultBuilder.months, which starts as an empty list.
 */
package measurement.store;

import helpers.DateUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import sql.SqlExecutor;

import app.collections.ListWrappers;
import app.datetime.YearMonthValue;
import app.datetime.ZoneValue;
import app.datetime.ZonedTimestamp;
import app.ordering.ReverseComparator;
import app.shared.ListHolder;

import database.Database;

import registry.ClassRegistry;

import model.Measurement;
import model.MonthListState;
import model.SortOrder;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * Provide a repository-logic for the measurement data.
 */
public final class MeasurementRepository
{
    /**
     * Supplies the range queries, and through source.dao it also supplies the database helper that
     * refreshSortedMeasurements uses.
     */
    public MeasurementSource source;
    /**
     * Applied only to getBetween results; findLatest always asks for descending order.
     */
    public final SortOrder order;
    public final MonthListState.Mutable resultBuilder;

    static
    {
        ClassRegistry.register(MeasurementRepository.class);
    }

    public MeasurementRepository
            (MeasurementSource source, SortOrder sortOrder)
    {
        this.source = source;
        this.order = sortOrder;
        MonthListState.Mutable newBuilder = new MonthListState.Mutable();
        newBuilder.months = Collections.emptyList();
        this.resultBuilder = newBuilder;
    }

    /**
     * Returns the newest measurement from the start of time up to the first instant of the given
     * month, or null when there is none. Descending order puts the newest first, so element 0 is
     * the answer. Example: for March, the range ends at March 1 00:00 local time, so a February 28
     * reading can be returned.
     */
    public Measurement findLatest(
            YearMonthValue yearMonthValue, ZoneValue zoneValue)
    {
        Measurement latestMeasurement = null;
        // Latest measurement up to the start of the month
        long last_tstamp =
                yearMonthValue.firstDay().atStartOfDay(zoneValue).toEpochMillis();
        List<Measurement> measurements = this.source.firstBetween(
                Long.MIN_VALUE, last_tstamp, SortOrder.Descending);

        if(!measurements.isEmpty())
        {
            latestMeasurement = measurements.get(0);
        }
        return latestMeasurement;
    }

    /**
     * The range runs from the first day of the month at 00:00 to the first day of the next month
     * at 00:00, both in the given zone. For December, plusMonths(1) rolls over into January of the
     * next year.
     */
    public List<Measurement>
    getBetween(YearMonthValue yearMonthValue, ZoneValue zoneValue)
    {
        // Begin: timestamp of the first-date
        long first_tstamp =
                yearMonthValue.firstDay().atStartOfDay(zoneValue).toEpochMillis();
        // End: timestamp of next-month firstDay
        LocalDate firstDay =
                yearMonthValue.firstDay().date.plusMonths(1);
        long last_tstamp = new ZonedTimestamp(firstDay.atStartOfDay(zoneValue.zone)).toEpochMillis();

        return this.source.measurementsBetween(
                first_tstamp, last_tstamp, order);
    }

    /**
     * Filters the cached month list down to one calendar year and keeps its order. A new list is
     * built on each call, and it is empty until refreshSortedMeasurements has run.
     */
    public ArrayList<YearMonthValue> getDatesForYear(int year) {
        List<YearMonthValue> dates = this.resultBuilder.months;
        ArrayList<YearMonthValue> result = new ArrayList<>(dates.size());
        List sharedList = ListHolder.list;

        for (YearMonthValue ymDate : dates)
        {
            if (ymDate.yearMonth.getYear() == year)
            {
                result.add(ymDate);
            }
        }
        return result;
    }

    /**
     * Rebuilds the distinct month list for the source's target from every stored timestamp. The
     * target id goes in as a string query argument, and each timestamp becomes a year-month in the
     * given zone. Example: readings on Jan 5, Jan 20 and Feb 2 yield two months, January and
     * February.
     */
    public void refreshSortedMeasurements(ZoneValue zoneValue)
    {
        SortOrder descending = SortOrder.Descending;
        long targetId = source.targetId;
        SQLiteDatabase database = Database.open(source.dao.dbHelper.openHelper, false);
        List ymList;
        try
        {
            database.beginTransaction();
            ymList = ListWrappers.wrap(new ArrayList<>());
            Cursor cursor = database.rawQuery("SELECT measurement_timestamp   FROM measurements  WHERE measurement_target_id   = ?  ORDER BY measurement_timestamp "
                    .concat(SqlExecutor.orderKeyword(descending)), new String[]{Long.toString(targetId)});
            try
            {
                while (cursor.moveToNext())
                {
                    ymList.add(DateUtils.yearMonthOf(cursor.getLong(0), zoneValue));
                }
            }
            finally
            {
                cursor.close();
            }
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
            database.close();
        }

        // Distinct months, ordered by the comparator.
        MonthListState state = this.resultBuilder;
        ReverseComparator comparator = new ReverseComparator<>();
        // The TreeSet drops entries the comparator calls equal and sorts the rest, so the final
        // order comes from ReverseComparator, not from the SQL DESC.
        TreeSet sorted = new TreeSet<>(comparator);
        sorted.addAll(ymList);
        // The list is replaced as a whole and made unmodifiable, so a caller still holding the old
        // list keeps seeing the previous months.
        state.months = Collections.unmodifiableList(new ArrayList<>(sorted));
    }
}
