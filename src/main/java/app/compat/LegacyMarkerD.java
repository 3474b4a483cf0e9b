/*
 * Marker interface with no members, kept only as a deprecated type.
 */
package app.compat;

@Deprecated
public interface LegacyMarkerD {}
