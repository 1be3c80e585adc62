/*
 * Imports a media item in two stages inside a coroutine and returns TRUE only if both succeed.
 * First, Glide loads the item's content URI as a bitmap sized for 400x400. The bitmap is
 * compressed to JPEG in memory and handed to VaultFileCodec.encode, which writes the thumbnail
 * file chosen by $fileName. Only if encode reports success is the original stream passed through
 * desCrypt into $outputFile. A missing thumbnail file, a failed load or a failed encode returns
 * FALSE before the copy is tried.
 */
package app.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.app.photo.vault.modules.media.picker.LocalMediaData;

import vault.screen.VaultSettings;
import app.vault.support.VaultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Writes a 400x400 JPEG thumbnail of the media to the thumbnail file, then copies the media itself
 * into the output file; the result tells whether both steps succeeded.
 */
public final class ThumbnailExporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalMediaData $media;
    /**
     * Passed to VaultUtils.getThumbnailFile to pick the thumbnail's destination.
     */
    public final String $fileName;
    /**
     * Receives the full media, not the thumbnail.
     */
    public final File $outputFile;

    public ThumbnailExporter(LocalMediaData localMediaData, String str, File file, Continuation continuation) {
        super(2, continuation);
        this.$media = localMediaData;
        this.$fileName = str;
        this.$outputFile = file;
    }

    /**
     * Builds a new instance carrying the same media, file name and output file for the given
     * continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ThumbnailExporter(this.$media, this.$fileName, this.$outputFile, continuation);
    }

    @Override // Function2
    public final Object invoke(Object value, Object continuation) {
        return ((ThumbnailExporter) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(result);
        // A null thumbnail file skips the thumbnail step and leaves saved false, so the method
        // returns FALSE without copying.
        File thumbnailFile = VaultUtils.getThumbnailFile(this.$fileName);
        boolean copied = false;
        boolean saved = false;
        if (thumbnailFile != null) {
            Uri mediaUri = VaultUtils.getMediaUri(this.$media);
            Bitmap bitmap = null;
            try {
                Context context = VaultSettings.appContext;
                Intrinsics.checkNotNull(context);
                // The bitmap is recycled below: Glide must not hand it to a later load of the same item.
                RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(mediaUri).skipMemoryCache(true);
                request.getClass();
                FutureTarget<Bitmap> target = request.submit(400, 400);
                // get blocks until the load finishes, and Glide rejects that blocking call on the
                // main thread.
                bitmap = (Bitmap) target.get();
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        // Quality 80 JPEG. The whole encoded image is held in memory, then read
                        // back as a stream for encode.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                        try {
                            saved = app.vault.support.VaultFileCodec.encode(byteArrayInputStream, thumbnailFile);
                        } catch (Throwable th) {
                            kotlin.io.CloseableKt.closeFinally(byteArrayInputStream, th);
                            throw th;
                        }
                        kotlin.io.CloseableKt.closeFinally(byteArrayInputStream, null);
                    } catch (Throwable th) {
                        kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, th);
                        throw th;
                    }
                    kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, null);
                }
            } catch (Exception e) {
                // Any load, compress or encode exception is swallowed and counts as failure. A
                // Throwable that is not an Exception still propagates after the finally block.
                saved = false;
            } finally {
                // Runs on both success and failure, and before the bitmap is recycled, so the
                // logged sizes are still readable.
                Log.d("demo", String.valueOf("$[photoId]dem size: " + (bitmap != null ? Integer.valueOf(bitmap.getWidth()) : null) + ' ' + (bitmap != null ? Integer.valueOf(bitmap.getHeight()) : null) + ' ' + thumbnailFile.length()));
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        // saved is true only when encode returned true.
        if (!saved) {
            return Boolean.FALSE;
        }
        Uri contentUri = VaultUtils.getMediaUri(this.$media);
        Intrinsics.checkNotNullParameter(contentUri, "contentUri");
        File outputFile = this.$outputFile;
        Intrinsics.checkNotNullParameter(outputFile, "outputFile");
        try {
            Context context = VaultSettings.appContext;
            Intrinsics.checkNotNull(context);
            // The input is opened before outputFile is created, and closed if that fails. A failure
            // during the copy itself can leave outputFile created but incomplete, and the result is
            // then false.
            InputStream input = context.getContentResolver().openInputStream(contentUri);
            try {
                com.google.gson.internal.sql.AppUtilsKt.desCrypt(1, input, new FileOutputStream(outputFile));
            } catch (IOException e) {
                kotlin.io.CloseableKt.closeFinally(input, e);
                throw e;
            }
            // Set only when desCrypt returns without an IOException; other exception types are not
            // caught here.
            copied = true;
        } catch (IOException e) {
            // a failed copy leaves the result false
        }
        return Boolean.valueOf(copied);
    }
}
