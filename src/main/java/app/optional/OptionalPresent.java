/*
 * The filled case: isPresent is always true and get returns the stored value, even when it is
 * null.
 */
package app.optional;

public final class OptionalPresent<T> extends Optional<T> {
    public final T value;

    public OptionalPresent(T value) {
        this.value = value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public T get() {
        return value;
    }
}
