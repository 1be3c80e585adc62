/*
 * Wraps a reflective Type in canonical form together with its raw class, so tokens for equal types
 * compare equal and share a hash. The hash is computed once at construction, and equality and text
 * both use the Gson type helpers.
 */
package typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.util.Objects;

public final class TypeToken {
    public final int cachedHash;
    public final Type type;
    public final Class rawType;

    public TypeToken(Type aType) {
        Objects.requireNonNull(aType);
        this.type = $Gson$Types.canonicalize(aType);
        this.rawType = $Gson$Types.getRawType(this.type);
        // Caching is possible because the type is final and never changes after construction.
        this.cachedHash = this.type.hashCode();
    }

    public final boolean equals(Object aObj) {
        return (aObj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) aObj).type);
    }

    public final int hashCode() {
        return this.cachedHash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

}
