// Stand-in for Guava Closer.
package iosupport;

import java.io.Closeable;
import java.util.ArrayDeque;
import java.util.Deque;

public class ResourceCloser {
    public static Object defaultSuppressor;

    public final Deque<Closeable> stack = new ArrayDeque<>();
    public Throwable thrown;

    public ResourceCloser(Object suppressor) {
    }

    /**
     * Empty here; Guava closes each registered resource, last first.
     */
    public void close() {
    }
}
