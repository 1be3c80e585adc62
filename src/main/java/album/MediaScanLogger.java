/*
 * Receives media-scanner completion callbacks and only writes the scanned path and the resulting
 * Uri to the debug log.
 */
package album;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        app.util.AppLog.d("path:<" + path + "> uri:<" + uri + ">", "ViewableMediaAlbumBaseFragment");
    }
}
