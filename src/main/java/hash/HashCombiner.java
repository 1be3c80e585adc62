package hash;

/** A step of a data class's hashCode: the running value plus the string's hash (0 for null), times multiplier. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(int running, int multiplier, String value) {
        return (running + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
