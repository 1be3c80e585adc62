// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): an API's descriptor, its name with its client builder and key.
package media;

import converter.ResultConverter;
import pool.ArrayPool;

public final class AdImage {
    public final String name;
    public final ResultConverter clientBuilder;
    public final ArrayPool clientKey;

    public AdImage(String name, ResultConverter clientBuilder, ArrayPool clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }
}
