/*
 * Walks a list backwards by mapping hasNext and next onto hasPrevious and previous.
 */
package iteration;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Iterates a list from its last element to its first.
 */
public final class ReverseIterator<E> implements Iterator<E> {
    private final ListIterator<E> iterator;

    public ReverseIterator(List<E> list) {
        // Index size puts the cursor after the last element, so the first next returns the last
        // item; an empty list gives hasNext false at once.
        this.iterator = list.listIterator(list.size());
    }

    @Override
    public boolean hasNext() {
        return iterator.hasPrevious();
    }

    @Override
    public E next() {
        return iterator.previous();
    }
}
