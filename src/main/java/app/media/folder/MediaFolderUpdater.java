/*
 * Collects flow values into the folder fragment's adapter, with the branch picked by kind. Kind 0
 * reads backup settings from Preferences and decides whether cells show the backup badge; any
 * other kind takes a SyncStatus, stores it as the adapter's viewMode and logs it. In both branches
 * the adapter is redrawn with notifyDataSetChanged only when the stored value actually changes, so
 * repeated equal emissions cause no redraw. The adapter is fetched from the owner on each emit, so
 * values must not arrive before the owner's onCreate has built it.
 */
package app.media.folder;

import android.util.Log;
import kotlin.Unit;
import app.sync.DownloadingStatus;
import app.sync.SyncIdle;
import app.sync.SyncStatus;
import app.sync.UploadingStatus;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import format.TextBuilder;
import androidx.datastore.preferences.core.Preferences;
import kotlin.jvm.internal.Intrinsics;
import vault.screen.PreferenceKeys;

public final class MediaFolderUpdater implements FlowCollector {
    public final int kind;
    public final MediaBaseFolderFragment owner;

    public MediaFolderUpdater(MediaBaseFolderFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            default:
                SyncStatus syncStatus = (SyncStatus) value;
                MediaGridAdapter mediaFolderAdapter = this.owner.getMediaFolderAdapter();
                Intrinsics.checkNotNullParameter(syncStatus, "value");
                // Compares by equality, not identity, so an equal status emitted again leaves the
                // grid alone.
                if (!Intrinsics.areEqual(mediaFolderAdapter.viewMode, syncStatus)) {
                    mediaFolderAdapter.viewMode = syncStatus;
                    mediaFolderAdapter.notifyDataSetChanged();
                }
                StringBuilder append = new StringBuilder("MediaSyncStatus.syncStatus ");
                String message;
                // Every status subtype needs a branch here; any other subtype reaches the else and
                // throws NoWhenBranchMatchedException, after viewMode has already been updated
                // above.
                if (syncStatus.equals(SyncIdle.INSTANCE)) {
                    message = "collect updateSyncStatus <NotStart>";
                } else if (syncStatus instanceof UploadingStatus) {
                    message = TextBuilder.finish(new StringBuilder("collect updateSyncStatus <Upload("), ((UploadingStatus) syncStatus).value, ")>");
                } else if (syncStatus instanceof DownloadingStatus) {
                    message = TextBuilder.finish(new StringBuilder("collect updateSyncStatus <Download("), ((DownloadingStatus) syncStatus).value, ")>");
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                app.util.AppLog.d(append.append(message).toString(), "MediaBaseFolderFragment");
                break;
            case 0:
                Preferences preferences = (Preferences) value;
                Boolean backupValue = (Boolean) preferences.get(PreferenceKeys.enableBackupKey);
                boolean showBadge = true;
                // A missing key counts as false, so backup stays off until the key is written.
                boolean backupEnabled = backupValue != null ? backupValue.booleanValue() : false;
                MediaBaseFolderFragment fragment = this.owner;
                Log.d("MediaBaseFolderAdapter", String.valueOf(fragment.getMediaType() + " backupEnable " + backupEnabled));
                // Video cells show the badge only when both flags hold; for example, backup true
                // with acceptVideo missing gives false and hides the badge.
                if (fragment.getMediaType().equals("video")) {
                    Boolean acceptVideoValue = (Boolean) preferences.get(PreferenceKeys.acceptVideoKey);
                    boolean acceptVideo = acceptVideoValue != null ? acceptVideoValue.booleanValue() : false;
                    Log.d("MediaBaseFolderAdapter", String.valueOf(new StringBuilder().append(fragment.getMediaType()).append(" acceptVideo ").append(acceptVideo).append("   <").append(acceptVideo && backupEnabled).append('>').toString()));
                    MediaGridAdapter mediaFolderAdapter2 = fragment.getMediaFolderAdapter();
                    if (!acceptVideo || !backupEnabled) {
                        showBadge = false;
                    }
                    if (mediaFolderAdapter2.showBadge != showBadge) {
                        mediaFolderAdapter2.showBadge = showBadge;
                        mediaFolderAdapter2.notifyDataSetChanged();
                    }
                } else {
                    // Every type other than video uses the backup flag alone.
                    MediaGridAdapter mediaFolderAdapter3 = fragment.getMediaFolderAdapter();
                    if (mediaFolderAdapter3.showBadge != backupEnabled) {
                        mediaFolderAdapter3.showBadge = backupEnabled;
                        mediaFolderAdapter3.notifyDataSetChanged();
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
