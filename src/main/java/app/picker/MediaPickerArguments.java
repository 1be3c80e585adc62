package app.picker;

import app.ads.formats.LocalMediaDataCreator;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPickerArguments implements Parcelable {
    public static final Parcelable.Creator<MediaPickerArguments> CREATOR = new LocalMediaDataCreator(18);
    public final String photoId;
    public final int type;
    public final boolean partialPermission;
    public final boolean reloadWhenCreate;

    public MediaPickerArguments(String photoId, int type, boolean partialPermission, boolean reloadWhenCreate) {
        Intrinsics.checkNotNullParameter(photoId, "photoId");
        this.photoId = photoId;
        this.type = type;
        this.partialPermission = partialPermission;
        this.reloadWhenCreate = reloadWhenCreate;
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
        return (((((this.photoId.hashCode() * 31) + this.type) * 31) + (this.partialPermission ? 1231 : 1237)) * 31) + (this.reloadWhenCreate ? 1231 : 1237);
    }

    public final String toString() {
        return "MediaPickerArguments(photoId=" + this.photoId + ", type=" + this.type + ", partialPermission=" + this.partialPermission + ", reloadWhenCreate=" + this.reloadWhenCreate + ")";
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.photoId);
        parcel.writeInt(this.type);
        parcel.writeInt(this.partialPermission ? 1 : 0);
        parcel.writeInt(this.reloadWhenCreate ? 1 : 0);
    }
}
