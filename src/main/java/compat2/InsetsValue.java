/*
 * Immutable left, top, right and bottom inset values with value equality that can be turned into
 * platform Insets. The of factory returns the shared EMPTY instance when all four sides are zero
 * and a new instance otherwise.
 */
package compat2;

import android.graphics.Insets;

public final class InsetsValue {

  public static final InsetsValue EMPTY = new InsetsValue(0, 0, 0, 0);

  public final int left, top, right, bottom;

  public InsetsValue(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public static InsetsValue of(int left, int top, int right, int bottom) {
    // The OR is zero only when every side is zero. For example, (0,0,0,0) gives EMPTY, while
    // (0,-1,0,0) does not, because any set bit survives the OR.
    return (left | top | right | bottom) == 0
        ? EMPTY
        : new InsetsValue(left, top, right, bottom);
  }

  public Insets toInsets() {
    return Insets.of(left, top, right, bottom);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // Requires an exact class match, so an InsetsValue is only ever equal to another InsetsValue
    // with the same four sides.
    if (obj == null || InsetsValue.class != obj.getClass()) return false;

    InsetsValue insets = (InsetsValue) obj;

    if (bottom != insets.bottom) return false;
    if (left != insets.left) return false;
    if (right != insets.right) return false;
    if (top != insets.top) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = left;
    result = 31 * result + top;
    result = 31 * result + right;
    result = 31 * result + bottom;
    return result;
  }

  @Override
  public String toString() {
    return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
  }
}
