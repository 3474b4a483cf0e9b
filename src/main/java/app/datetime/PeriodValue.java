package app.datetime;

import java.io.Serializable;
import java.time.Period;
import java.util.Objects;

/**
 * A date-based amount of time in the ISO-8601 calendar system,
 * such as '2 years, 3 months and 4 days'.
 * <p>
 * This class models a quantity or amount of time in terms of years, months and days.
 * To represent the amount as a single quantity or by other fields such as hours and minutes,
 * use {@link java.time.Duration}. See the class documentation of {@link Period}
 * for further details.
 *
 * Wraps {@code Period}.
 */
public final class PeriodValue implements Serializable {

	/**
	 * Periods have no ordering here; P1M and P30D have no fixed relation.
	 */
	public final Period period;

	public PeriodValue( Period period ) {

		this.period = period;
	}

	@Override
	public final boolean equals( Object o ) {

		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;
		PeriodValue that = (PeriodValue) o;
		// Fields are compared one by one without normalizing, so P1Y and P12M are unequal.
		return Objects.equals( period, that.period );
	}

	@Override
	public final int hashCode() {

		return Objects.hashCode( period );
	}

	@Override
	public final String toString() {

		// ISO form, such as P2Y3M4D; a zero period prints as P0D.
		return period.toString();
	}
}
