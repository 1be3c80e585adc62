// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): runs a call for the task source it completes; a failed call sets the mapped exception.
package dispatch;

import app.sync.DataBindingBase;

import calls.ClientRequest;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

public final class ApiCallRunner {
    public final ClientRequest request;
    public final DataBindingBase source;
    public final StatusExceptionMapper exceptionMapper;

    public ApiCallRunner(ClientRequest request, DataBindingBase source, StatusExceptionMapper exceptionMapper) {
        this.request = request;
        this.source = source;
        this.exceptionMapper = exceptionMapper;
    }

    public void fail(Status status) {
        source.trySetException(exceptionMapper.getException(status));
    }
}
