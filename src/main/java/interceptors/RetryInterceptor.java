package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retries a failed call, one that throws an IOException or answers with a status outside 2xx, up
 * to maxRetries more times; the last attempt's answer or exception is the call's.
 */
public final class RetryInterceptor implements Interceptor {
    public int maxRetries;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        for (int attempt = 0; ; attempt++) {
            try {
                Response response = chain.proceed(request);
                if (response.isSuccessful() || attempt >= maxRetries) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                if (attempt >= maxRetries) {
                    throw e;
                }
            }
        }
    }
}
