/*
 * Parcelable argument set for the picker screens: a photo id, a media type and two flags. Fields
 * go into and out of a Parcel in one fixed order: the string, the int, then each flag as 0 or 1.
 * equals, hashCode and toString cover only the four primary fields, because the alias fields
 * always hold the same values.
 */
package app.picker;


import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPickerArguments implements Parcelable {
    public static final Parcelable.Creator<MediaPickerArguments> CREATOR = new Parcelable.Creator<MediaPickerArguments>() {
        public MediaPickerArguments createFromParcel(Parcel parcel) {
            // The read order must match writeToParcel exactly, and any nonzero int is read back as
            // true.
            return new MediaPickerArguments(parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        public MediaPickerArguments[] newArray(int size) {
            return new MediaPickerArguments[size];
        }
    };
    public final String photoId;
    public final int type;
    public final boolean partialPermission;
    public final boolean reloadWhenCreate;
    /** The same values under the names the bucket screen reads: the media type (1 for video), whether it may ask again for
     *  partial access (the "select more" item), and whether it asks again as soon as it opens. */
    public final int mediaType;
    public final boolean allowSystemPicker;
    public final boolean reloadBuckets;

    public MediaPickerArguments(String photoId, int type, boolean partialPermission, boolean reloadWhenCreate) {
        // photoId must be non-null; createFromParcel passes readString straight through, so a null
        // string in the parcel throws here.
        Intrinsics.checkNotNullParameter(photoId, "photoId");
        this.photoId = photoId;
        this.type = type;
        this.partialPermission = partialPermission;
        this.reloadWhenCreate = reloadWhenCreate;
        // The aliases are set from the same arguments, so they can never differ from the primary
        // fields.
        this.mediaType = type;
        this.allowSystemPicker = partialPermission;
        this.reloadBuckets = reloadWhenCreate;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPickerArguments)) {
            return false;
        }
        MediaPickerArguments musicPickerArguments = (MediaPickerArguments) obj;
        if (!Intrinsics.areEqual((Object) this.photoId, (Object) musicPickerArguments.photoId)) {
            return false;
        }
        if (this.type != musicPickerArguments.type) {
            return false;
        }
        if (this.partialPermission != musicPickerArguments.partialPermission) {
            return false;
        }
        return this.reloadWhenCreate == musicPickerArguments.reloadWhenCreate;
    }

    public final int hashCode() {
        // Each step multiplies by 31 so field order matters, and booleans use 1231 and 1237 as
        // Boolean.hashCode does; for example, with photoId hash h, type 1 and both flags false,
        // the result is 29791·h + 40545, with int overflow wrapping.
        return (((((this.photoId.hashCode() * 31) + this.type) * 31) + (this.partialPermission ? 1231 : 1237)) * 31) + (this.reloadWhenCreate ? 1231 : 1237);
    }

    public final String toString() {
        return "MediaPickerArguments(photoId=" + this.photoId + ", type=" + this.type + ", partialPermission=" + this.partialPermission + ", reloadWhenCreate=" + this.reloadWhenCreate + ")";
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.photoId);
        parcel.writeInt(this.type);
        // The flags are written as 1 or 0 and read back by the nonzero test in CREATOR.
        parcel.writeInt(this.partialPermission ? 1 : 0);
        parcel.writeInt(this.reloadWhenCreate ? 1 : 0);
    }
}
