/*
 * Holds one device media item for the picker and carries it between screens as a Parcelable.
 * Identity rests on id alone: equals and hashCode ignore every other field, so two entries with
 * the same id count as one in sets and map keys. writeToParcel and createFromParcel must keep the
 * same field order and types, because the parcel holds only values, without names.
 */
package master.app.photo.vault.modules.media.picker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class LocalMediaData(
    val id: Long,
    val name: String?,
    val bucketName: String?,
    var width: Int = 0,
    var height: Int = 0,
    val duration: Long = 0,
    val isVideo: Boolean = false,
    val mimeType: String?,
    val cameraUri: Uri? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return other is LocalMediaData && id == other.id
    }

    override fun hashCode(): Int {
        // toInt keeps only the low 32 bits of id, so ids that differ only above them share a hash
        // code, and equals still tells them apart.
        return id.toInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(bucketName)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeLong(duration)
        // The Boolean is written as an int, and reading treats only 1 as true.
        dest.writeInt(if (isVideo) 1 else 0)
        dest.writeString(mimeType)
        dest.writeParcelable(cameraUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LocalMediaData(id=$id, name=$name, bucketName=$bucketName, width=$width, height=$height, duration=$duration, isVideo=$isVideo, mimeType=$mimeType, cameraUri=$cameraUri)"
    }

    companion object CREATOR : Creator<LocalMediaData> {
        override fun createFromParcel(parcel: Parcel): LocalMediaData {
            return LocalMediaData(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() == 1,
                parcel.readString(),
                parcel.readParcelable(Uri::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<LocalMediaData?> {
            return arrayOfNulls(size)
        }
    }
}
