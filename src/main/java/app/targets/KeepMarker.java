/*
 * Single-method factory interface returning Object, so callers cast the result.
 */
package app.targets;

/**
 * A factory that makes one instance per call.
 */
public interface KeepMarker {
    Object createInstance();
}
