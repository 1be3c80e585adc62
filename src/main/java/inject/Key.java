package inject;

/**
 * A binding is identified by type plus qualifier, and Unqualified stands for no qualifier.
 */
public final class Key  {

    public final Class qualifier;
    public final Class type;

    public Key(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    /**
     * Creates a key for a specified type without qualifiers.
     *
     * @param type type to create a key for.
     * @return a key for an unqualified type.
     */
    public static Key unqualifiedKey(Class type) {
        return new Key(Unqualified.class, type);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Key key = (Key) obj;

        if (!type.equals(key.type)) return false;
        return qualifier.equals(key.qualifier);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys always hash alike.
        int result = type.hashCode();
        result = 31 * result + qualifier.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        Class type = this.type;
        Class qualifier = this.qualifier;

        // Unqualified keys print only the type name, e.g. "java.lang.String". Other keys print
        // "@", the qualifier name, a space, then the type name.
        if (qualifier == Unqualified.class) {
            return type.getName();
        } else {
            return "@" + qualifier.getName() + " " + type.getName();
        }
    }
}
