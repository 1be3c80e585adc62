/*
 * Queries the device media store for every image, or every video when the view model's video flag
 * is set, newest first, and groups the rows into lists keyed by the int in projection column 3.
 * invoke builds a fresh instance through create and runs invokeSuspend with Unit. invokeSuspend
 * does the query directly and returns the finished map as its result. Columns are read by
 * position, so the caller's projection array must list them in the order this body reads them,
 * indexes 0 to 6 always and 7 for video.
 */
package app.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import kotlin.io.CloseableKt;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.AppLog;
import kotlin.coroutines.Continuation;
import master.app.photo.vault.modules.media.picker.LocalMediaData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import vault.screen.VaultSettings;

public final class LoadMediaQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPickerViewModel viewModel;
    public final String[] projection;

    /**
     * The arity 2 passed to super matches the two arguments invoke takes: the coroutine scope and
     * the continuation.
     */
    public LoadMediaQueryCoroutine(MediaPickerViewModel viewModel, String[] projection, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.projection = projection;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a new instance with the same view model and projection, so every run
        // starts from a fresh object.
        return new LoadMediaQueryCoroutine(viewModel, projection, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadMediaQueryCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(obj);

        // Media grouped by the bucket id read from column 3
        HashMap<Integer, ArrayList<LocalMediaData>> mutableMapOf = new HashMap<>();
        Context context = VaultSettings.appContext;
        ContentResolver contentResolver = context.getContentResolver();
        // The video flag is read here and again for each row, so it must not change while the
        // query runs, or rows from one collection are built as the other kind.
        Uri uri = this.viewModel.video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
        // With no selection or arguments, every row of the chosen collection comes back, and
        // "date_added desc" puts the newest first; that order is kept inside each group because
        // rows are appended as they are read.
        Cursor query = contentResolver.query(uri, this.projection, null, null, "date_added desc");
        // ContentResolver.query can return null, in which case the loop is skipped and an empty
        // map is returned.
        if (query != null) {
            try {
                while (query.moveToNext()) {

                    // Column 7 is read only for video; images get 0, so an image projection needs
                    // no eighth column.
                    LocalMediaData localMediaData = new LocalMediaData(
                            query.getLong(0),
                            query.getString(1),
                            query.getString(2),
                            query.getInt(4),
                            query.getInt(5),
                            this.viewModel.video ? query.getLong(7) : 0L,
                            this.viewModel.video,
                            query.getString(6),
                            null);
                    AppLog.d("mimetype: " + localMediaData.getMimeType(), "MediaPickerViewModel");
                    int i = query.getInt(3);
                    // Example: rows whose column 3 holds 5, 9, 5 give {5: [first, third], 9:
                    // [second]}.
                    if (mutableMapOf.containsKey(i)) {
                        ArrayList arrayList = mutableMapOf.get(i);
                        Intrinsics.checkNotNull(arrayList);
                        arrayList.add(localMediaData);
                    } else {
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.add(localMediaData);
                        mutableMapOf.put(i, arrayList2);
                    }
                }
            } catch (Throwable th) {
                // On failure, closeFinally gets the cursor together with the original throwable, which is
                // then rethrown. On success it gets null instead.
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(query, th);
                    throw th2;
                }
            }
            // Closes the cursor on the normal path, with no throwable to attach.
            CloseableKt.closeFinally(query, null);
        }
        // This map is the coroutine's result; it is empty when nothing matched or the cursor was
        // null.
        return mutableMapOf;
    }
}
