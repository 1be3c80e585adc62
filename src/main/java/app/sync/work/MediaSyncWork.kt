/*
 * Runs one two-way media sync between the local database and the cloud vault. doSync drives a
 * round: loadAccount fills account and token, buildSyncList gathers changed rows into sync for the
 * network step, and thumbnails are fetched. After a pause check and an item count, two
 * SyncTaskCoroutine tasks run, SyncIdle is posted and job is cancelled. syncToLocal merges server
 * rows into local ones, while uploadMedia and downloadMedia walk their lists, post the remaining
 * count to SyncFlowHub and stop when isSyncPaused returns true. downloadStatus goes from 0 to 1
 * after a thumbnail and to 2 after an original.
 */
package app.sync.work

import album.MediaSyncCoroutine
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import app.cloud.tasks.SyncTaskLambda
import app.db.task.DatabaseProvider
import app.db.task.MediaAdManager
import app.media.folder.FolderSettingCallback
import app.vault.support.VaultUtils
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import repository.CloudRepositoryHelper
import sync.CloudSyncCollector
import handlers.DefaultErrorHandler
import handlers.TaggedErrorHandler
import app.sync.UploadingStatus
import app.sync.SyncIdle
import app.sync.DownloadingStatus
import app.cloud.tasks.download.SyncFlowHub
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonIOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.UUID
import java.util.concurrent.ExecutionException
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.network.VaultApiKt
import master.app.photo.vault.modules.network.beans.MediaBean
import master.app.photo.vault.modules.network.beans.MediaData
import master.app.photo.vault.modules.network.beans.MediaSubInfoBean
import master.app.photo.vault.modules.network.beans.MediaSync
import master.app.photo.vault.modules.network.generateMediaS3Url
import master.app.photo.vault.modules.network.getMembershipStatus

// 内部使用
private const val TAG = "MediaSyncWork"
/**
 * Holds the state of one sync round: account, token and uploadOriginal are valid only after
 * loadAccount returns true, and every return from doSync cancels job, which ends scope.
 */
class MediaSyncWork {

    /**
     * Set by buildSyncList; it stays null when no device id is stored, and doSync then skips the
     * network step.
     */
    var sync: MediaSync? = null
    /**
     * uploadMediaS3 reads account and token, so loadAccount must have returned true first, or
     * reading these lateinit fields throws.
     */
    lateinit var account: String
    lateinit var token: String
    /**
     * Filled from acceptHdKey; while false, photos go up as the downsized copy from
     * uploadOriginalFile instead of the stored file.
     */
    var uploadOriginal: Boolean = false

    /**
     * Parent of scope; doSync cancels it on each of its return paths.
     */
    val job = Job()
    /**
     * Work launched in scope runs on IO and ends when job is cancelled.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Random for each instance and only written into the original-download log line, so lines from
     * one round can be grouped.
     */
    @JvmField
    val sessionId = UUID.randomUUID().toString()

    /**
     * Downloads originals for every row getActiveMedia returns and posts the remaining count
     * before the loop and after each item. For 3 rows the posts are 3, 2, 1, 0, and a pause stops
     * the posts at the current count.
     */
    suspend fun downloadMedia() {
        val dao = DatabaseProvider.instance.mediaDao()
        val needDownloadList = dao.getActiveMedia()
        Log.d(TAG, "[downloadMedia] download origin count-> ${needDownloadList.size}")
        val restSyncCount = needDownloadList.size

        val remainingItems = Ref.IntRef()
        remainingItems.element = restSyncCount
        // With no rows, nothing is posted and FolderSortCoroutine is not run.
        if (restSyncCount <= 0) {
            return
        }

        SyncFlowHub.post(DownloadingStatus(remainingItems.element))

        // withContext suspends until FolderSortCoroutine finishes on the IO dispatcher, so the
        // loop starts only after it.
        withContext(Dispatchers.IO, FolderSortCoroutine(needDownloadList, null))

        for (media in needDownloadList) {
            // Checked before each item, so an item already started finishes and the rest are
            // skipped.
            if (isSyncPaused()) {
                Log.d(TAG, "[downloadMedia] user pause, bye bye")
                return
            }

            // A row still at downloadStatus 0 triggers downloadThumbnailMedia, which walks all
            // active rows; downloadThumbnail skips thumbnails already on disk, so repeated calls
            // only re-check files.
            if (media.downloadStatus == 0) {
                downloadThumbnailMedia()
            }

            downloadOriginMedia(media)
            // Decremented whether or not the download succeeded, so the count tracks items tried,
            // not items saved.
            --remainingItems.element
            SyncFlowHub.post(DownloadingStatus(remainingItems.element))
        }

    }

