/*
 * Checks RetryInterceptor's attempt count and outcome, with a second interceptor acting as the
 * server, so no network is used.
 */
package interceptors;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetryInterceptorTest {

    /** Runs one call through a RetryInterceptor (maxRetries 3) whose attempts answer codes[n] (0: an IOException). */
    private static String run(int... codes) throws IOException {
        AtomicInteger attempts = new AtomicInteger();
        RetryInterceptor retry = new RetryInterceptor();
        retry.maxRetries = 3;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(retry).addInterceptor(chain -> {
            int code = codes[attempts.getAndIncrement()];
            if (code == 0) throw new IOException("connection reset");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("").body(ResponseBody.create(null, "")).build();
        }).build();
        Response response = client.newCall(new Request.Builder().url("http://127.0.0.1/").build()).execute();
        return response.code() + " after " + attempts.get() + " attempts";
    }

    @Test
    public void retriesFailuresUntilASuccessOrMaxRetries() throws IOException {
        // In the first run an IOException and a 503 are retried, and the first 200 ends the call.
        // With maxRetries 3, the second run's 500, error, 500, 500 uses all four attempts, so the
        // 500 is returned and the 200 is never reached.
        assertEquals("200 after 3 attempts", run(0, 503, 200, 200));
        assertEquals("500 after 4 attempts", run(500, 0, 500, 500, 200));
    }

    @Test(expected = IOException.class)
    public void throwsTheLastAttemptsException() throws IOException {
        // The fourth and last attempt throws, and that IOException reaches the caller.
        run(500, 500, 500, 0);
    }
}
