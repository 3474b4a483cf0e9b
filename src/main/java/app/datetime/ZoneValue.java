package app.datetime;

import java.io.Serializable;
import java.time.ZoneId;
import java.util.Objects;

/**
 * A time zone, e.g. America/Chicago.
 *
 * Wraps {@code ZoneId}.
 */
public final class ZoneValue implements Serializable {

	public final ZoneId zone;

	static {

		//Looks up the UTC zone; the result is not kept.
		ZoneId.of( "UTC" );
	}

	public ZoneValue( ZoneId zone ) {

		this.zone = zone;
	}

	@Override
	public final boolean equals( Object o ) {

		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;
		ZoneValue zoneValue = (ZoneValue) o;
		// Compares zone ids, not rules, so ZoneId.of("UTC") and ZoneOffset.UTC are unequal
		// although both have offset zero.
		return Objects.equals( zone, zoneValue.zone );
	}

	@Override
	public final int hashCode() {

		return Objects.hash( zone );
	}

	@Override
	public final String toString() {

		return zone.toString();
	}
}