    // sync media with server
    suspend fun syncToLocal(serverMedia: List<MediaBean>, deletedMedia: List<String>) {
        // Local rows are indexed by mediaId once; if two rows share an id, the later one from
        // getAll wins.
        Log.d(TAG, "[syncToLocal] start sync media. ${serverMedia.size}  delete ${deletedMedia.size}")
        val dao = DatabaseProvider.instance.mediaDao()
        val allLocal = dao.getAll()
        val localTable = hashMapOf<String, Media>().apply {
            for (localMedia in allLocal) {
                put(localMedia.mediaId, localMedia)
            }
        }

        // A server row with a local match goes to updateMedia, which may keep local changes;
        // otherwise a new row is inserted as already uploaded.
        serverMedia.forEach { serverMediaBean ->
            val localMedia = localTable[serverMediaBean.mediaId]
            if (localMedia != null) {
                updateMedia(dao, localMedia, serverMediaBean)  //  update local
            } else {
                createMedia(serverMediaBean, dao)  // create local
            }
        }

        // delete local
        deletedMedia.forEach { deletedMediaId ->
            val mediaToBeDelete = localTable[deletedMediaId]
            // Ids with no local row are only logged; nothing is inserted for them.
            if (mediaToBeDelete != null) {
                deleteMedia(dao, mediaToBeDelete)
            }else{
                Log.d(TAG, "[deleteMedia] delete media never exist.")
            }
        }
    }

    /**
     * Pushes each pending upload after one capacity check and posts the remaining count as
     * downloadMedia does. uploadMediaS3 returns nothing, so failed items are counted off too.
     */
    suspend fun uploadMedia(){
        if (!isCapacityEnough()) {
            Log.d(TAG, "[uploadMedia] capacity is not enough, bye bye.")
            return
        }


        // collectPendingUploads decides which rows are pending; an empty result posts nothing.
        val restSyncMedia = CloudSyncCollector.collectPendingUploads()

        val remainingItems = Ref.IntRef()
        remainingItems.element = restSyncMedia.size
        if (restSyncMedia.size <= 0) {
            return
        }

        // Upload progress is posted as UploadingStatus, while download progress uses
        // DownloadingStatus; observers must tell them apart by type.
        SyncFlowHub.post(UploadingStatus(remainingItems.element))

        for (media in restSyncMedia) {
            if (isSyncPaused()) {
                Log.d(TAG, "[uploadMedia] user pause the sync, byebye.")
                return
            }
            uploadMediaS3(media)
            --remainingItems.element
            SyncFlowHub.post(UploadingStatus(remainingItems.element))
        }
    }

    /**
     * Fetches url into a randomly named cache file, checks it against s3md5 when one is given, and
     * only then moves it to targetFile, so a file with a mismatched digest never reaches the
     * target path. A false result means an md5 mismatch.
     */
    suspend fun downloadFile(url: String, targetFile: String, s3md5: String?, function: ((Float) -> Any?)?): Boolean {
        Log.d(TAG, "[downloadFile]<$url> -> <$targetFile>")

        val filePath: File = File(VaultSettings.appContext!!.getCacheDir(), UUID.randomUUID().toString())

        // The transfer runs under tryCallWithErrorHandler with a TaggedErrorHandler that carries
        // url, and function is passed through to MediaSyncCoroutine.
        com.google.gson.internal.sql.tryCallWithErrorHandler({ MediaSyncCoroutine(2, url, filePath, function).run() }, TaggedErrorHandler(3, url))
        Log.d(TAG, "[downloadFile] download finished.")


        val s3 = s3md5
        // Thumbnail calls pass null and skip the check. When a stored md5 differs from the
        // downloaded file's digest, the temp file is deleted and the target is left untouched.
        if (s3 != null) {
            val localFileMd5 = app.vault.support.FileDigests.md5(filePath)
            if (localFileMd5 != s3) {
                filePath.delete()
                return false
            }
        }
        var moveTargetFile = File(targetFile)
        Log.d(TAG, "[downloadFile]target file: $targetFile")
        VaultUtils.moveFile(filePath, moveTargetFile)

        return true

    }

