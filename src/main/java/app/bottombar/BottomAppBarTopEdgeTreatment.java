/*
 * An EdgeTreatment subclass holding the four cradle measurements as plain fields; it overrides
 * none of EdgeTreatment's methods.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

/**
 * Four public mutable floats, stored as given, with no range checks.
 */
public final class BottomAppBarTopEdgeTreatment extends EdgeTreatment implements Cloneable {
    public float cradleMargin;
    public float cradleWidth;
    public float cradleVerticalOffset;
    public float cradleRadius;
}
