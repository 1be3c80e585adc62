package app.sync.work;

import android.util.Log;
import app.functional.UnitObject;
import app.util.functions.TwoArgFunction;
import app.vault.databinding.AlbumItemBinding;
import coroutineimpl.SuspendBlock;
import coroutines.Completion;
import http.ClientConfig;
import http.FileRequestBody;
import http.HttpCall;
import http.HttpClient;
import http.HttpResponse;
import interceptors.RetryInterceptor;
import properties.LazyViewModelProperty;
import scope.TaskScope;

import java.io.File;

/**
 * Coroutine body that uploads the file at filePath to url with one HTTP PUT and resolves to a
 * Boolean.
 */
public final class S3FileUploadTask extends SuspendBlock implements TwoArgFunction {
    public final String filePath;
    public final String url;

    public S3FileUploadTask(String str, String str2, Completion completion) {
        super(2, completion);
        this.filePath = str;
        this.url = str2;
    }

    @Override
    public final Completion create(Completion completion, Object obj) {
        return new S3FileUploadTask(this.filePath, this.url, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((S3FileUploadTask) create((Completion) completion, (TaskScope) coroutineScope)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        com.google.gson.internal.sql.a_2.x($result);
        try {
            HttpClient client = new HttpClient(new ClientConfig());
            FileRequestBody fileRequestBody = new FileRequestBody(new File(this.filePath), null, 0);
            LazyViewModelProperty builder = new LazyViewModelProperty(9);
            builder.url(this.url);
            builder.method("PUT", fileRequestBody);
            AlbumItemBinding request = builder.build();
            HttpCall httpCall = new HttpCall(client, request);
            httpCall.interceptor = new RetryInterceptor(client, httpCall);
            HttpResponse execute = httpCall.execute();
            if (execute.isSuccessful()) {
                return Boolean.TRUE;
            }
            Log.d("MediaSyncWork", String.valueOf(execute.code + " " + execute.message));
            return Boolean.FALSE;
        } catch (Exception exception) {
            com.bumptech.glide.c_2.r("MediaSyncWork", "uploadS3File", exception);
            return Boolean.FALSE;
        }
    }
}