    /**
     * Fetches a row's original into its localPath, verified against its stored md5, and sets
     * downloadStatus 2 on success; rows without localPath or remoteURL are skipped with no change.
     */
    suspend fun downloadOriginMedia(media: Media) {
        Log.d(TAG, "[downloadMedia] >>>try to download origin media ${media.mediaId}   [$sessionId]")
        val dao = DatabaseProvider.instance.mediaDao()
        val originalPath = media.localPath ?: return
        val originalDownLoadUrl = media.remoteURL ?: return

        val s3md5 = media.md5

        // download file
        if (downloadFile(originalDownLoadUrl, originalPath, s3md5, FolderSettingCallback(this, 1, media))) {
            media.downloadStatus = 2
            dao.saveMedia(media)
        }
    }

    /**
     * Walks every active row and fetches its thumbnail. It does not call isSyncPaused, so doSync
     * runs it before the pause check.
     */
    suspend fun downloadThumbnailMedia() {
        val dao = DatabaseProvider.instance.mediaDao()
        val needDownloadList = dao.getActiveMedia()
        val restSyncCount = needDownloadList.size

        Log.d(TAG, "[downloadThumbnailMedia] download thumbnail count-> $restSyncCount")

        for (media in needDownloadList) {
            downloadThumbnail(media)
        }
    }

    /**
     * Skips rows with no thumbnailPath or remote URL and any thumbnail already present, so a
     * thumbnail is fetched only while its file is missing; success sets downloadStatus to 1 and
     * saves.
     */
    suspend fun downloadThumbnail(media: Media) {
        Log.d(TAG, "[downloadThumbnailMedia] >>>try to download thumbnail media ${media.mediaId}")
        // download thumbnail file
        val dao = DatabaseProvider.instance.mediaDao()
        val thumbnailPath = media.thumbnailPath ?: return
        if (com.google.gson.internal.sql.fileExists(thumbnailPath)) {
            return
        }
        val thumbnailDownUrl = media.thumbnailRemoteURL ?: return

        // download file
        if (downloadFile(thumbnailDownUrl, thumbnailPath, null, null)) {
            media.downloadStatus = 1
            dao.saveMedia(media)
        }
        Log.d(TAG, "[downloadThumbnailMedia] <<<download thumbnail media finish${media.mediaId}")
    }


    /**
     * Merges one server row into its local match. A dirty local row keeps its own fields this
     * round; otherwise a deleted row is revived and a moved folder is copied, with one save if
     * anything changed.
     */
    suspend fun updateMedia(dao: MediaAdManager, media: Media, serverMedia: MediaBean) {
        Log.d(TAG, "[updateMedia] ${media.mediaId}")
        // local is dirty.  trust nothing, just mark it's not dirty any more
        if (media.dirty) {
            media.dirty = false
            Log.d(TAG, "[updateMedia] local is dirty. just mark it as not dirty")
            dao.saveMedia(media)
            return
        }

        var modified = false

        // local not exist. it might be deleted. restore it
        if (media.deletedStatus != 0) {
            Log.d(TAG, "[updateMedia] local file restored.")
            // deleteMedia sets 2 after removing the files, so downloadStatus goes back to 0, the
            // value at which downloadMedia fetches thumbnails again; other nonzero values keep
            // their downloadStatus.
            if (media.deletedStatus == 2) {
                media.downloadStatus = 0
            }
            media.deletedStatus = 0
            modified = true
        }

        // folder changed
        if (media.folderId != serverMedia.folderId) {
            Log.d(TAG, "[updateMedia] folder changed <${media.folderId}> -> <${serverMedia.folderId}>")
            media.folderId  = serverMedia.folderId
            modified = true
        }

        if (modified) {
            dao.saveMedia(media)
        }
    }

