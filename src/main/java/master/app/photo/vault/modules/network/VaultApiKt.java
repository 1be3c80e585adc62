/*
 * Builds the single VaultApi proxy once, at class load, and the app gets it through getNetApi. The
 * static block parses HOST into a base URL and checks that it ends in a slash. It then makes an
 * OkHttp client with 30-second timeouts and a retry interceptor, joins that client to a Retrofit
 * instance with a Gson converter, checks that VaultApi and its superinterfaces take no type
 * parameters, and creates the proxy. Any failure there surfaces as an ExceptionInInitializerError
 * on first use of the class.
 */
package master.app.photo.vault.modules.network;


import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import interceptors.RetryInterceptor;


import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public final class VaultApiKt {
    // The server: system property vault.host (e.g. the stand-in on loopback) or the fixed name.
    public static final String HOST = System.getProperty("vault.host", "http://backend.example:8880");
    private static final VaultApi netApi;

    static {

        final HttpUrl.Builder httpUrlBuilder = HttpUrl.get(HOST).newBuilder();

        final HttpUrl baseUrl = httpUrlBuilder.build();

        // Retrofit resolves relative endpoint paths against a base URL that ends in a slash. For
        // the default host, HttpUrl gives the path "/", whose last path segment is empty, so the
        // check passes. A host with the path /api would end in the segment api and throw here.
        if (!"".equals(baseUrl.pathSegments().get(baseUrl.pathSegments().size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        ArrayList converterFactories = new ArrayList();
        // Left empty, so only Retrofit's built-in call adapters apply; those already handle the
        // suspend methods.
        ArrayList callAdapterFactories = new ArrayList();

        final Gson gson = new Gson();
        converterFactories.add(GsonConverterFactory.create(gson));


        final TimeUnit timeUnit = TimeUnit.SECONDS;
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30, timeUnit);
        clientBuilder.readTimeout(30, timeUnit);
        clientBuilder.writeTimeout(30, timeUnit);
        final RetryInterceptor retryInterceptor = new RetryInterceptor();
        // Set before the interceptor is added to the client. As an application interceptor it
        // wraps each whole call once.
        retryInterceptor.maxRetries = 3;
        clientBuilder.addInterceptor(retryInterceptor);
        final OkHttpClient okHttpClient = clientBuilder.build();


        final ArrayList allCallAdapterFactories = new ArrayList(callAdapterFactories);

        final ArrayList allConverterFactories = new ArrayList(converterFactories.size());
        allConverterFactories.addAll(converterFactories);

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl);
        retrofitBuilder.converterFactories().addAll(allConverterFactories);
        retrofitBuilder.callAdapterFactories().addAll(allCallAdapterFactories);
        final Retrofit retrofit = retrofitBuilder.build();

        // Validate the service interface, then its methods when eager validation is on.

        if (!VaultApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks VaultApi and every interface it extends, breadth-first, and rejects the service if
        // any of them is generic. VaultApi extends nothing, so the loop runs once.
        Deque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(VaultApi.class);
        while (!deque.isEmpty()) {
            Class<?> current = deque.removeFirst();
            if (current.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                sb.append(current.getName());
                if (current != VaultApi.class) {
                    sb.append(" which is an interface of ");
                    sb.append(VaultApi.class.getName());
                }
                throw new IllegalArgumentException(sb.toString());
            }
            Collections.addAll(deque, current.getInterfaces());
        }
        // Retrofit returns a dynamic proxy that turns each interface call into an HTTP request on
        // okHttpClient.
        final Object newProxyInstance = retrofit.create(VaultApi.class);
        Intrinsics.checkNotNullExpressionValue(newProxyInstance, "create(...)");
        final VaultApi apiService = (VaultApi) newProxyInstance;

        netApi = apiService;
    }

    /**
     * Returns the same instance on every call, and it is never null once the class has loaded.
     */
    public static final VaultApi getNetApi() {
        return netApi;
    }
}
