package app.datetime;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

/**
 * Zoned date and time value.
 *
 * Provides {@code Comparable} support so it can be stored and retrieved in sorted collections.
 * Instants expressed in different time zones will be compared based on their absolute time
 * (e.g. {@code 2023-03-01T00:00-00:00} is later than {@code 2023-02-28T23:59:59.999+00:00}).
 *
 * Wraps {@code ZonedDateTime}.
 */
public final class ZonedTimestamp implements Comparable, Serializable {

	public final ZonedDateTime dateTime;

	public ZonedTimestamp( ZonedDateTime dateTime ) {

		this.dateTime = dateTime;
	}

	/**
	 * Sub-millisecond precision is dropped here.
	 */
	public final long toEpochMillis() {

		return this.dateTime.toInstant().toEpochMilli();
	}

	@Override
	public final int compareTo( Object o ) {

		ZonedTimestamp otherZonedTimestamp = (ZonedTimestamp) o;
		// Throws ClassCastException for a non-ZonedTimestamp. The same instant in two zones does
		// not compare as zero.
		return this.dateTime.compareTo( otherZonedTimestamp.dateTime );
		//ZonedDateTime.compareTo accounts for time zone:
		//2023-03-01T00:00-00:00 is later than 2023-02-28T23:59:59+00:00.
	}

	@Override
	public final boolean equals( Object o ) {

		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;
		ZonedTimestamp that = (ZonedTimestamp) o;
		// Equality needs the same local time, offset and zone, so one instant in two zones is
		// unequal.
		return Objects.equals( dateTime, that.dateTime );
	}

	@Override
	public final int hashCode() {

		return Objects.hashCode( dateTime );
	}

	@Override
	public final String toString() {

		// Prints the offset but not a region id, so values in different zones with equal offsets
		// print alike.
		return dateTime.format( DateTimeFormatter.ISO_OFFSET_DATE_TIME );
	}
}
