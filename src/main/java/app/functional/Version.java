/*
 * Comparable version value with one shared instance. Ordering, equality and hash all use the
 * integer code, while toString returns fixed text.
 */
package app.functional;

import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version();
    public final int code = 131093;

    public Version() {
    }

    @Override
    public int compareTo(Object obj) {
        Version other = (Version) obj;
        // The check comes after the cast, so a null argument reaches it and throws there, while a
        // non-Version argument fails at the cast.
        Intrinsics.checkNotNullParameter(other, "other");
        // The result is the difference of the codes. Equal codes give 0, and the sign gives the
        // order.
        return this.code - other.code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An argument that is not a Version, null included, becomes null here and compares
        // unequal.
        Version version = (Version) (!(other instanceof Version) ? null : other);
        if (version == null) {
            return false;
        }
        return this.code == version.code;
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return "2.0.21";
    }
}
