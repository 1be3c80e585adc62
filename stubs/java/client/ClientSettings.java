// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): a telemetry client's options, the name of the API it logs for.
package client;

public final class ClientSettings {
    public final String apiName;

    public ClientSettings(String apiName) {
        this.apiName = apiName;
    }
}
