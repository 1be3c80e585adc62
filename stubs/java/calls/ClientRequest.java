// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): a remote call with the features it needs.
package calls;

import actions.ActionHandler;

import com.google.android.gms.common.Feature;

public final class ClientRequest {
    public final ActionHandler call;
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;

    public ClientRequest(ActionHandler call, Feature[] features, boolean autoResolveMissingFeatures) {
        this.call = call;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }
}
