/*
 * Immutable description of one album folder that travels as a Parcelable; AlbumFragmentAction
 * reads it back from the fragment arguments under the key "data". Only folderId and folderCategory
 * are required, and the three-argument constructor fills the rest with 0 or null. writeToParcel
 * writes the eight primary fields, and CREATOR has to read them in the same order. equals,
 * hashCode and toString cover those eight. The three alias fields are copies set in the
 * constructor and are never written to the parcel.
 */
package album;

import android.os.Parcel;

import hash.HashCombiner;
import parcelable.ParcelableCreatorFactory;
import kotlin.jvm.internal.Intrinsics;

public final class ViewableMediaAlbumArguments implements android.os.Parcelable {
    public final String folderId;
    public final String folderCategory;
    public final String folderName;
    /**
     * Count of media in the folder; it is 0 whenever the short constructor is used.
     */
    public final int folderMediaCount;
    public final String transitionName;
    public final String folderCoverPath;
    public final String folderThumbnailPath;
    public final String remoteThumbnailPath;
    // The same values under the names other classes read: the picker's folder, the media type of
    // a share, and the cover whose absence makes the album set one up.
    public final String folder;
    public final String mediaType;
    public final String coverMediaId;
    /**
     * Its reader must consume values in writeToParcel's order. Reading a string where the int was
     * written shifts every field after it.
     */
    public static final android.os.Parcelable.Creator<ViewableMediaAlbumArguments> CREATOR = new ParcelableCreatorFactory(9);

    public ViewableMediaAlbumArguments(String folderId, String folderCategory, String folderName) {
        // Example: new ViewableMediaAlbumArguments(id, category, name) leaves the count at 0, and
        // leaves transitionName, the three paths and coverMediaId null.
        this(folderId, folderCategory, folderName, 0, null, null, null, null);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewableMediaAlbumArguments)) {
            return false;
        }
        ViewableMediaAlbumArguments other = (ViewableMediaAlbumArguments) obj;
        if (!Intrinsics.areEqual(this.folderId, other.folderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folderCategory, other.folderCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folderName, other.folderName)) {
            return false;
        }
        if (this.folderMediaCount != other.folderMediaCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transitionName, other.transitionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folderCoverPath, other.folderCoverPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folderThumbnailPath, other.folderThumbnailPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteThumbnailPath, other.remoteThumbnailPath)) {
            return false;
        }
        // The alias fields need no comparison, because they are set once from folderId,
        // folderCategory and folderCoverPath and cannot change.
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the eight compared fields together with multiplier 31, with a null string counting
        // as 0, so objects equal under equals hash alike. folderId is dereferenced directly
        // because the constructor never lets it be null.
        int combined = HashCombiner.combine(this.folderId.hashCode() * 31, 31, this.folderCategory);
        String str = this.folderName;
        int mediaCount = this.folderMediaCount;
        String str2 = this.transitionName;
        int hash2 = ((((combined + (str == null ? 0 : str.hashCode())) * 31) + mediaCount) * 31) + (str2 == null ? 0 : str2.hashCode());
        String str3 = this.folderCoverPath;
        int hash3 = ((hash2 * 31) + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.folderThumbnailPath;
        int hash4 = (hash3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.remoteThumbnailPath;
        return hash4 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ViewableMediaAlbumArguments(folderId=");
        sb.append(this.folderId);
        sb.append(", folderCategory=");
        sb.append(this.folderCategory);
        sb.append(", folderName=");
        sb.append(this.folderName);
        sb.append(", folderMediaCount=");
        sb.append(this.folderMediaCount);
        sb.append(", transitionName=");
        sb.append(this.transitionName);
        sb.append(", folderCoverPath=");
        sb.append(this.folderCoverPath);
        sb.append(", folderThumbnailPath=");
        sb.append(this.folderThumbnailPath);
        sb.append(", remoteThumbnailPath=");
        sb.append(this.remoteThumbnailPath);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Nulls are written as they are, and the int sits between folderName and transitionName in
        // the stream.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.folderId);
        parcel.writeString(this.folderCategory);
        parcel.writeString(this.folderName);
        parcel.writeInt(this.folderMediaCount);
        parcel.writeString(this.transitionName);
        parcel.writeString(this.folderCoverPath);
        parcel.writeString(this.folderThumbnailPath);
        parcel.writeString(this.remoteThumbnailPath);
    }

    public ViewableMediaAlbumArguments(String folderId, String folderCategory, String folderName, int folderMediaCount, String transitionName, String folderCoverPath, String folderThumbnailPath, String remoteThumbnailPath) {
        // A null folderId or folderCategory throws here, before any field is set.
        Intrinsics.checkNotNullParameter(folderId, "folderId");
        Intrinsics.checkNotNullParameter(folderCategory, "folderCategory");
        this.folderId = folderId;
        this.folderCategory = folderCategory;
        this.folderName = folderName;
        this.folderMediaCount = folderMediaCount;
        this.transitionName = transitionName;
        this.folderCoverPath = folderCoverPath;
        this.folderThumbnailPath = folderThumbnailPath;
        this.remoteThumbnailPath = remoteThumbnailPath;
        this.folder = folderId;
        this.mediaType = folderCategory;
        this.coverMediaId = folderCoverPath;
    }
}
