/*
 * Appends to the caller's builder in place, so with builder "status ", value 2 and suffix "!" the
 * result is "status 2!".
 */
package format;

/** The string building R8 outlined from the sync status log lines. */
public final class TextBuilder {
    private TextBuilder() {
    }

    /** builder, then value, then suffix, as one string. */
    public static String finish(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
