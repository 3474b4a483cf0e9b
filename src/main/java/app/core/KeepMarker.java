// Stand-in for dagger.internal.Factory: a factory that makes the instance on each call.
package app.core;

public interface KeepMarker {
    Object create();
}
