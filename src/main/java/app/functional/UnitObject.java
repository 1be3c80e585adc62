package app.functional;

/**
 * Singleton unit value with no state whose string form is kotlin.Unit.
 */
public final class UnitObject {
    public static final UnitObject INSTANCE = new UnitObject();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
