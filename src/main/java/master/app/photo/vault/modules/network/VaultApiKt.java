package master.app.photo.vault.modules.network;

import adapter.NetworkCallAdapterFactory;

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

import r7.N_2;

import retrofit2.BuiltInConverters;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public final class VaultApiKt {
    public static final String HOST = "http://backend.example:8880";
    private static final VaultApi netApi;

    static {
        Platform platform = Platform.PLATFORM;

        final HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
        httpUrlBuilder.d(null, HOST);

        final HttpUrl baseUrl = httpUrlBuilder.build();

        if (!"".equals(baseUrl.pathSegments.get(baseUrl.pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();

        final Gson gson = new Gson();
        converterFactories.add(new GsonConverterFactory(gson));

        callAdapterFactories.add(new NetworkCallAdapterFactory());

        final TimeUnit timeUnit = TimeUnit.SECONDS;
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.r = d7.a_2.b(timeUnit);
        clientBuilder.t = d7.a_2.b(timeUnit);
        clientBuilder.s = d7.a_2.b(timeUnit);
        final RetryInterceptor retryInterceptor = new RetryInterceptor();
        retryInterceptor.maxRetries = 3;
        clientBuilder.c.add(retryInterceptor);
        final OkHttpClient okHttpClient = new OkHttpClient(clientBuilder);


        final Executor executor = platform.defaultCallbackExecutor();
        final ArrayList allCallAdapterFactories = new ArrayList(callAdapterFactories);
        allCallAdapterFactories.addAll(platform.hasJava8Types ?
                Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, new DefaultCallAdapterFactory(executor)}) :
                Collections.singletonList(new DefaultCallAdapterFactory(executor)));

        final ArrayList allConverterFactories = new ArrayList(converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0));
        final BuiltInConverters builtInConverters = new BuiltInConverters();
        builtInConverters.checkForKotlinUnit = true;
        allConverterFactories.add(builtInConverters);
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.hasJava8Types ?
                Collections.singletonList(OptionalConverterFactory.INSTANCE) :
                Collections.emptyList());

        final Retrofit retrofit = new Retrofit(okHttpClient, baseUrl,
                Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(allCallAdapterFactories));

        // Validate the service interface, then its methods when eager validation is on.

        if (!VaultApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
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
        if (retrofit.validateEagerly) {
            Platform validationPlatform = Platform.PLATFORM;
            for (Method method : VaultApi.class.getDeclaredMethods()) {
                if ((!validationPlatform.hasJava8Types || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        final Object newProxyInstance = Proxy.newProxyInstance(VaultApi.class.getClassLoader(),
                new Class[]{VaultApi.class}, new N_2(retrofit));
        Intrinsics.checkNotNullExpressionValue(newProxyInstance, "create(...)");
        final VaultApi apiService = (VaultApi) newProxyInstance;

        netApi = apiService;
    }

    public static final VaultApi getNetApi() {
        return netApi;
    }
}
