/*
 * Writes a decoded copy of one Media into a "share" folder in the app's external cache and returns
 * that File. It returns null when the media has no local path or decoding yields no file. create()
 * builds a fresh instance holding the same Media, and invoke() runs invokeSuspend on it, which has
 * no suspension point. The output keeps the media's name; a media without a name gets a random
 * UUID name ending in .mp4 for video and .jpg otherwise.
 */
package album;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.UUID;

import master.app.photo.vault.database.Media;
import vault.screen.VaultSettings;
import sync.CloudSyncCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class MediaShareFileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Media media;

    public MediaShareFileLambda(Media media, Continuation continuation) {
        super(2, continuation);
        this.media = media;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaShareFileLambda(this.media, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((MediaShareFileLambda) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before any file work starts.
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(obj);
        Media media = this.media;
        // Videos copy with decodeVideo from a File. Other media stream through decodePhoto from a
        // FileInputStream, and only that branch catches, logs and swallows exceptions.
        if (CloudSyncCollector.isVideo(media)) {
            String localPath = media.getLocalPath();
            File file = null;
            if (localPath == null) {
                // There is nothing to decode, so the folder is not created and the result is null.
                return null;
            }
            Context context = VaultSettings.appContext;
            // VaultSettings.appContext has to be set before this runs, or checkNotNull throws.
            Intrinsics.checkNotNull(context);
            File file2 = new File(context.getExternalCacheDir(), "share");
            if (!file2.exists()) {
                file2.mkdirs();
            }
            String mediaName = media.getMediaName();
            if (mediaName == null) {
                if (CloudSyncCollector.isVideo(media)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(UUID.randomUUID());
                    sb.append(".mp4");
                    mediaName = sb.toString();
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(UUID.randomUUID());
                    sb2.append(".jpg");
                    mediaName = sb2.toString();
                }
            }
            // The name comes straight from the media, so two media with the same name share one
            // output path in the folder.
            File file3 = new File(file2, mediaName);
            // A File is returned only when decodeVideo reports success and the output exists. This
            // branch has no catch, so any exception from decodeVideo propagates out of the
            // coroutine.
            if (app.vault.support.VaultFileCodec.decodeVideo(new File(localPath), file3) && file3.exists()) {
                file = file3;
            }
            return file;
        }
        String localPath2 = media.getLocalPath();
        if (localPath2 == null) {
            return null;
        }
        Context context2 = VaultSettings.appContext;
        Intrinsics.checkNotNull(context2);
        File file4 = new File(context2.getExternalCacheDir(), "share");
        if (!file4.exists()) {
            file4.mkdirs();
        }
        String mediaName2 = media.getMediaName();
        if (mediaName2 == null) {
            if (CloudSyncCollector.isVideo(media)) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(UUID.randomUUID());
                sb3.append(".mp4");
                mediaName2 = sb3.toString();
            } else {
                StringBuilder sb4 = new StringBuilder();
                sb4.append(UUID.randomUUID());
                sb4.append(".jpg");
                mediaName2 = sb4.toString();
            }
        }
        File file5 = new File(file4, mediaName2);
        try {
            // A missing source makes the FileInputStream constructor throw FileNotFoundException,
            // which the catch below logs and turns into null.
            if (app.vault.support.VaultFileCodec.decodePhoto(new FileInputStream(localPath2), file5) && file5.exists()) {
                return file5;
            }
            return null;
        } catch (Exception e) {
            android.util.Log.e("MediaShareHelper", "saveEncryptImage", e);
            return null;
        }
    }
}
