/*
 * Holds one vault media entry: its ids, name, size, category, timestamps, checksum, remote
 * locations, and status codes for deletion, upload and download. The status values are defined in
 * the companion object. The file paths are not stored; they are worked out on each access through
 * VaultUtils from mediaId. The class can be passed through a Parcel, with writeToParcel fixing the
 * field layout and CREATOR rebuilding entries.
 */
package master.app.photo.vault.database

import parcelable.ParcelableCreatorFactory
import app.vault.support.VaultUtils
import sync.CloudSyncCollector
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Media(
    var mediaId: String,
    var mediaName: String?,
    var folderId: String,
    var mediaSize: Long,
    var mediaCategory: String,
    var mediaCreatedTimestamp: Long,
    var deletedStatus:Int = DELETE_STATUS_NOT,
    var md5:String,
    var remoteURL: String? = null,
    var thumbnailRemoteURL: String?=null,
    var bucketName:String?,
    var ratio:Float,
    var duration:Long=0,
    var mimeType:String?,
    var uploadStatus:Int = FILE_UPLOAD_STATUS_NOT_START,
    var downloadStatus:Int = FILE_DOWNLOAD_STATUS_NOT_START,
    var dirty:Boolean = false
) : Parcelable{
    override fun toString(): String {
        return "Media(mediaId=$mediaId, mediaName=$mediaName, folderId=$folderId, mediaSize=$mediaSize, mediaCategory=$mediaCategory, mediaCreatedTimestamp=$mediaCreatedTimestamp, deletedStatus=$deletedStatus, md5=$md5, remoteURL=$remoteURL, thumbnailRemoteURL=$thumbnailRemoteURL, bucketName=$bucketName, ratio=$ratio, duration=$duration, mimeType=$mimeType, uploadStatus=$uploadStatus, downloadStatus=$downloadStatus, dirty=$dirty)"
    }
    // Two entries are equal when id, folder and deleted status match
    override fun equals(other: Any?): Boolean {
        // Only mediaId, folderId and deletedStatus are compared, so a copy with a changed
        // uploadStatus still equals the original, while moving it to the recycle bin
        // (deletedStatus 0 to 1) makes the two unequal.
        if (other is Media){
            return (other.mediaId == this.mediaId) && other.folderId == this.folderId && (other.deletedStatus == this.deletedStatus)
        }
        return false
    }

    /**
     * Hashing mediaId alone stays consistent with equals, because equal entries always share
     * mediaId; entries that differ only in folder or deleted status share a hash bucket.
     */
    override fun hashCode(): Int {
        return mediaId.hashCode()
    }

    /**
     * Picks the video or photo file according to CloudSyncCollector.isVideo, and yields null when
     * VaultUtils returns no file.
     */
    val localPath: String? get() {
        val mediaFile = if (CloudSyncCollector.isVideo(this)) {
            VaultUtils.getVideoFile(mediaId)
        } else {
            VaultUtils.getPhotoFile(mediaId)
        }
        return mediaFile?.absolutePath
    }

    /**
     * True only at status 2; an entry whose thumbnail alone is downloaded (status 1) counts as not
     * downloaded.
     */
    val isOriginFileDownloaded: Boolean get() {
        return this.downloadStatus == FILE_DOWNLOAD_STATUS_ORIGIN
    }

    val thumbnailPath: String? get() {
        val thumbnailFile = VaultUtils.getThumbnailFile(mediaId)
        return thumbnailFile?.absolutePath
    }

    companion object{

        const val MEDIA_TYPE_PHOTO = "photo"// 图片
        const val MEDIA_TYPE_VIDEO = "video"// 视频

        const val DELETE_STATUS_NOT = 0 // 未删除
        const val DELETE_STATUS_RECYCLE = 1 // 移入回收站
        const val DELETE_STATUS_REMOVED = 2 // 完全删除，仅保留数据库记录

        const val FILE_DOWNLOAD_STATUS_NOT_START = 0// 未开始下载
        const val FILE_DOWNLOAD_STATUS_THUMBNAIL = 1// 缩略图 已下载
        const val FILE_DOWNLOAD_STATUS_ORIGIN = 2// 原图已下载

        const val FILE_UPLOAD_STATUS_NOT_START = 0//未开始上传
        const val FILE_UPLOAD_STATUS_SYNC_FINISHED = 1 // 同步完成
        const val FILE_UPLOAD_STATUS_ERROR = 2 // 同步失败
        /**
         * Android looks up this static CREATOR field to rebuild a Media from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = ParcelableCreatorFactory(6)
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order, with dirty stored as 1 or 0; the reading side must
     * consume the same sequence, so adding or reordering a field needs a matching change where the
     * Parcel is read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaId)
        dest.writeString(mediaName)
        dest.writeString(folderId)
        dest.writeLong(mediaSize)
        dest.writeString(mediaCategory)
        dest.writeLong(mediaCreatedTimestamp)
        dest.writeInt(deletedStatus)
        dest.writeString(md5)
        dest.writeString(remoteURL)
        dest.writeString(thumbnailRemoteURL)
        dest.writeString(bucketName)
        dest.writeFloat(ratio)
        dest.writeLong(duration)
        dest.writeString(mimeType)
        dest.writeInt(uploadStatus)
        dest.writeInt(downloadStatus)
        dest.writeInt(if (dirty) 1 else 0)
    }


}
