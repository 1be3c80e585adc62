// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): an API's client key, of the given kind.
package pool;

public final class ArrayPool {
    public final int kind;

    public ArrayPool(int kind) {
        this.kind = kind;
    }
}
