/*
 * Holds the media picker's navigation arguments, an array of LocalMediaData and a photoId, and
 * rebuilds them from a Bundle. equals, hashCode and toString are overridden so the array is
 * compared, hashed and printed by its contents rather than by reference.
 */
package app.picker

import android.os.Bundle
import androidx.navigation.NavArgs
import master.app.photo.vault.modules.media.picker.LocalMediaData
import java.util.Arrays

data class MediaPickerFragmentArgs(@JvmField val data:Array<LocalMediaData>, @JvmField val photoId:String) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is MediaPickerFragmentArgs) return false;
        if (!data.contentEquals(other.data)) return false;
        if (photoId != other.photoId) return false;
        return true
    }

    override fun hashCode(): Int  {
        // Arrays.hashCode works on contents, matching contentEquals in equals, so equal args get
        // equal hashes.
        var result = Arrays.hashCode(data);
        result = 31 * result + photoId.hashCode();
        return result;
    }

    override fun toString(): String  {
        return "MediaPickerFragmentArgs(data=${data.contentToString()}, photoId=$photoId)";
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle:Bundle):MediaPickerFragmentArgs {
            // The class loader is set before reading so the Bundle can unparcel LocalMediaData.
            bundle.setClassLoader(MediaPickerFragmentArgs::class.java.getClassLoader());
            var data:Array<LocalMediaData>?;
            if (bundle.containsKey("data")) {
                // Each element is cast to LocalMediaData, so an element of another type throws
                // ClassCastException; a null array leaves data null, which is rejected below.
                data = bundle.getParcelableArray("data")?.map { it as LocalMediaData }?.toTypedArray();
            }
            else {
                throw java.lang.IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
            }
            if (data == null) {
                throw java.lang.IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            // A missing key and a key mapped to null both throw IllegalArgumentException, with
            // different messages.
            if (bundle.containsKey("photoId")) {
                val photoIdStr:String?  = bundle.getString("photoId");
                if (photoIdStr == null) {
                    throw java.lang.IllegalArgumentException("Argument \"photoId\" is marked as non-null but was passed a null value.");
                }
                return MediaPickerFragmentArgs(data, photoIdStr)
            }
            throw java.lang.IllegalArgumentException("Required argument \"photoId\" is missing and does not have an android:defaultValue");
        }
    }
}