    /**
     * Inserts a local row for an unknown server id. The JSON in serverMedia.data supplies URLs,
     * bucket, ratio, duration and mime type; uploadStatus 1 marks the row as already on the
     * server, and downloadStatus 0 leaves both files to be fetched.
     */
    suspend fun createMedia(serverMedia: MediaBean, dao: MediaAdManager) {
        val mediaModel = Gson().fromJson(serverMedia.data, MediaData::class.java)
        val local = Media(
                mediaId = serverMedia.mediaId,
                mediaName = serverMedia.mediaName,
                folderId = serverMedia.folderId,
                mediaSize = serverMedia.mediaSize,
                mediaCategory = serverMedia.mediaCategory,
                mediaCreatedTimestamp = serverMedia.mediaCreatedTimestamp,
                deletedStatus = serverMedia.deletedStatus,
                md5 = serverMedia.md5,
                remoteURL = mediaModel.remoteURL,
                thumbnailRemoteURL = mediaModel.thumbnailRemoteURL,
                bucketName = mediaModel.bucketName,
                ratio = mediaModel.ratio,
                duration = mediaModel.duration,
                mimeType = mediaModel.mimeType,
                uploadStatus = 1,
                downloadStatus = 0,
                dirty = false
        )
        dao.insertMedia(local)

    }

