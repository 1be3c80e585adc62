/*
 * Pairs a folder with the media list loaded for it, derives the non-deleted subset, and picks a
 * cover from that subset using the folder's coverType and folderCoverMediaId. Equality compares
 * both the folder and the full media list, while the hash uses only the folder id.
 */
package app.db.task;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import master.app.photo.vault.database.Media;

public final class FolderWithMedia {
    public final Folder folder;
    public final List mediaListDelegate;

    public FolderWithMedia(Folder folder, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "mediaListDelegate");
        this.folder = folder;
        this.mediaListDelegate = arrayList;
    }

    /**
     * Cover type 0 takes the first active media and 1 the last. Any other type takes the one whose
     * id equals folderCoverMediaId. With no active media there is no cover, and null is
     * returned.
     */
    public final Media getCoverMedia() {
        int i = folder.coverType;
        if (i == 0) {
            return (Media) CollectionsKt.firstOrNull(getActiveMedia());
        }
        if (i == 1) {
            return (Media) CollectionsKt.lastOrNull(getActiveMedia());
        }
        // Example with active media m1, m2, m3: coverType 2 with cover id m2 returns m2, while
        // cover id m9 or a null cover id returns m3.
        String str = folder.folderCoverMediaId;
        Media media = null;
        if (str != null) {
            for (Object next : getActiveMedia()) {
                if (Intrinsics.areEqual(((Media) next).getMediaId(), folder.folderCoverMediaId)) {
                    media = (Media) next;
                    break;
                }
            }
        }
        // Without a matching chosen cover, the last active media is used
        if (media == null) {
            media = (Media) CollectionsKt.lastOrNull(getActiveMedia());
        }
        return media;
    }

    /**
     * Builds a fresh list on every call, keeping the media whose deleted status is 0 in their
     * stored order; an empty source gives an empty list.
     */
    public final ArrayList getActiveMedia() {
        ArrayList arrayList = new ArrayList();
        for (Object next : (Iterable) mediaListDelegate) {
            if (((Media) next).getDeletedStatus() == 0) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    public final boolean equals(Object other) {
        if (other instanceof FolderWithMedia) {
            FolderWithMedia folderWithMedia = (FolderWithMedia) other;
            return Intrinsics.areEqual(folderWithMedia.folder, folder) && Intrinsics.areEqual(folderWithMedia.mediaListDelegate, mediaListDelegate);
        }
        // For any other type, or for null, this is Object identity, which returns false.
        return super.equals(other);
    }

    public final int hashCode() {
        // Equal instances have equal folders and therefore equal ids, which keeps hash codes
        // consistent with equals.
        return folder.folderId.hashCode();
    }

    public final String toString() {
        Folder folder2 = folder;
        List list = mediaListDelegate;
        return "FolderWithMedia(folder=" + folder2 + ", mediaListDelegate=" + list + ")";
    }
}
