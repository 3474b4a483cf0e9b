/*
 * Orders elements by their own compareTo. All instances are interchangeable: equals accepts any
 * object of exactly this class, hashCode is a fixed constant, and a shared INSTANCE is provided.
 */
package app.ordering;

import java.io.Serializable;
import java.util.Comparator;

public final class NaturalComparator<E extends Comparable<? super E>> implements Comparator<E>, Serializable
{
    public static final NaturalComparator INSTANCE = new NaturalComparator();

    @Override
    public int compare(E o1, E o2)
    {
        // Throws NullPointerException when o1 is null.
        return o1.compareTo(o2);
    }

    @Override
    public boolean equals(Object object)
    {
        return this == object || object != null && object.getClass().equals(NaturalComparator.class);
    }

    @Override
    public int hashCode()
    {
        return 1769708912;
    }
}
