/*
 * Coroutine block that imports one local video in two steps: first a thumbnail, then a copy of the
 * video itself. The thumbnail is loaded by Glide from the video's media-store row, compressed to
 * JPEG and passed to VaultFileCodec.encode, which writes the file that VaultUtils.getThumbnailFile
 * gives for cachePath. Only if that succeeds is the video streamed from the content resolver into
 * outputFile, with every byte altered on the way. The result is Boolean.TRUE when both steps
 * finish and Boolean.FALSE otherwise.
 */
package app.picker;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;
import app.vault.support.VaultFileCodec;
import kotlin.io.CloseableKt;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.internal.sql.AppUtilsKt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.IntIterator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import master.app.photo.vault.modules.media.picker.LocalMediaData;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import vault.screen.VaultSettings;
import sync.CloudSyncCollector;
import app.vault.support.VaultUtils;

public final class VideoFileExporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalMediaData media;
    public final String cachePath;
    /**
     * This Point belongs to the caller and serves as an output: invokeSuspend writes the
     * thumbnail's width and height into it.
     */
    public final Point size;
    public final File outputFile;

    public VideoFileExporter(LocalMediaData data, String str, Point point, File file, Continuation continuation) {
        super(2, continuation);
        this.media = data;
        this.cachePath = str;
        this.size = point;
        this.outputFile = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; each new instance carries over the same four inputs.
        return new VideoFileExporter(this.media, this.cachePath, this.size, this.outputFile, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoFileExporter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        Point point = this.size;
        File thumbnailFile = VaultUtils.getThumbnailFile(this.cachePath);
        Bitmap bitmap;
        boolean success = false;
        // When no thumbnail file is given, success stays false and the video is never copied.
        if (thumbnailFile != null) {
            // The bitmap source is built from the item's id under the external video collection.
            Uri uriWithAppendedId = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.media.getId());
            Intrinsics.checkNotNullExpressionValue(uriWithAppendedId, "withAppendedId(...)");
            try {
                Context context = VaultSettings.appContext;
                Intrinsics.checkNotNull(context);
                // The bitmap is recycled below: Glide must not hand it to a later load of the same item.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(uriWithAppendedId).skipMemoryCache(true);
                // The bitmap is requested for 400 by 400, and get blocks until Glide finishes, so
                // this block has to run off the main thread.
                FutureTarget<Bitmap> futureTarget = requestBuilder.submit(400, 400);
                bitmap = (Bitmap) futureTarget.get();
            } catch (Exception e) {
                Context context2 = VaultSettings.appContext;
                Intrinsics.checkNotNull(context2);
                FirebaseAnalytics.getInstance(context2).logEvent("CREATE_VIDEO_THUMBNAIL_FAILED", null);
                Log.e("import", "[createVideoThumbnailFile]", e);
                bitmap = null;
            }
            if (bitmap != null) {
                String str = "demo";
                StringBuilder sb = new StringBuilder("size: ");
                sb.append(bitmap.getWidth());
                sb.append(" - ");
                sb.append(bitmap.getHeight());
                Log.d(str, String.valueOf(sb.toString()));
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        // JPEG quality is 80 on the 0 to 100 scale.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                        InputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                        try {
                            // The Point is filled before encode runs, so it holds the bitmap's
                            // size even when encode then fails.
                            point.x = bitmap.getWidth();
                            point.y = bitmap.getHeight();
                            // success is whatever encode returns, and a false result also stops
                            // the video copy.
                            success = VaultFileCodec.encode(byteArrayInputStream, thumbnailFile);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(byteArrayInputStream, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(byteArrayInputStream, null);
                    } catch (Throwable th3) {
                        CloseableKt.closeFinally(byteArrayOutputStream, th3);
                        throw th3;
                    }
                    CloseableKt.closeFinally(byteArrayOutputStream, null);
                } catch (Exception e2) {
                    // Errors from compressing or encoding are logged and count as failure.
                    success = false;
                    Log.e("import", "[createVideoThumbnailFile]", e2);
                } finally {
                    // The bitmap is recycled on every path once the compress attempt is over.
                    bitmap.recycle();
                }
            }
        }
        // This point is reached with false when the thumbnail file was missing, the load failed,
        // or encoding failed.
        if (!success) {
            return Boolean.FALSE;
        }
        Uri mediaUri = VaultUtils.getMediaUri(this.media);
        Intrinsics.checkNotNullParameter(mediaUri, "contentUri");
        File file = this.outputFile;
        Intrinsics.checkNotNullParameter(file, "outputFile");
        try {
            // FileOutputStream creates or truncates outputFile, so a failure during the copy can
            // leave it partly written.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            Context context3 = VaultSettings.appContext;
            Intrinsics.checkNotNull(context3);
            InputStream openInputStream;
            try {
                // If opening the input throws, the output stream is closed before the exception is
                // rethrown.
                openInputStream = context3.getContentResolver().openInputStream(mediaUri);
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            if (openInputStream != null) {
                try {
                    try {
                        // The copy runs in 8192-byte chunks, and only the first read bytes of the
                        // buffer hold data on each pass.
                        byte[] bArr = new byte[8192];
                        while (true) {
                            int read = openInputStream.read(bArr);
                            if (read > 0) {
                                // Every copied byte is shifted up by one before it is written.
                                IntRange range = RangesKt.until(0, read);
                                Iterator it = range.iterator();
                                while (true) {
                                    if (!((IntProgressionIterator) it).hasNext()) {
                                        break;
                                    }
                                    // Byte addition wraps around: for example, a read byte 0x7F is
                                    // written as 0x80 and 0xFF as 0x00.
                                    bArr[((IntIterator) it).nextInt()]++;
                                }
                                fileOutputStream.write(bArr, 0, read);
                            }
                            // For a non-empty buffer, read returns -1 only at end of stream and
                            // never returns 0, so the loop exits exactly at the end.
                            if (read <= 0) {
                                break;
                            }
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    // The output is closed before the input, and each close receives the pending
                    // throwable, so a failure during close is added as suppressed instead of
                    // hiding the first error.
                    CloseableKt.closeFinally(fileOutputStream, null);
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(openInputStream, th2);
                    throw th2;
                }
                CloseableKt.closeFinally(openInputStream, null);
            } else {
                // Without an input stream nothing was copied: the export failed.
                CloseableKt.closeFinally(fileOutputStream, null);
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        } catch (IOException e3) {
            Log.d("vault", String.valueOf(e3));
            return Boolean.FALSE;
        }
    }
}
