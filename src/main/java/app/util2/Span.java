package app.util2;

/**
 * A span with a start and an end.
 */
public interface Span {
    /**
     * Gets the start of the span.
     *
     * @return The start of the span.
     */
    public abstract long getStart();

    /**
     * Gets the end of the span.
     *
     * @return The end of the span.
     */
    public abstract long getEnd();
}
