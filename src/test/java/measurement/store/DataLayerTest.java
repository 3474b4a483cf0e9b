/*
 * Robolectric tests of the storage layer the activities sit on. They cover target creation and
 * saving through MeasurementDao and its write actions, bounded queries and min/max through
 * MeasurementSource, and month grouping through MeasurementRepository. Measurements are inserted
 * with raw SQL, so each test controls exactly which timestamps and values exist. Target 1 is
 * present without being created, with an empty name and unit kg; target 2 is only used as an owner
 * id for rows.
 */
package measurement.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import app.datetime.YearMonthValue;
import app.datetime.ZoneValue;

import database.Database;
import database.StringBinder;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.MeasurementTargetRecord;
import model.Measurement;
import model.MeasurementTarget;
import model.SortOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sql.SqlExecutor;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * The repository test computes months in UTC, matching the UTC timestamps that at() produces.
     */
    private static final ZoneValue UTC = new ZoneValue(ZoneOffset.UTC);
    private AppDataSource dataSource;
    private MeasurementDao dao;

    @Before
    public void setUp() {
        dataSource = new AppDataSource(RuntimeEnvironment.getApplication());
        dao = new MeasurementDao(dataSource);
    }

    /**
     * Noon keeps the instant inside the named day even when read in a zone some hours off UTC.
     */
    private static long at(int year, int month, int day) {
        return ZonedDateTime.of(year, month, day, 12, 0, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    private void insert(long targetId, long timestamp, String value) {
        SQLiteDatabase db = Database.open(dataSource, true);
        SqlExecutor.execute(db, "INSERT INTO measurements(measurement_timestamp, measurement_time_respected,"
                + " measured_value, measurement_remarks, measurement_target_id, when_created, last_modified)"
                + " VALUES(?, 1, ?, '', ?, 0, 0)", timestamp, value, targetId);
        db.close();
    }

    @Test
    public void defaultTargetIsCreatedOnceInKg() {
        // Target 1 already exists, so the first call returns it. After it is deleted, the binder
        // must create a target once and then keep returning that same one.
        StringBinder binder = new StringBinder(dao);
        assertEquals(1, binder.getOrCreateTargetId());
        dao.deleteTarget(1);

        long created = binder.getOrCreateTargetId();
        assertEquals(created, binder.getOrCreateTargetId());
        ArrayList<MeasurementTarget> targets = dao.getAllTargets();
        // The recreated default is the only target, with unit kg and an empty name.
        assertEquals(1, targets.size());
        assertEquals("kg", targets.get(0).unit);
        assertEquals("", targets.get(0).name);
    }

    @Test
    public void savedTargetKeepsNameUnitAndHiddenFlag() {
        // The true given here comes back below as timeRespected on the stored target.
        MeasurementTargetRecord state = new MeasurementTargetRecord(null, "Pulse", "bpm", true, 0, 0);
        // Saving a record whose id is null inserts it and sets state.id, which the following calls
        // rely on.
        dao.dbHelper.runInWriteTransaction(new TargetSaveAction(state));
        dao.dbHelper.runInWriteTransaction(new TargetVisibilityAction(state.id, true));

        MeasurementTarget stored = dao.getTarget(state.id);
        assertEquals("Pulse", stored.name);
        assertEquals("bpm", stored.unit);
        assertTrue(stored.timeRespected);
        SQLiteDatabase db = Database.open(dataSource, false);
        assertTrue(SqlExecutor.isHidden(db, state.id));
        db.close();

        state.name = "Heart rate";
        // Saving again with the id set updates in place. The name changes and the count stays 2:
        // target 1 plus this one.
        dao.dbHelper.runInWriteTransaction(new TargetSaveAction(state));
        assertEquals("Heart rate", dao.getTarget(state.id).name);
        assertEquals(2, dao.getAllTargets().size());
    }

    @Test
    public void rangeAndBeforeQueriesKeepToTheirBounds() {
        // Target 2's row at timestamp 200 must never show up in target 1's results.
        insert(1, 100, "1");
        insert(1, 200, "2");
        insert(1, 300, "3");
        insert(2, 200, "9");
        MeasurementSource source = new MeasurementSource(dao, 1);

        // The lower bound is included and the upper excluded: 100 to 300 gives values 1 and 2, not
        // 3.
        List<Measurement> range = source.measurementsBetween(100, 300, SortOrder.Ascending);
        assertEquals(Arrays.asList("1", "2"), values(range));
        assertEquals("", range.get(0).target.name);

        // Descending takes the row nearest the upper bound below 300, which is 200. Ascending from
        // 101 takes the row nearest the lower bound, also 200.
        assertEquals(Arrays.asList("2"), values(source.firstBetween(Long.MIN_VALUE, 300, SortOrder.Descending)));
        assertEquals(Arrays.asList("2"), values(source.firstBetween(101, Long.MAX_VALUE, SortOrder.Ascending)));
        // Past the last timestamp the result is an empty list, not null.
        assertTrue(source.firstBetween(301, Long.MAX_VALUE, SortOrder.Ascending).isEmpty());
    }

    @Test
    public void minAndMaxCompareAsNumbers() {
        insert(1, 100, "9");
        insert(1, 200, "10");
        insert(1, 300, "-2.5");
        MeasurementSource source = new MeasurementSource(dao, 1);
        // Compared as strings, "9" would rank above "10", so -2.5 and 10 as the results show the
        // values are compared as numbers.
        assertEquals("-2.5", source.minValue());
        assertEquals("10", source.maxValue());
        // A target with no measurements gives null for its minimum.
        assertEquals(null, new MeasurementSource(dao, 5).minValue());
    }

    @Test
    public void repositoryListsTheMonthsWithMeasurementsNewestFirst() {
        insert(1, at(2024, 1, 5), "1");
        insert(1, at(2024, 1, 20), "2");
        insert(1, at(2024, 3, 1), "3");
        insert(1, at(2023, 12, 31), "4");
        MeasurementRepository repository = new MeasurementRepository(new MeasurementSource(dao, 1), SortOrder.Ascending);
        // Months are worked out by this refresh in the given zone; the assertions below read its
        // result.
        repository.refreshSortedMeasurements(UTC);

        // Months come out distinct and newest first, even though the rows were inserted out of
        // order and the source sorts ascending. The two January rows give one entry.
        assertEquals(Arrays.asList(new YearMonthValue(2024, 3), new YearMonthValue(2024, 1), new YearMonthValue(2023, 12)),
                repository.resultBuilder.months);
        assertEquals(Arrays.asList("1", "2"), values(repository.getBetween(new YearMonthValue(2024, 1), UTC)));
        // For January 2024 this returns value 4 from 2023-12-31, the newest measurement before
        // that month, not one inside it.
        assertEquals("4", repository.findLatest(new YearMonthValue(2024, 1), UTC).value);
        assertNotEquals(0, repository.getDatesForYear(2024).size());
    }

    /**
     * Reduces measurements to their value strings, so order and content are checked with one
     * equals.
     */
    private static List<String> values(List<Measurement> measurements) {
        List<String> values = new ArrayList<>();
        for (Measurement measurement : measurements) {
            values.add(measurement.value);
        }
        return values;
    }
}
