package app.datetime;

import java.io.Serializable;
import java.time.LocalTime;
import java.util.Objects;

/**
 * Time value, without date or time zone.
 *
 * Provides {@code Comparable} support so it can be stored and retrieved in sorted collections.
 *
 * Wraps {@code LocalTime}.
 */
public final class TimeOfDay implements Comparable, Serializable {

	/**
	 * Shared constant for 00:00, the earliest value in this ordering.
	 */
	public static final TimeOfDay MIDNIGHT = new TimeOfDay( LocalTime.MIDNIGHT );

	public final LocalTime time;

	public TimeOfDay( LocalTime time ) {

		this.time = time;
	}

	public TimeOfDay( int hour, int minute ) {

		// Seconds are zero. Throws for an hour outside 0-23 or a minute outside 0-59.
		this.time = LocalTime.of( hour, minute );
	}

	@Override
	public final int compareTo( Object o ) {

		TimeOfDay otherTimeOfDay = (TimeOfDay) o;
		// The ordering does not wrap at midnight: 23:30 sorts after 00:15.
		return this.time.compareTo( otherTimeOfDay.time );
	}

	@Override
	public final boolean equals( Object o ) {

		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;
		TimeOfDay that = (TimeOfDay) o;
		return Objects.equals( time, that.time );
	}

	@Override
	public final int hashCode() {

		return Objects.hashCode( time );
	}

	@Override
	public final String toString() {

		return this.time.toString();
	}
}
