/*
 * Reads the private "pref" SharedPreferences file, returns a new MeasurementDao on each call, and
 * reads or writes two stored settings.
 */
package model;

import android.content.Context;
import android.content.SharedPreferences;

import app.datetime.LocalDateValue;

import measurement.store.AppDataSource;
import measurement.store.MeasurementDao;

import S2.ZoneProvider;

/**
 * The app's settings in the "pref" file and its DAO.
 */
public final class DefaultDateProvider {
    public final Context context;

    public DefaultDateProvider(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public MeasurementDao createMeasurementDao() {
        return new MeasurementDao(new AppDataSource(context));
    }

    /**
     * The date the calendar last showed, or null when none is kept.
     */
    public LocalDateValue getDefaultDate() {
        SharedPreferences prefs = getPreferences();
        // Checked first because getLong would otherwise return its default 0 and make a missing
        // date look stored.
        if (!prefs.contains("datePickerDefaultDateEpochDay")) {
            return null;
        }
        // The stored long counts days, so a value of 3 yields ZoneProvider.EPOCH advanced by three
        // days.
        return ZoneProvider.EPOCH.plusDays((int) prefs.getLong("datePickerDefaultDateEpochDay", 0));
    }

    /**
     * Keeps the last export destination for the next export.
     */
    public void saveDestination(String key) {
        // apply updates the in-memory value at once and writes the file in the background; each
        // call overwrites the earlier key.
        getPreferences().edit().putString("lastExportDestination", key).apply();
    }
}
