// Stand-in for Google Play services' API client plumbing (play-services-base; its service
// connection can't be had here): the shared core that numbers the calls and takes them on its handler (message 4 queues a
// call). With no Play services to connect to, each queued call fails as not connected.
package dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.atomic.AtomicInteger;

public final class ClientCore implements Handler.Callback {
    private static ClientCore instance;

    public final AtomicInteger callCounter = new AtomicInteger(1);
    public final Handler handler;

    private ClientCore(Looper looper) {
        this.handler = new Handler(looper, this);
    }

    public static synchronized ClientCore getInstance() {
        if (instance == null) {
            // Handles calls on the main looper, while Play services' own manager runs its handler
            // on a background thread of its own.
            instance = new ClientCore(Looper.getMainLooper());
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 4) {
            return false;
        }
        ((ApiCallTask) message.obj).runner.fail(new Status(CommonStatusCodes.API_NOT_CONNECTED));
        return true;
    }
}
