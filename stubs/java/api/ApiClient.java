// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): an API client, which queues its calls on the shared client core.
package api;

import android.content.Context;

import com.google.android.gms.common.api.internal.StatusExceptionMapper;

import dispatch.ClientCore;
import media.AdImage;

public class ApiClient {
    public final Context context;
    public final AdImage api;
    public final ConnectionCallbacks options;
    public final ClientCore clientCore;
    public final StatusExceptionMapper exceptionMapper;

    public ApiClient(Context context, AdImage api, ConnectionCallbacks options, ApiSettings settings) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.clientCore = ClientCore.getInstance();
        this.exceptionMapper = settings.exceptionMapper;
    }
}
