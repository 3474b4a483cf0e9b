/*
 * The empty case: isPresent is always false and get throws NoSuchElementException, so callers
 * check isPresent first.
 */
package app.optional;

import java.util.NoSuchElementException;

public final class OptionalAbsent<T> extends Optional<T> {
    public static final OptionalAbsent<Object> INSTANCE = new OptionalAbsent<>();

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public T get() {
        throw new NoSuchElementException();
    }
}
