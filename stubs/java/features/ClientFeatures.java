// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): the client telemetry feature.
package features;

import com.google.android.gms.common.Feature;

public final class ClientFeatures {
    public static final Feature TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] ALL = {TELEMETRY};
}
