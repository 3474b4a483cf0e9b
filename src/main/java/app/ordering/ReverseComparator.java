/*
 * Reverses natural ordering by passing the arguments to NaturalComparator.INSTANCE in swapped
 * order. Two instances are equal when their forward comparators are equal, and since the field is
 * always that instance, any two are equal. hashCode combines the forward hash with a constant, so
 * it stays consistent with equals.
 */
package app.ordering;

import java.io.Serializable;
import java.util.Comparator;

public final class ReverseComparator<E> implements Comparator<E>, Serializable
{
    @SuppressWarnings("unchecked")
    public final Comparator<? super E> forwardComparator = NaturalComparator.INSTANCE;

    @Override
    public int compare(E o1, E o2)
    {
        // For example, compare(1, 2) calls the forward compare(2, 1), which returns a positive
        // number, so 2 sorts before 1.
        return forwardComparator.compare(o2, o1);
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (object == null)
        {
            return false;
        }
        if (object.getClass().equals(ReverseComparator.class))
        {
            ReverseComparator<?> that = (ReverseComparator<?>) object;
            return this.forwardComparator.equals(that.forwardComparator);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return forwardComparator.hashCode() ^ 0x0a730938;
    }
}
