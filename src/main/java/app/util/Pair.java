/*
 * Holds no fields, so every instance prints the same fixed text, and a HashSet keeps at most one
 * Pair.
 */
package app.util;

/**
 * Every Pair equals every other Pair, and all hash to 0.
 */
public final class Pair<F, S> {
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Pair{null null}";
    }
}
