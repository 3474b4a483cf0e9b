/*
 * Joins three strings, in order, into one new string.
 */
package compat2;

public final class Strings {

  public static String concat(String left, String center, String right) {
    return new StringBuilder(left).append(center).append(right).toString();
  }
}
