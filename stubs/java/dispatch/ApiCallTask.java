// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): a queued call with its number and its client.
package dispatch;

import api.ApiClient;

public final class ApiCallTask {
    public final ApiCallRunner runner;
    public final int callId;
    public final ApiClient client;

    public ApiCallTask(ApiCallRunner runner, int callId, ApiClient client) {
        this.runner = runner;
        this.callId = callId;
        this.client = client;
    }
}
