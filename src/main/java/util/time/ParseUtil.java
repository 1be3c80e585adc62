package util.time;

import java.util.TimeZone;

/**
 * Helpers for parsing date and time fields.
 */
public abstract class ParseUtil {
  public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

  /**
   * Parses the decimal digits in {@code s.substring(from, to)}. The value is accumulated
   * negatively and negated at the end. An empty range yields 0.
   */
  public static int parseNegativeInt(
      int from,
      int to,
      String s) {
    // A reversed range, or one reaching outside s, throws with the whole string as the message.
    if (from < 0 || to > s.length() || from > to) {
      throw new NumberFormatException(s);
    }
    int i = from;

    int result = 0;
    if (i < to) {
      int digit = Character.digit(s.charAt(i++), 10);
      if (digit < 0) {
        throw new NumberFormatException("Invalid number: " + s.substring(from, to));
      }
      result = -digit;
    }
    while (i < to) {
      int digit = Character.digit(s.charAt(i++), 10);
      if (digit < 0) {
        throw new NumberFormatException("Invalid number: " + s.substring(from, to));
      }
      // Example: "123" goes 0, -1, -12, -123 and is returned as 123.
      result *= 10;
      result -= digit;
    }
    return -result;
  }


  public static boolean charAtEquals(String s, int position, char expected) {
    // A position at or past the end returns false instead of throwing; a negative position still
    // throws from charAt.
    return position < s.length() && s.charAt(position) == expected;
  }
}
