package app.datetime;

import java.time.temporal.ChronoUnit;

/**
 * The whole number of days between two local dates calculated with assistance from
 * {@link java.time.temporal.ChronoUnit#DAYS}. The result can be negative.
 */
public final class DayDifference {

	public final int days;

	public DayDifference( int days ) {

		this.days = days;
	}

	/**
	 * The whole number of days between two local dates calculated with assistance from
	 * {@link java.time.temporal.ChronoUnit#DAYS}. The result can be negative.
	 */
	public static DayDifference daysBetween( LocalDateValue startDate, LocalDateValue endDate ) {

		// The end date is exclusive: 2023-02-28 to 2023-03-01 gives 1, and the reverse order gives
		// -1.
		return new DayDifference( (int) ChronoUnit.DAYS.between( startDate.date, endDate.date ) );
	}

	@Override
	public final boolean equals( Object o ) {

		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;
		DayDifference that = (DayDifference) o;
		return days == that.days;
	}

	@Override
	public final int hashCode() {

		return Integer.valueOf( this.days ).hashCode();
	}
}
