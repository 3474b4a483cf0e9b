package app.datetime;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

/**
 * Date and time value, without time zone.
 *
 * Provides {@code Comparable} support so it can be stored and retrieved in sorted collections.
 *
 * Wraps {@code LocalDateTime}.
 */
public final class LocalDateTimeValue implements Comparable, Serializable {

	public final LocalDateTime dateTime;

	public LocalDateTimeValue( LocalDateTime dateTime ) {

		this.dateTime = dateTime;
	}

	/**
	 * Constructs a {@code LocalDateTimeValue} from a point in time given as number of milliseconds
	 * since the Unix epoch and a zone.
	 */
	public LocalDateTimeValue( long epochMillis, ZoneValue zone ) {

		// No offset is kept, so in a daylight saving fall-back hour two different instants yield
		// the same value.
		this.dateTime = LocalDateTime.ofInstant( Instant.ofEpochMilli( epochMillis ), zone.zone );
	}

	/**
	 * Remember that the default time zone could change outside the application via OS settings.
	 */
	public static LocalDateTimeValue now() {

		// Uses the current default zone. The value is truncated to milliseconds, so it carries no
		// more precision than values built from epoch milliseconds.
		return new LocalDateTimeValue( LocalDateTime.now().truncatedTo( ChronoUnit.MILLIS ) );
	}

	@Override
	public final int compareTo( Object o ) {

		LocalDateTimeValue otherDate = (LocalDateTimeValue) o;
		return this.dateTime.compareTo( otherDate.dateTime );
		//LocalDateTime.compareTo ignores time zone:
		//2023-03-01T00:00 is later than 2023-02-28T23:59:59+00.
	}

	public final LocalDateValue toLocalDate() {

		// The time of day is dropped. No zone is applied, so the date is the one on the wall
		// clock.
		return new LocalDateValue( this.dateTime.toLocalDate() );
	}

	@Override
	public final boolean equals( Object o ) {

		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;
		LocalDateTimeValue that = (LocalDateTimeValue) o;
		return Objects.equals( dateTime, that.dateTime );
	}

	@Override
	public final int hashCode() {

		return Objects.hashCode( dateTime );
	}

	@Override
	public final String toString() {

		return this.dateTime.toString();
	}
}
