package app.datetime;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;

/**
 * Date value, without time and time zone.
 *
 * Provides {@code Comparable} support so it can be stored and retrieved in sorted collections.
 *
 * Wraps {@code LocalDate}.
 */
public final class LocalDateValue implements Comparable, Serializable {

	public final LocalDate date;

	public LocalDateValue( LocalDate date ) {

		this.date = date;
	}

	/**
	 * Constructs a {@code LocalDateValue} from a point in time given as number of milliseconds since
	 * the Unix epoch and a zone.
	 */
	public LocalDateValue( long epochMillis, ZoneValue zone ) {

		// The date depends on the zone: 0 ms gives 1970-01-01 in UTC but 1969-12-31 in
		// America/Chicago.
		LocalDateTime time = LocalDateTime.ofInstant( Instant.ofEpochMilli( epochMillis ), zone.zone );
		this.date = time.toLocalDate();
	}

	public LocalDateValue( int year, int month, int dayOfMonth ) {

		// Throws DateTimeException for a date that does not exist, such as 2023-02-30.
		this.date = LocalDate.of( year, month, dayOfMonth );
	}

	public static LocalDateValue today( ZoneValue zone ) {

		// Two devices in different zones can get different dates at the same instant.
		return new LocalDateValue( LocalDate.now( zone.zone ) );
	}

	@Override
	public final int compareTo( Object o ) {

		LocalDateValue otherDate = (LocalDateValue) o;
		return this.date.compareTo( otherDate.date );
		//LocalDate.compareTo ignores time zone:
		//2023-03-01 is later than 2023-02-28T23:59:59+00.
	}

	public final LocalDateValue plusDays( int days ) {

		// Negative days go backwards, and month ends roll over: 2023-02-28 plus 1 gives
		// 2023-03-01.
		return new LocalDateValue( this.date.plusDays( days ) );
	}

	/**
	 * Returns a zoned date-time formed from this date at the start of the day in the specified zone.
	 * <p/>
	 * This method handles any Daylight Saving Time transitions.
	 * The start of day is typically midnight, however, in some cases it can be at another time in
	 * the morning.
	 */
	public final ZonedTimestamp atStartOfDay( ZoneValue zone ) {

		return new ZonedTimestamp( this.date.atStartOfDay( zone.zone ) );
	}

	@Override
	public final boolean equals( Object o ) {

		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;
		LocalDateValue that = (LocalDateValue) o;
		return Objects.equals( date, that.date );
	}

	@Override
	public final int hashCode() {

		return Objects.hashCode( date );
	}

	@Override
	public final String toString() {

		return this.date.toString();
	}
}