    /**
     * Applies a server-side delete. dirty is cleared, and a row still at deletedStatus 0 is set to
     * 2 and has its original and thumbnail removed from disk. A row already at a nonzero status
     * keeps its files, and errors while deleting are ignored so the row is still saved.
     */
    suspend fun deleteMedia(dao: MediaAdManager, media: Media) {
        Log.d(TAG, "[deleteMedia] delete media ${media.mediaId}")

        var modified = false

        if (media.dirty) {
            media.dirty = false
            modified = true
        }
        if (media.deletedStatus == 0) {
            media.deletedStatus = 2
            // delete local file
            media.localPath?.let {
                try {
                    File(it).apply {
                        if (exists()) {
                            delete()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            media.thumbnailPath?.let {
                try {
                    File(it).apply {
                        if (exists()) {
                            delete()
                        }
                    }
                } catch (e: Exception) {

                }
            }

            modified = true
        }

        if (modified) {
            dao.saveMedia(media)
        }
    }

    /**
     * Sums pending uploads and active rows, the two lists uploadMedia and downloadMedia walk. For
     * example, 2 pending and 5 active give 7, and a total of 0 makes doSync stop before the tasks.
     */
    suspend fun countSyncItems(): Int {
        val restSyncMedia = CloudSyncCollector.collectPendingUploads()

        val dao = DatabaseProvider.instance.mediaDao()
        val needDownloadList = dao.getActiveMedia()

        return needDownloadList.size + restSyncMedia.size

    }

    /**
     * Asks the membership API whether used space is below maxCapacity; 100 used of 100 gives
     * false. A missing account or token or a nonzero response code gives false, while an exception
     * is logged and gives true, so the upload goes on.
     */
    suspend fun isCapacityEnough(): Boolean {
        /**
         * 判断storage是否OK
         */

        val account = CloudRepositoryHelper.getString(PreferenceKeys.accountKey, null) ?: return false
        val token = CloudRepositoryHelper.getString(PreferenceKeys.tokenKey, null) ?: return false

        try {
            val response = VaultApiKt.getNetApi().getMembershipStatus(account, token)
            if (response.code != 0) {
                return false
            } else {
                return response.currentUsed < response.maxCapacity
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, "[isCapacityEnough]", e)
        }
        return true

    }

    /**
     * True means "stop now": backup is disabled, or Wi-Fi-only is on (the default) and the
     * active network is metered. Both loops treat true as a user pause.
     */
    suspend fun isSyncPaused(): Boolean {

        /**
         * 判断网络是否合适
         */

        val enableBackup = CloudRepositoryHelper.getBoolean(PreferenceKeys.enableBackupKey, false)
        // enableBackupKey defaults to false, so with no stored value both loops stop at once.
        val onlyUseWifi = CloudRepositoryHelper.getBoolean(PreferenceKeys.backupOnlyWifiKey, true)
        if (!enableBackup) {
            return true
        }

        if (onlyUseWifi) {
            // Only meteredness is tested, so any unmetered active network passes; appContext must
            // be set or the !! throws.
            val cm = VaultSettings.appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (cm.isActiveNetworkMetered) return true
        }
        return false

    }

    /**
     * Reads the credentials into the lateinit fields. With no account nothing is set; with no
     * token, account is already set but false is returned. doSync stops in both cases.
     */
    suspend fun loadAccount(): Boolean {
        account = CloudRepositoryHelper.getString(PreferenceKeys.accountKey, null) ?: return false
        token = CloudRepositoryHelper.getString(PreferenceKeys.tokenKey, null) ?: return false
        uploadOriginal = CloudRepositoryHelper.getBoolean(PreferenceKeys.acceptHdKey, false)
        return true
    }

    /**
     * Turns the rows from getDirtyUploadedMedia into MediaSubInfoBeans and stores them in sync
     * with the device id and a request id.
     */
    suspend fun buildSyncList() {
        val dao: MediaAdManager = DatabaseProvider.instance.mediaDao()
        val modifiedList: List<Media> = dao.getDirtyUploadedMedia()
        val orderBeans = ArrayList<MediaSubInfoBean>(modifiedList.size)
        for (m in modifiedList) {
            // Any nonzero deletedStatus is sent as 1, so a row at 2 after deleteMedia is reported
            // as deleted.
            val deleted = if (m.deletedStatus != 0) 1 else 0
            orderBeans.add(MediaSubInfoBean(
                    m.mediaId,
                    m.folderId,
                    deleted
            ))
        }
        // Without a stored device id it returns before assigning, which leaves sync as it was:
        // null on a new instance.
        val deviceId = CloudRepositoryHelper.getString(PreferenceKeys.deviceIdKey, null) ?: return
        // A fresh requestId on each call.
        val requestId = UUID.randomUUID().toString()
        sync = MediaSync(deviceId, requestId, orderBeans)

    }

    /**
     * Runs one round in a fixed order: credentials, change list, network sync, thumbnails, then
     * the pause and count checks before the two SyncTaskCoroutine tasks. Every return path cancels
     * job, so nothing started in scope outlives the round.
     */
    suspend fun doSync() {
        Log.d(TAG, "==========MediaSyncWork start sync==========")

        if (!loadAccount()) {
            Log.d(TAG, "==========MediaSyncWork loadCredential Failed==========")
            job.cancel(null)
            return
        }

        buildSyncList()

        // 向网络同步
        Log.d(TAG, "[networkSync]<--------------")
        // Runs only when buildSyncList produced sync; SyncTaskLambda gets this work and the change
        // list, and failures go to DefaultErrorHandler(7).
        sync?.let {
            Log.d(TAG, "[networkSync] network sync")
            com.google.gson.internal.sql.tryCallWithErrorHandler({ SyncTaskLambda(this, it, null, 3)() }, DefaultErrorHandler(7))
        }
        // 预先下载常用
        downloadThumbnailMedia()

        // A full cloud stops only the uploads, which uploadMedia checks; downloads need no room.

        if (isSyncPaused()) {
            // Cancelling job cancels every coroutine started in scope.
            job.cancel(null)
            return
        }

        // countSyncItems makes its own collectPendingUploads and getActiveMedia calls, apart from
        // those the tasks make later.
        if (countSyncItems() <= 0) {
            job.cancel(null)
            return
        }

        // Both tasks are started before SyncIdle is posted and job is cancelled.
        com.google.gson.internal.sql.safeSuspendCall(TAG, SyncTaskCoroutine(this, null, 0))
        com.google.gson.internal.sql.safeSuspendCall(TAG, SyncTaskCoroutine(this, null, 1))

        SyncFlowHub.post(SyncIdle)
        job.cancel(null)

    }

    /**
     * Uploads a downsized copy of a photo. The stored file is decoded into a cache file, Glide
     * loads it as a bitmap for an 800 by 800 target, and the bitmap is compressed as JPEG quality
     * 70 and encoded into a cache file named by mediaId. That file's md5 goes into m.md5 before
     * the upload, and the result is true only when S3FileUploadTask reports success.
     */
    suspend fun uploadOriginalFile(uploadUrl: String, m: Media): Boolean {
        Log.d(TAG, "[uploadDownSizeOriginFile] try to upload-> ${m.mediaId}")
        // localPath must be non-null; uploadMediaS3 checks that the file exists and is readable
        // before calling.
        val localPath = m.localPath!!
        // try to downsize the origin photo first, then upload
        var bitmap: Bitmap? = null
        var originFile: File? = null
        var resizeFile: File? = null
        try {
            originFile = File(VaultSettings.appContext!!.getCacheDir(), UUID.randomUUID().toString())
            app.vault.support.VaultFileCodec.decodePhoto(FileInputStream(localPath), originFile!!)

            resizeFile = File(VaultSettings.appContext!!.getCacheDir(), m.mediaId)

            val future = Glide.with(VaultSettings.appContext!!).asBitmap().load(originFile!!).submit(800, 800)

            // future.get blocks this IO thread until Glide finishes; a null bitmap returns false,
            // and the finally block still removes the temp files.
            bitmap = future.get() ?: return false
            Log.d(TAG, "the bitmap size is " + bitmap!!.getWidth() + " " + bitmap!!.getHeight())
            val out = ByteArrayOutputStream()

            out.use {
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, out)
                ByteArrayInputStream(out.toByteArray()).use { input ->
                    app.vault.support.VaultFileCodec.encode(input, resizeFile!!)
                }
            }

            val resizeMd5 = app.vault.support.FileDigests.md5(resizeFile!!) ?: return false
            m.md5 = resizeMd5
            Log.d(TAG, "uploadDownSizeOriginFile origin size: " + File(localPath).length() + "  downsize: " + resizeFile!!.length())

            // The task result is cast to Boolean, so S3FileUploadTask has to yield a Boolean here.
            val task = withContext(Dispatchers.IO, S3FileUploadTask(resizeFile!!.absolutePath, uploadUrl, null) as suspend CoroutineScope.() -> Any?)
            val uploaded = task as Boolean

            return uploaded
        } catch (e: IOException) {
            android.util.Log.e(TAG, "uploadDownSizeOriginFile", e)
        } catch (e: ExecutionException) {
            // The photo could not be decoded: this item fails, the others still go up.
            android.util.Log.e(TAG, "uploadDownSizeOriginFile", e)
        } catch (e: InterruptedException) {
            android.util.Log.e(TAG, "uploadDownSizeOriginFile", e)
        } finally {
            // Runs on every exit, including the early returns, so the bitmap is recycled and
            // neither cache file is left behind.
            bitmap?.recycle()

            // Delete the file here
            if (originFile != null) {
                originFile!!.delete()
            }
            if (resizeFile != null) {
                resizeFile!!.delete()
            }
        }
        return false
    }

    /**
     * Uploads one pending row: the thumbnail first, then the original or a downsized copy, then a
     * registration through CreateMediaCoroutine. Each failure after the file check returns without
     * a save in this method.
     */
    suspend fun uploadMediaS3(m: Media) {
        Log.d(TAG, "[uploadMediaS3] <$uploadOriginal> start upload ${m.mediaId}")
        // 生成所需要的文件
        val thumbnailFile = m.thumbnailPath?.let { File(it) }
        val originalFile = m.localPath?.let { File(it) }

        // check again for confidence
        if (thumbnailFile == null || originalFile == null || !(thumbnailFile != null && thumbnailFile.exists() && thumbnailFile.canRead()) || !(originalFile != null && originalFile.exists() && originalFile.canRead())) {
            Log.d(TAG, "[uploadMediaS3] media upload not qualify.")
            m.uploadStatus = 2
            m.dirty = false
            val dao = DatabaseProvider.instance.mediaDao()
            dao.saveMedia(m)
            return
        }


        // Needs account and token from loadAccount; a nonzero code returns before any upload.
        val response = VaultApiKt.getNetApi().generateMediaS3Url(account, token, m.mediaId)
        if (response.code != 0) {
            Log.d(TAG, "[uploadMediaS3] generate media s3 url failed.")
            return
        }
        // for debug
        Log.d(TAG, "[uploadMediaS3] <originalUploadUrl> " + response.originalUploadUrl)
        Log.d(TAG, "[uploadMediaS3] <originalDownloadUrl> " + response.originalDownloadUrl)
        Log.d(TAG, "[uploadMediaS3] <thumbnailUploadUrl> " + response.thumbnailUploadUrl)
        Log.d(TAG, "[uploadMediaS3] <thumbnailDownloadUrl> " + response.thumbnailDownloadUrl)

        // upload thumbnail
        val uploadUrl = response.thumbnailUploadUrl
        val task = withContext(Dispatchers.IO, S3FileUploadTask(m.thumbnailPath!!, uploadUrl, null) as suspend CoroutineScope.() -> Any?)
        val thumbnailUploaded = task as Boolean

        if (!thumbnailUploaded) {
            Log.d(TAG, "[uploadMediaS3] upload thumbnail s3 file failed.")
            return
        }

        // upload original photo
        if (m.mediaCategory == "photo" && !uploadOriginal) {
            val uploadResult = uploadOriginalFile(response.originalUploadUrl, m)
            if (!uploadResult) {
                Log.d(TAG, "[uploadMediaS3] upload down size s3 file failed.")
                return
            }

        } else {
            // The digest is taken before the upload but written to m.md5 only after success; a
            // null digest skips the upload.
            val originalMd5 = app.vault.support.FileDigests.md5(File(m.localPath!!)) ?: return

            // Upload original file to S3
            val upload = withContext(Dispatchers.IO, S3FileUploadTask(m.localPath!!, response.originalUploadUrl, null) as suspend CoroutineScope.() -> Any?)
            val originalUploaded = upload as Boolean

            if (!originalUploaded) {
                Log.d(TAG, "[uploadMediaS3] upload original size s3 file failed.")
                return
            }
            m.md5 = originalMd5

        }

        // create
        val thumbnailDownloadUrl = response.thumbnailDownloadUrl
        val originDownloadUrl = response.originalDownloadUrl
        Log.d(TAG, "[createMedia] media ${m.mediaId} $thumbnailDownloadUrl $originDownloadUrl")
        // Registration needs at least one nonempty download URL; when both are empty, only a log
        // line is written.
        if (!TextUtils.isEmpty(thumbnailDownloadUrl) || !TextUtils.isEmpty(originDownloadUrl)) {

            val mediaModel = MediaData(
                    remoteURL = originDownloadUrl,
                    thumbnailRemoteURL = thumbnailDownloadUrl,
                    bucketName = m.bucketName,
                    ratio = m.ratio,
                    duration = m.duration,
                    mimeType = m.mimeType
            )

            val gson = Gson()

            val stringWriter = StringWriter()

            try {
                // Writing through newJsonWriter makes an IOException surface as Gson's unchecked
                // JsonIOException.
                val jsonWriter = gson.newJsonWriter(stringWriter)
                gson.toJson(mediaModel, MediaData::class.java, jsonWriter)
            } catch (e: IOException) {
                throw JsonIOException(e)
            }

            val jsonData = stringWriter.toString()


            // A null mediaName is sent as an empty string.
            val mediaName = m.mediaName ?: ""
            val mediaBean = MediaBean(
                    mediaId = m.mediaId,
                    mediaName = mediaName,
                    folderId = m.folderId,
                    mediaSize = m.mediaSize,
                    mediaCategory = m.mediaCategory,
                    mediaCreatedTimestamp = m.mediaCreatedTimestamp,
                    deletedStatus = m.deletedStatus,
                    md5 = m.md5,
                    data = jsonData
            )
            // CreateMediaCoroutine gets the bean, the local row and both download URLs; errors go
            // to DefaultErrorHandler(8).
            com.google.gson.internal.sql.tryCallWithErrorHandler(CreateMediaCoroutine(this, mediaBean, m, thumbnailDownloadUrl, originDownloadUrl, null), DefaultErrorHandler(8))
        } else {
            Log.d(TAG, "[createMedia] media upload failed, $thumbnailDownloadUrl $originDownloadUrl")
        }
        Log.d(TAG, "[uploadMediaS3] finished ${m.mediaId}")
    }


    // The decompiled steps resume these through the class, with the work as first argument.
    companion object {
        /**
         * Each static wrapper forwards to the instance method of the same name on work, for
         * callers that pass the work as a plain argument.
         */
        @JvmStatic
        suspend fun syncToLocal(work: MediaSyncWork, serverMedia: List<MediaBean>, deletedMedia: List<String>) =
            work.syncToLocal(serverMedia, deletedMedia)

        @JvmStatic
        suspend fun uploadMedia(work: MediaSyncWork) = work.uploadMedia()

        @JvmStatic
        suspend fun downloadMedia(work: MediaSyncWork) = work.downloadMedia()
    }
}
