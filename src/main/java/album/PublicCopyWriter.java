/*
 * Writes public copies of a list of media through MediaMimeTypes.collectPath, collecting each
 * result into a path list shared with the caller. It then asks the media scanner to index that
 * list below API 29. The body has no suspension point, so a direct invokeSuspend runs it to the
 * end. create and invoke just build a fresh copy over the same lists and run it.
 */
package album;

import android.media.MediaScannerConnection;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.app.photo.vault.database.Media;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body: gathers file paths for the given media, then asks for a media scan on older
 * Android versions.
 */
public final class PublicCopyWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The caller's own list: entries are added in place, and the caller reads them after the run.
     */
    public final ArrayList scannedPaths;
    public final List mediaItems;
    public final ViewableMediaAlbumBaseFragment fragment;

    /**
     * Argument order differs from field order: the first list is the media, the third the path
     * list that is filled.
     */
    public PublicCopyWriter(ArrayList arrayList, ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, ArrayList arrayList2, Continuation continuation) {
        super(2, continuation);
        this.mediaItems = arrayList;
        this.fragment = viewableMediaAlbumBaseFragment;
        this.scannedPaths = arrayList2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy shares the same lists, so paths gathered by it land in the caller's
        // scannedPaths.
        return new PublicCopyWriter((ArrayList) this.mediaItems, this.fragment, this.scannedPaths, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a new instance, not this one, but both share the same list objects.
        PublicCopyWriter writer = (PublicCopyWriter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitObject = Unit.INSTANCE;
        // The body's return value is ignored, and Unit is returned in its place.
        writer.invokeSuspend(unitObject);
        return unitObject;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(obj);
        // For example, with 4 media where one throws, the list gains 3 entries and the loop still
        // finishes.
        Iterator it = ((Iterable) this.mediaItems).iterator();
        while (it.hasNext()) {
            Media media = (Media) it.next();
            try {
                // A failure on one item does not stop the others, and the exception is dropped
                // without logging.
                MediaMimeTypes.collectPath(media, this.scannedPaths);
            } catch (Exception e) {
                // Items that fail are skipped.
            }
        }
        // Older Android versions need an explicit media scan for the new files.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Scans every path in the list, including any it held before this run; an empty list
            // still makes the call.
            MediaScannerConnection.scanFile(this.fragment.requireContext(), (String[]) this.scannedPaths.toArray(new String[0]), null, new MediaScanLogger());
        }
        return Unit.INSTANCE;
    }
}
