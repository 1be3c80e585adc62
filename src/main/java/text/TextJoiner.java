/*
 * Joins a prefix and a value into one string; a null value becomes the text "null".
 */
package text;

/** The string concatenation R8 outlined from the generated mappers' error messages. */
public final class TextJoiner {
    private TextJoiner() {
    }

    /** prefix followed by value, as prefix + value. */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
