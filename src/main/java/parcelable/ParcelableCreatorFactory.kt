/*
 * Rebuilds parcelled entities for the Parcelable machinery, with one creator class serving three
 * types chosen by kind. Each branch reads values strictly in sequence, so the types and order of
 * reads must match the entity's writeToParcel exactly. A single swapped read shifts every later
 * field. Any kind other than 6 or 9 is read as an Order.
 */
package parcelable

import android.os.Parcel
import android.os.Parcelable
import album.ViewableMediaAlbumArguments
import master.app.photo.vault.database.Media
import master.app.photo.vault.database.Order

/**
 * The Parcelable.Creator of the entities, by kind: 6 reads a Media, 7 an Order and 9 the album's
 * arguments, field for field in the order their writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class ParcelableCreatorFactory<T>(val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = when (kind) {
        // Strings read with !! must have been written non-null, or reading throws. A boolean
        // travels as an int, and any nonzero value reads as true.
        6 -> Media(
            source.readString()!!, source.readString(), source.readString()!!, source.readLong(),
            source.readString()!!, source.readLong(), source.readInt(), source.readString()!!,
            source.readString(), source.readString(), source.readString(), source.readFloat(),
            source.readLong(), source.readString(), source.readInt(), source.readInt(),
            source.readInt() != 0,
        )
        9 -> ViewableMediaAlbumArguments(
            source.readString()!!, source.readString()!!, source.readString(), source.readInt(),
            source.readString(), source.readString(), source.readString(), source.readString(),
        )
        else -> Order(
            source.readString()!!, source.readString(), source.readString()!!, source.readString()!!,
            source.readLong(), source.readInt() != 0, source.readInt() != 0, source.readInt() != 0,
        )
    } as T

    /**
     * Arrays of the concrete entity type are made so that the unchecked cast to Array<T?> holds at
     * runtime.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        6 -> arrayOfNulls<Media>(size)
        9 -> arrayOfNulls<ViewableMediaAlbumArguments>(size)
        else -> arrayOfNulls<Order>(size)
    } as Array<T?>
}
