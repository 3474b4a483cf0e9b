/*
 * Joins two strings into a new one through a StringBuilder.
 */
package ads;

public final class TextConcat {

  public static String concat(String left, String right) {
    // A null left throws NullPointerException; a null right becomes the text "null".
    return new StringBuilder(left).append(right).toString();
  }
}
