package album;

import android.media.MediaScannerConnection;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.app.photo.vault.database.Media;
import media.MediaMimeTypes;

/**
 * Coroutine body: gathers file paths for the given media, then asks for a media scan on older
 * Android versions.
 */
public final class MediaScanContinuation extends Q5.i implements W5.p_2 {
    public final ArrayList scannedPaths;
    public final List mediaItems;
    public final ViewableMediaAlbumBaseFragment fragment;

    /**
     * Argument order differs from field order: the first list is the media, the third the path
     * list that is filled.
     */
    public MediaScanContinuation(ArrayList arrayList, ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment, ArrayList arrayList2, O5.d_2 continuation) {
        super(2, continuation);
        this.mediaItems = arrayList;
        this.fragment = viewableMediaAlbumBaseFragment;
        this.scannedPaths = arrayList2;
    }

    @Override
    public final O5.d_2 a(O5.d_2 continuation, Object obj) {
        // The copy shares the same lists, so paths gathered by it land in the caller's
        // scannedPaths.
        return new MediaScanContinuation((ArrayList) this.mediaItems, this.fragment, this.scannedPaths, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        MediaScanContinuation mediaScanContinuation = (MediaScanContinuation) a((O5.d_2) obj2, (g6.w_2) obj);
        K5.u_2 unitObject = K5.u_2.a;
        mediaScanContinuation.q(unitObject);
        return unitObject;
    }

    @Override
    public final Object q(Object obj) {
        com.google.gson.internal.sql.a_2.x(obj);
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
        if (Build.VERSION.SDK_INT < 29) {
            // Scans every path in the list, including any it held before this run; an empty list
            // still makes the call.
            MediaScannerConnection.scanFile(this.fragment.Q(), (String[]) this.scannedPaths.toArray(new String[0]), null, new MediaScanLogger());
        }
        return K5.u_2.a;
    }
}
