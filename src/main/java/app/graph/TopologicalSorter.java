/*
 * Depth-first topological sort over a map from each element to its dependencies. visit appends an
 * element only after all of its dependencies, so the output list comes out dependencies-first.
 */
package app.graph;

import app.util.SimplePool;

import java.util.ArrayList;
import java.util.HashSet;

import android.util.ArrayMap;

public final class TopologicalSorter<T> {

    public final ArrayMap<T, ArrayList<T>> dependencies = new ArrayMap<>();
    public final SimplePool pool = new SimplePool(10);
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    public final void visit(T element, ArrayList<T> sortedList, HashSet<T> visitedSet) {
        // Elements already emitted are skipped, so a shared dependency appears once.
        if (sortedList.contains(element)) return;

        // visitedSet holds only the current recursion path, so meeting an element on it means a
        // cycle; with a->b->a, visiting b's dependency a throws.
        if (visitedSet.contains(element)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }

        visitedSet.add(element);

        ArrayList<T> neighbors = dependencies.getOrDefault(element, null);
        if (neighbors != null) {
            for (int i = 0, count = neighbors.size(); i < count; i++) {
                visit(neighbors.get(i), sortedList, visitedSet);
            }
        }

        // Removing the element from the path set here keeps diamonds legal. For a->b, a->c, b->d,
        // c->d, the second visit to d stops at the sortedList check.
        visitedSet.remove(element);
        sortedList.add(element);
    }
}
