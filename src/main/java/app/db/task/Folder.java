/*
 * Holds one folder row: its id, name, creation time, cover choice, category, sync status and
 * deleted flag. Id, creation time and category are fixed after construction, and the other fields
 * stay open to change. The full constructor rejects a null id, name or category, while the short
 * one fills in the current time and zero or false defaults. Because hashing uses only the id, two
 * folders that are equal always share a hash code.
 */
package app.db.task;

import kotlin.jvm.internal.Intrinsics;

public final class Folder {
    public final String folderId;
    public final long createdTime;
    public final String folderCategory;
    public String folderCoverMediaId;
    /**
     * Selects how FolderWithMedia.getCoverMedia picks a cover; the short constructor sets it to 0.
     */
    public int coverType;
    public int syncStatus;
    public boolean deleted;

    public String folderName;

    public Folder(String folderId, String folderName, long createdTime, String folderCoverMediaId, int coverType, String folderCategory, int syncStatus, boolean deleted) {
        // Each check throws before any field is assigned, so a null id, name or category never
        // yields a partly built folder.
        Intrinsics.checkNotNullParameter(folderId, "folderId");
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(folderCategory, "folderCategory");
        this.folderId = folderId;
        this.folderName = folderName;
        this.createdTime = createdTime;
        this.folderCoverMediaId = folderCoverMediaId;
        this.coverType = coverType;
        this.folderCategory = folderCategory;
        this.syncStatus = syncStatus;
        this.deleted = deleted;
    }

    /** The folder's name, which callers read as folder.name. */
    public final String getName() {
        return folderName;
    }

    // Only id, name, creation time and cover settings take part in equality
    public final boolean equals(Object other) {
        boolean equals = false;
        if (other instanceof Folder) {
            Folder folder = (Folder) other;
            // Intrinsics.areEqual is null-safe, so two folders that both have a null cover id
            // compare equal on that field.
            if (Intrinsics.areEqual(folder.folderId, folderId) && Intrinsics.areEqual(folder.folderName, folderName) && folder.createdTime == createdTime && Intrinsics.areEqual(folder.folderCoverMediaId, folderCoverMediaId) && folder.coverType == coverType) {
                equals = true;
            }
        }
        return equals;
    }

    public final int hashCode() {
        // Uses only folderId, so renaming a folder or changing its cover leaves the hash
        // unchanged. Folders that are equal under equals must have equal ids, so they hash alike.
        return folderId.hashCode();
    }

    public final String toString() {
        String str = folderId;
        String str2 = folderName;
        long j = createdTime;
        String str3 = folderCoverMediaId;
        int i = coverType;
        String str4 = folderCategory;
        int i2 = syncStatus;
        boolean z = deleted;
        // Example: new Folder("a1", "Trips", "photos").toString() gives Folder(folderId=a1,
        // folderName=Trips, createdTime=<current millis>, folderCoverMediaId=null, coverType=0,
        // folderCategory=photos, syncStatus=0, deleted=false).
        StringBuilder sb = new StringBuilder("Folder(folderId=");
        sb.append(str);
        sb.append(", folderName=");
        sb.append(str2);
        sb.append(", createdTime=");
        sb.append(j);
        sb.append(", folderCoverMediaId=");
        sb.append(str3);
        sb.append(", coverType=");
        sb.append(i);
        sb.append(", folderCategory=");
        sb.append(str4);
        sb.append(", syncStatus=");
        sb.append(i2);
        sb.append(", deleted=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }

    public Folder(String folderId, String folderName, String folderCategory) {
        // Stamps createdTime with System.currentTimeMillis() at construction, and starts with no
        // cover id, coverType 0, syncStatus 0 and not deleted.
        this(folderId, folderName, System.currentTimeMillis(), (String) null, 0, folderCategory, 0, false);
    }
}
