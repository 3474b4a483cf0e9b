package app.datetime;

import java.io.Serializable;
import java.time.YearMonth;
import java.util.Objects;

/**
 * Year and month value, without day, time, or time zone.
 *
 * Provides {@code Comparable} support so it can be stored and retrieved in sorted collections.
 *
 * Wraps {@code YearMonth}.
 */
public final class YearMonthValue implements Comparable, Serializable {

	public final YearMonth yearMonth;

	public YearMonthValue( YearMonth yearMonth ) {

		this.yearMonth = yearMonth;
	}

	public YearMonthValue( int year, int month ) {

		// Throws DateTimeException for a month outside 1-12.
		this.yearMonth = YearMonth.of( year, month );
	}

	public final LocalDateValue firstDay() {

		// Day 1 exists in every month, so this never throws.
		return new LocalDateValue( this.yearMonth.atDay( 1 ) );
	}

	@Override
	public final int compareTo( Object o ) {

		YearMonthValue otherYearMonth = (YearMonthValue) o;
		return this.yearMonth.compareTo( otherYearMonth.yearMonth );
	}

	@Override
	public final boolean equals( Object o ) {

		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;
		YearMonthValue that = (YearMonthValue) o;
		return Objects.equals( yearMonth, that.yearMonth );
	}

	@Override
	public final int hashCode() {

		return Objects.hashCode( yearMonth );
	}

	@Override
	public final String toString() {

		// Prints as year-month, such as 2023-03.
		return yearMonth.toString();
	}
}
