/*
 * Tests MediaSyncWork.doSync against the local server with two devices on one account. Photos
 * imported here in the vault's encoding go up, media the other device created come down, and the
 * other device's deletions reach this one. Once the account's storage is full uploads stop, while
 * downloads go on. Helpers build the data: jpeg makes a solid-colour image, and importedPhoto
 * writes the encoded original, its thumbnail and a media row. otherDevicesPhoto uploads bytes
 * through the server's upload URLs and registers the media. Both tests run inside
 * CloudServer.offMain because the sync hands work to the main thread.
 */
package app.sync

import androidx.datastore.preferences.core.edit
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.vault.support.VaultFileCodec
import app.cloud.tasks.download.SyncFlowHub
import app.db.task.DatabaseProvider
import app.sync.work.MediaSyncWork
import app.vault.support.VaultUtils
import com.google.gson.Gson
import com.google.gson.internal.sql.desCrypt
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.network.beans.MediaBean
import master.app.photo.vault.modules.network.beans.MediaData
import master.app.photo.vault.modules.network.beans.MediaSubInfoBean
import master.app.photo.vault.modules.network.beans.MediaSync
import master.app.photo.vault.modules.network.createMedia
import master.app.photo.vault.modules.network.generateMediaS3Url
import master.app.photo.vault.modules.network.getMembershipStatus
import master.app.photo.vault.modules.network.netApi
import master.app.photo.vault.modules.network.syncMedia
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import vault.auth.StoredSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaSyncTest {
    @Before
    fun setUp() {
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        CloudServer.start()
    }

    @After
    fun tearDown() {
        DatabaseProvider.close()
        StoredSettings.reset<Any>(null, null)
    }

    /**
     * A square image of the given width; a 1600-wide original lets the test see that the upload is
     * shrunk to 800.
     */
    private fun jpeg(width: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** Backup on, on any network. */
    private suspend fun backup() = VaultSettings.getDefaultStore().edit {
        it[PreferenceKeys.enableBackupKey] = true
        it[PreferenceKeys.backupOnlyWifiKey] = false
    }

    /** A photo imported here: its original and thumbnail in the vault's coding, not yet uploaded. */
    private suspend fun importedPhoto(id: String, created: Long = 1): Media {
        // Both files are written through VaultFileCodec, so they are in the same encoding the app
        // stores its imports in.
        VaultFileCodec.encode(ByteArrayInputStream(jpeg(1600)), VaultUtils.getPhotoFile(id)!!)
        VaultFileCodec.encode(ByteArrayInputStream(jpeg(200)), VaultUtils.getThumbnailFile(id)!!)
        val media = Media(id, "$id.jpg", "f-camera", 1000, "photo", created, md5 = "", bucketName = "Camera", ratio = 2f,
            mimeType = "image/jpeg", downloadStatus = Media.FILE_DOWNLOAD_STATUS_ORIGIN)
        DatabaseProvider.mediaDao().insertMedia(media)
        return media
    }

    /**
     * A plain HTTP PUT of raw bytes with no content type; the response is closed at once to free
     * the connection.
     */
    private fun put(url: String, bytes: ByteArray) =
        OkHttpClient().newCall(Request.Builder().url(url).put(RequestBody.create(null, bytes)).build()).execute().close()

    /** A photo that the account's [other] device uploaded: its original, [original], and a thumbnail of one byte, 9. */
    private suspend fun otherDevicesPhoto(account: String, other: String, id: String, original: ByteArray) {
        // The server hands out upload and download URLs for the id: the bytes go up through the
        // upload URLs, and the download URLs go into the media data that this device later reads.
        val urls = netApi.generateMediaS3Url(account, other, id)
        put(urls.thumbnailUploadUrl, byteArrayOf(9))
        put(urls.originalUploadUrl, original)
        val data = Gson().toJson(MediaData(urls.originalDownloadUrl, urls.thumbnailDownloadUrl, "Camera", 1f, 0, "image/jpeg"))
        // The md5 is taken with the app's FileDigests from a file, so it is computed the same way
        // as this device's own md5s.
        val md5 = File.createTempFile("original", null).apply { writeBytes(original) }.let { app.vault.support.FileDigests.md5(it)!! }
        netApi.createMedia(account, other, MediaBean(id, "$id.jpg", "f-camera", original.size.toLong(), "photo", 2, 0, md5, data))
    }

    @Test
    fun thisDevicesPhotoGoesUpShrunkAndTheOtherDevicesMediaComeAndGo() = CloudServer.offMain {
        val account = "media@example.com"
        // signIn stores the device and token, and backup() then turns upload on; both must happen
        // before doSync.
        CloudServer.signIn(account, "media-device-a")
        backup()
        // An older photo here that can't be decoded fails alone; the next one still goes up.
        importedPhoto("m-broken", created = 0).apply { VaultFileCodec.encode(ByteArrayInputStream(byteArrayOf(1, 2, 3)), File(localPath!!)) }
        importedPhoto("m-here")

        // The account's other device uploaded a photo.
        val other = CloudServer.token(account, "media-device-b")
        val original = byteArrayOf(1, 2, 3, 4)
        otherDevicesPhoto(account, other, "m-there", original)

        // One full sync pass: uploads, downloads and reporting all happen inside this call.
        MediaSyncWork().doSync()

        val dao = DatabaseProvider.mediaDao()
        val here = dao.getAll().single { it.mediaId == "m-here" }
        assertEquals(Media.FILE_UPLOAD_STATUS_SYNC_FINISHED, here.uploadStatus)
        // The broken photo stays NOT_START, so its failure leaves it for a later sync rather than
        // marking it done.
        assertEquals(Media.FILE_UPLOAD_STATUS_NOT_START, dao.getAll().single { it.mediaId == "m-broken" }.uploadStatus)
        // Syncing as the other device lists what the server now holds, which is how the test
        // reaches the uploaded media's data and md5.
        val server = netApi.syncMedia(account, other, MediaSync("media-device-b", "r1")).mediaList.single { it.mediaId == "m-here" }
        // The upload is the photo shrunk to 800 px, in the vault's coding, with its md5.
        val uploaded = URL(Gson().fromJson(server.data, MediaData::class.java).remoteURL).readBytes()
        // Mode 2 decodes the vault encoding; the image inside is 800 wide although the source was
        // 1600.
        val plain = ByteArrayOutputStream().also { desCrypt(2, ByteArrayInputStream(uploaded), it) }.toByteArray()
        assertEquals(800, BitmapFactory.decodeByteArray(plain, 0, plain.size).width)
        assertEquals(here.md5, server.md5)
        // The md5 is of the encoded bytes as uploaded, and it matches both the local row and the
        // server record.
        assertEquals(here.md5, File.createTempFile("upload", null).apply { writeBytes(uploaded) }.let { app.vault.support.FileDigests.md5(it) })
        val there = dao.getAll().single { it.mediaId == "m-there" }
        assertEquals(Media.FILE_DOWNLOAD_STATUS_ORIGIN, there.downloadStatus)
        assertArrayEquals(original, File(there.localPath!!).readBytes())
        assertArrayEquals(byteArrayOf(9), File(there.thumbnailPath!!).readBytes())
        // The last event the hub replayed is SyncIdle, so doSync ends by reporting idle.
        assertEquals(SyncIdle, SyncFlowHub.events.replayCache.last())
        // The server reports more than the 4 bytes of the other device's original, so the usage
        // counts more than that one file.
        assertTrue(netApi.getMembershipStatus(account, other).currentUsed > 4)

        // The other device deletes its photo: it goes here too, files and all.
        netApi.syncMedia(account, other, MediaSync("media-device-b", "r2", mutableListOf(MediaSubInfoBean("m-there", "f-camera", 1))))
        MediaSyncWork().doSync()
        assertEquals(Media.DELETE_STATUS_REMOVED, dao.getAll().single { it.mediaId == "m-there" }.deletedStatus)
        // The removal also deletes the downloaded original from disk, not just the row's status.
        assertFalse(File(there.localPath!!).exists())
    }

    @Test
    fun nothingGoesUpOverTheQuota() = CloudServer.offMain {
        val account = "full@example.com"
        CloudServer.signIn(account, "full-device-a")
        backup()
        val other = CloudServer.token(account, "full-device-b")
        // 600 shl 20 is 600 MiB (629,145,600 bytes); the record is created without any upload and
        // is expected to leave no room for more.
        netApi.createMedia(account, other, MediaBean("m-big", "big.mp4", "f-camera", 600L shl 20, "video", 1, 0, "x", "{}"))
        otherDevicesPhoto(account, other, "m-there", byteArrayOf(5, 6))
        // Imported after the account is full, so this is the upload that must be held back.
        importedPhoto("m-waiting")

        MediaSyncWork().doSync()

        val waiting = DatabaseProvider.mediaDao().getAll().single { it.mediaId == "m-waiting" }
        assertEquals(Media.FILE_UPLOAD_STATUS_NOT_START, waiting.uploadStatus)
        // Downloads need no room in the cloud: the other device's photo still comes.
        val there = DatabaseProvider.mediaDao().getAll().single { it.mediaId == "m-there" }
        assertArrayEquals(byteArrayOf(5, 6), File(there.localPath!!).readBytes())
        // Confirms on the server side that nothing was created for m-waiting, not only that the
        // local row is unchanged.
        assertFalse(netApi.syncMedia(account, other, MediaSync("full-device-b", "r")).mediaList.any { it.mediaId == "m-waiting" })
    }
}
