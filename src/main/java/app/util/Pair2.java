package app.util;

/**
 * Every Pair2 equals every other Pair2, and all hash to 0.
 */
public final class Pair2<F, S> {
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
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
