// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): an API's client builder, of the given kind.
package converter;

public final class ResultConverter {
    public final int kind;

    public ResultConverter(int kind) {
        this.kind = kind;
    }
}
