// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): the settings of an API client, the mapper that turns a failed call's status into its exception.
package api;

import com.google.android.gms.common.api.internal.StatusExceptionMapper;

public final class ApiSettings {
    public final StatusExceptionMapper exceptionMapper;

    public ApiSettings(StatusExceptionMapper exceptionMapper) {
        this.exceptionMapper = exceptionMapper;
    }
}
