/*
 * Base of the two-case optional; get on the absent case throws.
 */
package app.optional;

/**
 * A value that may be absent: OptionalPresent holds one, OptionalAbsent.INSTANCE none.
 */
public abstract class Optional<T> {
    public abstract boolean isPresent();

    public abstract T get();
}
