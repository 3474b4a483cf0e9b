/*
 * Wraps one arbitrary object so that two wrappers are equal exactly when their wrapped objects are
 * equal, with two nulls counting as equal.
 */
package app.display;

import java.util.Objects;

public final class DisplayCutoutCompat {
  public DisplayCutoutCompat(Object object) {
    this.cutout = object;
  }

  public final Object cutout;

  @Override
  public final boolean equals(
      Object o) {
    if (this == o) {
      return true;
    }
    // The class is final, so this exact-class test rejects the same objects an instanceof test
    // would.
    if (o == null || DisplayCutoutCompat.class != o.getClass()) {
      return false;
    }
    DisplayCutoutCompat obj = (DisplayCutoutCompat) o;
    if (!Objects.equals(cutout, obj.cutout)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // A null cutout hashes to 0, which matches Objects.equals treating two nulls as equal.
    return cutout == null ? 0 : cutout.hashCode();
  }

  @Override
  public final String toString() {
    return "DisplayCutoutCompat{" + cutout + "}";
  }
}
