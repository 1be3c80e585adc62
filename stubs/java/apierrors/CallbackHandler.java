// Stand-in for Google Play services' GoogleApi.Settings (the sign-in client's can't run here): error mapper and looper.
package apierrors;

import android.os.Looper;

public final class CallbackHandler {
    public final Object mapper;
    public final Looper looper;

    public CallbackHandler(Object mapper, Looper looper) {
        this.mapper = mapper;
        this.looper = looper;
    }
}
