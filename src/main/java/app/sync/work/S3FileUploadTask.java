/*
 * Coroutine body that PUTs a local file to a URL through a new OkHttpClient. It yields
 * Boolean.TRUE for a successful response and Boolean.FALSE for any other status or for an
 * exception. create copies filePath and url into a fresh instance for each run, and invoke runs
 * that copy's invokeSuspend.
 */
package app.sync.work;

import android.util.Log;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class S3FileUploadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String filePath;
    public final String url;

    public S3FileUploadTask(String filePath, String url, Continuation completion) {
        super(2, completion);
        this.filePath = filePath;
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new S3FileUploadTask(this.filePath, this.url, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // The scope is only cast and passed along; the upload does not use it.
        return ((S3FileUploadTask) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure($result);
        try {
            OkHttpClient client = new OkHttpClient();
            // The media type is null, so the body itself supplies no Content-Type.
            RequestBody fileRequestBody = RequestBody.create(null, new File(this.filePath));
            Request.Builder builder = new Request.Builder();
            builder.url(this.url);
            builder.method("PUT", fileRequestBody);
            Request request = builder.build();
            Call httpCall = client.newCall(request);
            // execute is synchronous, so the calling thread blocks until the whole file is sent
            // and a response arrives.
            Response response = httpCall.execute();
            // isSuccessful is true for status codes 200 to 299.
            if (response.isSuccessful()) {
                return Boolean.TRUE;
            }
            Log.d("MediaSyncWork", String.valueOf(response.code() + " " + response.message()));
            return Boolean.FALSE;
        } catch (Exception exception) {
            android.util.Log.e("MediaSyncWork", "uploadS3File", exception);
            return Boolean.FALSE;
        }
    }
}
