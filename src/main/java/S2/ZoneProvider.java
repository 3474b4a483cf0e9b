/*
 * Holds one shared LocalDateValue constant for 1970-01-01.
 */
package S2;

import app.datetime.LocalDateValue;

public final class ZoneProvider {
    /** 1970-01-01, the day that date prefs count from. */
    public static final LocalDateValue EPOCH = new LocalDateValue(1970, 1, 1);
}
