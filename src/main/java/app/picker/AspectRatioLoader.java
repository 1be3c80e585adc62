/*
 * Works out a media item's display aspect ratio as a Float inside a coroutine. invokeSuspend first
 * opens the item's content URI and reads the EXIF Orientation tag to set a rotation flag. It then
 * divides the width and height stored on $media. If either stored size is zero, it reopens the
 * URI, decodes only the image bounds and divides those instead. The rotation flag from the first
 * step decides the division order in both branches.
 */
package app.picker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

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
 * Computes the width/height ratio of the media, swapped when the EXIF orientation is rotated by 90 degrees;
 * falls back to 1.0 when no size is known.
 */
public final class AspectRatioLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The captured media item; create passes it to each new instance so every run reads the same
     * item.
     */
    public final LocalMediaData $media;

    public AspectRatioLoader(LocalMediaData localMediaData, Continuation continuation) {
        super(2, continuation);
        this.$media = localMediaData;
    }

    /**
     * Builds a new instance bound to the given continuation; the scope argument is not used.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AspectRatioLoader(this.$media, continuation);
    }

    /**
     * Casts the arguments to scope and continuation, builds a fresh instance and runs its body at
     * once with Unit as the resumed value.
     */
    @Override // Function2
    public final Object invoke(Object value, Object continuation) {
        return ((AspectRatioLoader) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int orientation;
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(result);
        // Stays 0 unless the tag reads 6 or 8; an IOException while reading leaves it 0, so the
        // ratio is then computed unrotated.
        int rotated = 0;
        try {
            Context context = VaultSettings.appContext;
            // Throws NullPointerException if the app context is unset, which the IOException
            // handler below does not catch.
            Intrinsics.checkNotNull(context);
            InputStream openInputStream = context.getContentResolver().openInputStream(VaultUtils.getMediaUri(this.$media));
            if (openInputStream != null) {
                try {
                    ExifInterface exif = new ExifInterface(openInputStream);
                    String attribute = exif.getAttribute("Orientation");
                    // A missing or non-numeric tag counts as orientation 1, so it never marks the
                    // item as rotated.
                    if (attribute != null) {
                        try {
                            orientation = Integer.parseInt(attribute);
                        } catch (NumberFormatException unused) {
                            orientation = 1;
                        }
                    } else {
                        orientation = 1;
                    }
                    Log.d("ratio", String.valueOf("orientation: " + orientation));
                } catch (Throwable th) {
                    // On any failure while reading EXIF, the stream is closed with the error
                    // attached and the error is rethrown; only IOException is caught further out.
                    kotlin.io.CloseableKt.closeFinally(openInputStream, th);
                    throw th;
                }
                // 6 and 8 are the orientations rotated by 90 or 270 degrees
                if (orientation == 6 || orientation == 8) {
                    rotated = 1;
                }
                // A null stream skips both the EXIF read and the rotation check.
                kotlin.io.CloseableKt.closeFinally(openInputStream, null);
            }
        } catch (IOException e) {
            Log.d("ratio", String.valueOf(e));
        }
        // Example: width 4000 and height 3000 with orientation 6 give 3000 / 4000 = 0.75, and give
        // 1.333 when unrotated.
        if (this.$media.getWidth() != 0) {
            if (this.$media.getHeight() != 0) {
                if (rotated != 0) {
                    return new Float((this.$media.getHeight() * 1.0f) / this.$media.getWidth());
                }
                return new Float((this.$media.getWidth() * 1.0f) / this.$media.getHeight());
            }
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Makes BitmapFactory fill outWidth and outHeight without allocating pixel memory, so
            // large images cost little here.
            options.inJustDecodeBounds = true;
            Context boundsContext = VaultSettings.appContext;
            Intrinsics.checkNotNull(boundsContext);
            InputStream boundsStream = boundsContext.getContentResolver().openInputStream(VaultUtils.getMediaUri(this.$media));
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                if (boundsStream != null) {
                    boundsStream.close();
                }
            }
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // Either size being 0 would divide by zero or give a 0 ratio, so that case returns
            // 1.0.
            if (outWidth != 0 && outHeight != 0) {
                if (rotated != 0) {
                    return new Float((outHeight * 1.0f) / outWidth);
                }
                return new Float((outWidth * 1.0f) / outHeight);
            }
            return new Float(1.0f);
        } catch (IOException e) {
            // A stream that cannot be opened or read yields 1.0 instead of an error.
            return new Float(1.0f);
        }
    }
}
