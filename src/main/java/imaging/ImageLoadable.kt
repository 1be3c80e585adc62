package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser.ImageType

/** An image source that decodes itself and reads its header: the members MediaAdManager's kind 2 gives. */
interface ImageLoadable {
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap?

    fun getImageType(): ImageType

    fun getImageOrientation(): Int
}
