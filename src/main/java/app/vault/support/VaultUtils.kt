/*
 * Provides an abstract typeface-loading base and a companion of static helpers for the vault app.
 * The instance methods pick the closest FontEntry for a style and build Typefaces by copying font
 * data into a temporary file. The companion saves picked media into app-specific encrypted folders
 * and records each item through Room. It also tries image header parsers in turn, finds navigation
 * controllers, parses ad JSON and IPv6 or IDN hosts, and reads seek tables. Only isInstantApp
 * keeps shared state, and it holds that state in the two companion fields declared at the bottom.
 */
package app.vault.support

import navigation.FlagEntry
import androidx.navigation.NavController
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as ArrayPoolStream
import androidx.room.CoroutinesRoom
import androidx.work.OneTimeWorkRequest.Builder as OneTimeWorkRequestBuilder
import androidx.room.RoomDatabase
import androidx.core.provider.FontsContractCompat.FontInfo as FontEntry
import androidx.core.provider.FontRequest
import fontstyle.StyleExtractor
import fileio.FileUtils
import com.google.android.exoplayer2.util.ParsableByteArray as ByteReader
import androidx.work.Logger as Logger2
import app.ads.MasterAd
import androidx.core.graphics.TypefaceCompatUtil
import app.db.task.DatabaseProvider
import app.db.task.MediaWriteTask
import app.picker.AspectRatioLoader
import app.picker.ThumbnailExporter
import app.picker.VideoFileExporter
import app.view.ResourceProvider
import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Spanned
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.WorkContinuationImpl
import workimpl.WorkDatabaseConstants
import androidx.work.impl.WorkManagerImpl
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import okhttp3.internal.Util as HexUtils
import model.SeekTable
import model.MediaDescriptor
import model.MediaKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.IDN
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import master.app.photo.vault.database.Media
import master.app.photo.vault.modules.media.picker.LocalMediaData
import master.app.photo.vault.sync.account.AccountSyncWorker
import org.json.JSONException
import org.json.JSONObject
import okio.Buffer as BufferSource
import androidx.fragment.app.Fragment as BaseFragmentHost
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.load.ImageHeaderParser
import androidx.navigation.fragment.NavHostFragment as NavHostProvider
import androidx.navigation.Navigation as MediaMimeTypes
import androidx.core.os.BuildCompat as SdkVersions
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import vault.screen.VaultSettings

/**
 * Base typeface loading support, plus assorted static helpers.
 */
abstract class VaultUtils : ResourceProvider {

    constructor() {
        // Allocated and discarded.
        ConcurrentHashMap<Any, Any>()
    }

    constructor(unused: Int)

    companion object {
        @JvmStatic
        fun scheduleAccountSync() {
            val builder = OneTimeWorkRequestBuilder(AccountSyncWorker::class.java)
            val workRequest = builder.build()
            WorkContinuationImpl(
                WorkManagerImpl.getInstance(VaultSettings.appContext!!),
                "account_sync", ExistingWorkPolicy.APPEND_OR_REPLACE, Collections.singletonList(workRequest)
            )
                .enqueue()
        }

        /** Returns the MediaStore URI for a [LocalMediaData], preferring the camera URI when available. */
        @JvmStatic
        fun getMediaUri(media: LocalMediaData): Uri {
            // A non-null cameraUri is returned unchanged, whatever isVideo says, and the id is
            // never consulted.
            if (media.cameraUri != null) return media.cameraUri
            val contentUri = if (media.isVideo) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            // Appends the numeric id as the last path segment of the chosen collection URI, so id
            // 42 yields the external video or image URI followed by /42.
            return ContentUris.withAppendedId(contentUri, media.id)
        }

        // Returns a File named photoId inside the app-specific external folder "photo_encrypt",
        // creating the folder when absent. It returns null when getExternalFilesDir gives null.
        // Only the folder is created here; the file itself is left for the exporter to write.
        @JvmStatic
        fun getPhotoFile(photoId: String): File? {
            val dir = VaultSettings.appContext!!.getExternalFilesDir("photo_encrypt") ?: return null
            if (!dir.exists()) dir.mkdirs()
            return File(dir, photoId)
        }

        // Same pattern as getPhotoFile, using the "thumbnail_encrypt" folder.
        @JvmStatic
        fun getThumbnailFile(videoId: String): File? {
            val dir = VaultSettings.appContext!!.getExternalFilesDir("thumbnail_encrypt")
                ?: return null
            if (!dir.exists()) dir.mkdirs()
            return File(dir, videoId)
        }

        // Same pattern as getPhotoFile, using the "video_encrypt" folder; saveVideoToVault writes
        // exported videos here.
        @JvmStatic
        fun getVideoFile(videoId: String): File? {
            val dir =
                VaultSettings.appContext!!.getExternalFilesDir("video_encrypt") ?: return null
            if (!dir.exists()) dir.mkdirs()
            return File(dir, videoId)
        }

        // Copies a picked video into the vault and records it. The steps are: create a random id,
        // get the target file, export on the IO dispatcher, measure and hash the result, then
        // insert a Media row in a Room transaction. It returns false, with no row written, when
        // the folder is unavailable or the export reports failure.
        @JvmStatic
        suspend fun saveVideoToVault(media: LocalMediaData, key: String): Boolean {
            // The same UUID names the file on disk and becomes the Media id, which ties the row to
            // its file.
            val videoId = UUID.randomUUID().toString()
            val targetFile = getVideoFile(videoId) ?: return false
            // This Point goes to the exporter, and the aspect ratio is later taken from it, so the
            // ratio is 1.0 unless VideoFileExporter writes new x and y values.
            val size = Point(1, 1)
            val result =
                withContext(Dispatchers.IO) { VideoFileExporter(media, videoId, size, targetFile, null).invokeSuspend(Unit) as Boolean }
            if (!result) return false

            val name = media.name
            // The length is read after the export, so it is the size of the written vault file,
            // not of the source media.
            val size2 = targetFile.length()
            val addedDate = System.currentTimeMillis()
            val albumName = media.bucketName
            // When md5 yields null, the row stores an empty checksum instead of failing the save.
            val checksum = FileDigests.md5(targetFile) ?: ""
            val aspectRatio = size.x * 1.0f / size.y
            val duration = media.duration
            val mimeType = media.mimeType
            // The arguments are positional; they differ from savePhotoToVault's only in the
            // "video" type tag, the measured ratio and the source duration.
            val entity = Media(
                videoId, name, key,
                size2, "video", addedDate, 0,
                checksum, null, null, albumName,
                aspectRatio, duration, mimeType, 0,
                2, false
            )
            val mediaDao = DatabaseProvider.mediaDao()
            // Passing true runs MediaWriteTask inside a Room transaction; because execute
            // suspends, true is returned only after the write finishes, and a failing write throws
            // out of this function.
            CoroutinesRoom.execute(mediaDao.database as RoomDatabase, true, MediaWriteTask(mediaDao, entity, 0))
            return true
        }

        // Photo counterpart of saveVideoToVault: the same id, file and row flow, using
        // ThumbnailExporter for the copy and AspectRatioLoader for the ratio.
        @JvmStatic
        suspend fun savePhotoToVault(media: LocalMediaData, key: String): Boolean {
            val photoId = UUID.randomUUID().toString()
            val targetFile = getPhotoFile(photoId) ?: return false
            val result =
                withContext(Dispatchers.IO) { ThumbnailExporter(media, photoId, targetFile, null).invokeSuspend(Unit) as Boolean }
            if (!result) return false

            val name = media.name
            val size = targetFile.length()
            val addedDate = System.currentTimeMillis()
            val albumName = media.bucketName
            val checksum = FileDigests.md5(targetFile) ?: ""
            // This debug log only reports the picker's raw width and height; those values do not
            // feed the stored ratio.
            android.util.Log.d(
                "ratio",
                "direct from code ${media.width} - ${media.height}"
            )
            // The ratio comes from AspectRatioLoader on the IO dispatcher, cast to Float, and not
            // from media.width and media.height.
            val aspectRatio =
                withContext(Dispatchers.IO) { AspectRatioLoader(media, null).invokeSuspend(Unit) as Float }
            val mimeType = media.mimeType
            val entity = Media(
                photoId, name, key,
                size, "photo", addedDate, 0,
                checksum, null, null, albumName,
                aspectRatio, 0L, mimeType, 0,
                2, false
            )
            // Photos store duration 0L; all other literal fields match the video row apart from
            // the "photo" tag.
            val mediaDao = DatabaseProvider.mediaDao()
            CoroutinesRoom.execute(mediaDao.database as RoomDatabase, true, MediaWriteTask(mediaDao, entity, 0))
            return true
        }

        // Asks each parser in list order for the orientation and returns the first value other
        // than -1. A null stream or an empty parser list gives -1. The stream is wrapped in
        // ArrayPoolStream when it cannot mark, because every attempt depends on reset.
        @JvmStatic
        @Throws(IOException::class)
        fun getOrientationFromStream(
            inputStream: InputStream?,
            parsers: List<ImageHeaderParser>,
            arrayPool: ArrayPool,
        ): Int {
            if (inputStream == null) return -1
            var stream: InputStream = inputStream
            if (!inputStream.markSupported()) {
                stream = ArrayPoolStream(inputStream, arrayPool)
            }
            // The mark is set once, before any parser reads; each reset rewinds to this point, and
            // a parser that reads past the mark limit can make reset throw.
            stream.mark(5242880)
            var orientation = -1
            for (parser in parsers) {
                try {
                    orientation = parser.getOrientation(stream, arrayPool)
                    if (orientation != -1) break
                } finally {
                    // Resetting in finally means the next parser, and the caller after a success,
                    // start at the marked position even when a parser throws.
                    stream.reset()
                }
            }
            return orientation
        }

        // Same mark, try-each-parser and reset scheme as getOrientationFromStream, but for
        // ImageType: the first non-UNKNOWN answer wins, and UNKNOWN is returned for a null stream
        // or when no parser recognizes the data.
        @JvmStatic
        @Throws(IOException::class)
        fun getImageTypeFromStream(
            inputStream: InputStream?,
            parsers: List<ImageHeaderParser>,
            arrayPool: ArrayPool,
        ): ImageType {
            if (inputStream == null) return ImageType.UNKNOWN
            var stream: InputStream = inputStream
            if (!inputStream.markSupported()) {
                stream = ArrayPoolStream(inputStream, arrayPool)
            }
            stream.mark(5242880)
            var type = ImageType.UNKNOWN
            for (parser in parsers) {
                try {
                    type = parser.getType(stream)
                    if (type != ImageType.UNKNOWN) break
                } finally {
                    stream.reset()
                }
            }
            return type
        }

        // Climbs from the fragment through its parents. At each level it returns the controller if
        // that fragment is a NavHostProvider, or if its parent manager's primary navigation
        // fragment is one. After the chain runs out, it looks the controller up from the
        // fragment's view, then from a DialogFragment's window decor view. If every step fails, it
        // throws IllegalStateException.
        @JvmStatic
        fun findNavController(fragment: BaseFragmentHost): NavController {
            var current: BaseFragmentHost? = fragment
            while (current != null) {
                if (current is NavHostProvider) {
                    return current.navController
                }
                // Checking the primary navigation fragment finds a host that is a sibling rather
                // than an ancestor, which the parent walk alone would miss.
                val primaryNav = current.getParentFragmentManager().primaryNavigationFragment
                if (primaryNav is NavHostProvider) {
                    return primaryNav.navController
                }
                current = current.parentFragment
            }
            val view = fragment.view
            if (view != null) {
                return MediaMimeTypes.findNavController(view)
            }
            val dialogWindowDecor =
                (fragment as? DialogFragment)?.dialog?.window?.decorView
            if (dialogWindowDecor != null) {
                return MediaMimeTypes.findNavController(dialogWindowDecor)
            }
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }

        /** The NavController of the fragment's navigation host, as findNavController finds it. */
        @JvmStatic
        fun getNavController(fragment: BaseFragmentHost): NavController = findNavController(fragment)

        // Answers whether the app runs as an instant app, caching the answer per application
        // context under the companion lock. A cached answer is reused only when the stored context
        // equals this call's application context; any other context forces a recheck and replaces
        // both fields.
        @JvmStatic
        @Synchronized
        fun isInstantApp(context: Context): Boolean {
            val appCtx = context.applicationContext
            val cachedCtx = applicationContext
            if (cachedCtx != null) {
                val cached = isInstantAppCache
                if (cached != null && cachedCtx == appCtx) return cached
            }
            isInstantAppCache = null
            // On API 26 and above the package manager answers directly; below that, being able to
            // load the instant-apps runtime class counts as true, and ClassNotFoundException
            // counts as false.
            if (SdkVersions.isAtLeastO()) {
                isInstantAppCache = appCtx.packageManager.isInstantApp
            } else {
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    isInstantAppCache = true
                } catch (_: ClassNotFoundException) {
                    isInstantAppCache = false
                }
            }
            applicationContext = appCtx
            // Each branch above assigns the cache, so the !! cannot fail here.
            return isInstantAppCache!!
        }

        @JvmStatic
        fun getMediaKey(media: MediaDescriptor): MediaKey {
            return MediaKey(media.version, media.id)
        }

        // The name combines the local date-time with the current millisecond remainder, which is
        // not zero-padded: 123 ms ends the name in _123.jpg, while 7 ms gives _7.jpg.
        @JvmStatic
        fun createJpegFileName(): String {
            // The millis and the Date come from two separate clock reads, so the two parts of the
            // name can straddle a second boundary.
            val millis = (System.currentTimeMillis() % 1000).toInt()
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                Date()
            )
            return "JPEG_${timestamp}_$millis.jpg"
        }

        // Moves WorkManager's database from the default databases folder into noBackupFilesDir. It
        // does nothing below API 23 or when no database exists at the old path. Each companion
        // file named in MIGRATION_FILENAMES is moved along with the main file.
        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val db = context.getDatabasePath("androidx.work.workdb")
            val sdk = Build.VERSION.SDK_INT
            if (sdk < 23 || !db.exists()) return

            Logger2.get()
                .debug(WorkDatabaseConstants.TAG, "Migrating WorkDatabase to the no-backup directory")
            val oldToNew: Map<File, File>
            if (sdk >= 23) {
                val oldPath = context.getDatabasePath("androidx.work.workdb")
                val newPath = if (sdk < 23) {
                    context.getDatabasePath("androidx.work.workdb")
                } else {
                    File(context.noBackupFilesDir, "androidx.work.workdb")
                }
                // Each companion file (same path plus suffix) moves along with the database itself.
                oldToNew = WorkDatabaseConstants.MIGRATION_FILENAMES.associate { suffix ->
                    File(oldPath.path + suffix) to File(newPath.path + suffix)
                } + (oldPath to newPath)
            } else {
                oldToNew = emptyMap()
            }
            // Pairs are handled independently: a missing old file is skipped, and an existing new
            // file is overwritten with only a warning logged.
            for ((oldFile, newFile) in oldToNew) {
                if (oldFile.exists()) {
                    if (newFile.exists()) {
                        Logger2.get()
                            .warning(WorkDatabaseConstants.TAG, "Over-writing contents of $newFile")
                    }
                    // A failed renameTo leaves the old file in place and is only logged; the loop
                    // goes on with the remaining pairs.
                    val message = if (oldFile.renameTo(newFile)) {
                        "Migrated ${oldFile}to $newFile"
                    } else {
                        "Renaming $oldFile to $newFile failed"
                    }
                    Logger2.get()
                        .debug(
                            WorkDatabaseConstants.TAG,
                            message
                        )
                }
            }
        }

        // Reads all seven string fields, with "cta" supplying the call to action. A missing key or
        // non-string value throws JSONException. The constructor takes adId first, then
        // packageName, iconUrl, mediaUrl, title, body and callToAction, which differs from the
        // reading order.
        @JvmStatic
        @Throws(JSONException::class)
        fun parseMasterAd(json: JSONObject): MasterAd {
            val packageName = json.getString("packageName")
            val title = json.getString("title")
            val body = json.getString("body")
            val callToAction = json.getString("cta")
            val mediaUrl = json.getString("mediaUrl")
            val iconUrl = json.getString("iconUrl")
            val adId = json.getString("adId")
            return MasterAd(adId, packageName, iconUrl, mediaUrl, title, body, callToAction)
        }

        // Parses a "masterAdList" array into ads and never throws an Exception. On any failure it
        // logs the trace and returns the ads parsed so far: invalid JSON gives an empty list, and
        // a second entry missing "title" gives a list holding only the first ad.
        @JvmStatic
        fun parseAdList(json: String): ArrayList<MasterAd> {
            val result = ArrayList<MasterAd>()
            try {
                val adList =
                    JSONObject(json).getJSONArray("masterAdList")
                for (i in 0 until adList.length()) {
                    val ad = adList.getJSONObject(i)
                    result.add(parseMasterAd(ad))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        // Keeps the keys whose flag is neither enabled nor hidden, then the ones the predicate
        // accepts, in the map's iteration order. A null flag value throws NullPointerException
        // through the !!.
        @JvmStatic
        fun filterEnabledKeys(map: Map<String?, FlagEntry?>, predicate: (String?) -> Boolean): ArrayList<String?> {
            val filteredMap = LinkedHashMap<String?, FlagEntry?>()
            for ((key, value) in map) {
                val flag = value!!
                if (!flag.enabled && !flag.hide) {
                    filteredMap[key] = value
                }
            }
            val result = ArrayList<String?>()
            for (key in filteredMap.keys) {
                if (predicate(key)) {
                    result.add(key)
                }
            }
            return result
        }

        // Parses the IPv6 text in input[pos, limit) into 16 bytes and returns null for malformed
        // text. b is the next byte to write, groupOffset records where "::" appeared, and
        // groupStart is where the current hex group began. After the loop, bytes written after
        // "::" are moved to the end and the gap is zero-filled.
        @JvmStatic
        fun parseInetAddress(pos: Int, limit: Int, input: String): InetAddress? {
            var pos = pos
            var colonPos: Int
            var value: Int
            var groupOffset = -1
            var groupStart = -1
            var address = ByteArray(16)
            var b = 0
            while (true) {
                if (pos >= limit) {
                    break
                }
                // A ninth group would overflow the 16 bytes, so the text is rejected.
                if (b == address.size) {
                    return null
                }

                // Only one "::" is allowed. Advancing b by 2 before recording groupOffset counts
                // the still-zero pair of bytes as a group; after a trailing "::" there is nothing
                // left to read.
                if (pos + 2 <= limit && input.startsWith("::", pos)) {
                    if (groupOffset != -1) {
                        return null
                    }
                    pos += 2
                    b += 2
                    groupOffset = b
                    if (pos == limit) {
                        break
                    }
                } else if (b != 0) {
                    // After the first group, each group must be preceded by a single colon; a '.'
                    // means the group just read was really the first IPv4 octet.
                    if (input.startsWith(":", pos)) {
                        pos++
                    } else if (input.startsWith(".", pos)) {
                        // Rewind to the previous group and read the rest as a dotted IPv4 suffix.
                        var addressOffset = b - 2
                        val addressStart = addressOffset
                        var ipv4Pos = groupStart
                        while (ipv4Pos < limit) {
                            if (addressOffset == address.size) {
                                return null
                            }
                            if (addressOffset != addressStart) {
                                if (input[ipv4Pos] != '.') {
                                    return null
                                }
                                ipv4Pos++
                            }
                            var octet = 0
                            var digitPos = ipv4Pos
                            while (digitPos < limit) {
                                val c = input[digitPos]
                                if (c < '0' || c > '9') break
                                // Leading zeros are rejected.
                                if (octet == 0 && ipv4Pos != digitPos) {
                                    return null
                                }
                                octet = octet * 10 + c.code - '0'.code
                                if (octet > 255) {
                                    return null
                                }
                                digitPos++
                            }
                            if (digitPos - ipv4Pos == 0) {
                                return null
                            }
                            address[addressOffset++] = octet.toByte()
                            ipv4Pos = digitPos
                        }
                        // Exactly four octets are required, and nothing may follow them, because
                        // the loop then breaks.
                        if (addressOffset != addressStart + 4) {
                            return null
                        }
                        b += 2
                        break
                    } else {
                        return null
                    }
                }

                // Reads up to the first non-hex character; a group of zero or more than four hex
                // digits is rejected, so value fits in 16 bits whenever it is stored.
                value = 0
                groupStart = pos
                colonPos = pos
                while (colonPos < limit) {
                    val hexDigit = HexUtils.decodeHexDigit(input[colonPos])
                    if (hexDigit == -1) break
                    value = (value shl 4) + hexDigit
                    colonPos++
                }
                val groupLength = colonPos - pos
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                address[b++] = (value ushr 8 and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
                pos = colonPos
            }

            if (b != address.size) {
                if (groupOffset == -1) {
                    return null
                }
                // For "::1", b is 4 and groupOffset is 2, so the two bytes at 2 to 3 (holding 0
                // and 1) move to 14 to 15, and bytes 2 to 13 are zeroed.
                colonPos = b - groupOffset
                System.arraycopy(
                    address,
                    groupOffset,
                    address,
                    address.size - colonPos,
                    colonPos
                )
                Arrays.fill(address, groupOffset, address.size - b + groupOffset, 0.toByte())
            }

            // For an IPv4-mapped address, getByAddress returns an Inet4Address with 4 bytes, which
            // normalizeHost relies on.
            return InetAddress.getByAddress(address)
        }

        // Inspects at most 16 code points from the first 64 bytes, without consuming the source.
        // Empty or short input gives true. A non-whitespace ISO control character gives false, and
        // so does an EOFException from a multibyte sequence cut off at the end of the copied
        // prefix.
        @JvmStatic
        fun isProbablyUtf8(source: BufferSource): Boolean {
            try {
                val prefix = BufferSource()
                val byteCount = source.size()
                source.copyTo(prefix, 0, if (byteCount > 64) 64.toLong() else byteCount)
                repeat(16) {
                    if (prefix.exhausted()) {
                        return true
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (_: EOFException) {
                return false
            }
        }

        // A host containing ':' is treated as IPv6, with or without brackets, and printed in
        // canonical form, or in dotted form when it is IPv4-mapped. Any other host is converted
        // with IDN.toASCII and lowercased. It returns null on a parse failure, an empty result, or
        // any character from the control range, the non-ASCII range or the listed reserved set.
        @JvmStatic
        fun normalizeHost(host: String): String? {
            if (host.contains(":")) {
                val address =
                    if (host.startsWith("[") && host.endsWith("]")) {
                        parseInetAddress(1, host.length - 1, host)
                    } else {
                        parseInetAddress(0, host.length, host)
                    } ?: return null
                val byteAddress = address.address
                if (byteAddress.size == 16) {
                    // Finds the longest run of zero groups that spans at least two groups (4
                    // bytes); the strict > keeps the earliest run on ties.
                    var bestCompressionLength = 0
                    var bestCompressionOffset = -1
                    var compressionOffset = 0
                    while (compressionOffset < byteAddress.size) {
                        var compressionLength = compressionOffset
                        while (
                            compressionLength < 16 &&
                                byteAddress[compressionLength].toInt() == 0 &&
                                byteAddress[compressionLength + 1].toInt() == 0
                        ) {
                            compressionLength += 2
                        }
                        val runLength = compressionLength - compressionOffset
                        if (runLength > bestCompressionLength && runLength >= 4) {
                            bestCompressionOffset = compressionOffset
                            bestCompressionLength = runLength
                        }
                        // The next scan starts after the non-zero group that ended this run.
                        compressionOffset = compressionLength + 2
                    }
                    val out = BufferSource()
                    var groupOffset = 0
                    while (groupOffset < byteAddress.size) {
                        // The chosen run becomes byte 58 written in place of its groups. When the
                        // run reaches the end, a second byte 58 is written, and a leading run gets
                        // its second one from the next group's separator. For example, groups
                        // 1,0,0,0,0,0,0,1 print as 1::1.
                        if (groupOffset == bestCompressionOffset) {
                            out.writeByte(58)
                            groupOffset += bestCompressionLength
                            if (groupOffset == 16) {
                                out.writeByte(58)
                            }
                            continue
                        }
                        if (groupOffset > 0) {
                            out.writeByte(58)
                        }
                        val group =
                            ((byteAddress[groupOffset].toInt() and 0xff) shl 8) or
                                (byteAddress[groupOffset + 1].toInt() and 0xff)
                        // Groups are printed in hex with no leading zeros, so 0x00ab prints as ab.
                        out.writeHexadecimalUnsignedLong(group.toLong())
                        groupOffset += 2
                    }
                    return out.readString(out.size(), Charsets.UTF_8)
                }
                if (byteAddress.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
                return address.hostAddress
            } else {
                try {
                    // IDN.toASCII throws IllegalArgumentException for invalid labels; that case,
                    // too, returns null.
                    val result = IDN.toASCII(host).lowercase(Locale.US)
                    if (result.isEmpty()) {
                        return null
                    }
                    if (
                        result.any { char ->
                            char <= '\u001f' ||
                                char >= '\u007f' ||
                                char in " #%/:?@[\\]"
                        }
                    ) {
                        return null
                    }
                    return result
                } catch (_: IllegalArgumentException) {
                    return null
                }
            }
        }

        // Returns true when the strings are equal. Otherwise current must be a single
        // parenthesized group whose matching ')' is its last character, and the trimmed inner text
        // must equal candidate. So "( abc )" matches "abc", while "(a)(b)", "(a" and "(a))" are
        // all rejected.
        @JvmStatic
        fun matchesQuotedValue(current: String, candidate: String?): Boolean {
            if (current == candidate) {
                return true
            }
            if (current.isEmpty()) {
                return false
            }
            var depth = 0
            current.forEachIndexed { index, char ->
                if (index == 0 && char != '(') {
                    return false
                }
                if (char == '(') {
                    depth++
                } else if (char == ')') {
                    depth--
                    if (depth == 0 && index != current.length - 1) {
                        return false
                    }
                }
            }
            if (depth != 0) {
                return false
            }
            return current.substring(1, current.length - 1)
                .trim()
                .equals(
                    candidate
                )
        }

        // Skips one byte and reads the int length of the data section, then reads entries of 18
        // bytes each. Every entry is a long location, a long index and 2 skipped bytes. A location
        // of -1 ends the table early and the arrays are trimmed to the entries read.
        @JvmStatic
        fun readSeekTable(reader: ByteReader): SeekTable {
            reader.skipBytes(1)
            val dataEnd = reader.readInt().toLong()
            val dataStart = reader.position.toLong()
            val count = dataEnd / 18
            var locations = LongArray(count.toInt())
            var indices = LongArray(count.toInt())
            for (i in 0 until count.toInt()) {
                val location = reader.readLong()
                if (location == -1L) {
                    locations = locations.copyOf(i)
                    indices = indices.copyOf(i)
                    break
                }
                locations[i] = location
                indices[i] = reader.readLong()
                reader.skipBytes(2)
            }
            // This skip always lands at dataStart + dataEnd. With dataEnd 40 the count is 2, the
            // entries take 36 bytes, and the remaining 4 bytes are skipped here.
            reader.skipBytes((dataStart + dataEnd - reader.position).toInt())
            return SeekTable(locations, 14, indices)
        }

        // Calls setText only when the shown text would change. It returns early for the same
        // instance, for null over empty text, for an equal Spanned, or for a plain value with the
        // same characters. For example, "abc" over "abc" is skipped, while "abd" over "abc"
        // differs at index 2 and is set.
        @JvmStatic
        fun setTextIfChanged(textView: TextView, value: CharSequence?) {
            val currentText: CharSequence = textView.getText()
            if (value !== currentText && (value != null || currentText.length != 0)) {
                // A Spanned value is compared with equals instead of character by character.
                if (value is Spanned) {
                    if (value == currentText) {
                        return
                    }
                } else if ((value == null) == (currentText == null)) {
                    // currentText is typed non-null, so this branch is reached only for a non-null
                    // value; a null value over non-empty text falls through to setText(null).
                    if (value == null) {
                        return
                    }
                    val length = value.length
                    if (length == currentText.length) {
                        var i = 0
                        while (i < length && value[i] == currentText[i]) {
                            i++
                        }
                        if (i >= length) {
                            return
                        }
                    }
                }
                textView.setText(value)
            }
        }

        @JvmStatic
        fun hasInputType(editText: EditText): Boolean {
            // Any non-zero inputType counts, whatever its class or flags.
            return editText.inputType != 0
        }

        // Widens an IntArray element by element into a new LongArray. A LongArray is returned as
        // the same instance, not copied. Any other type, including null, gives null.
        @JvmStatic
        fun toLongArray(source: Serializable?): LongArray? {
            if (source is IntArray) {
                val converted = LongArray(source.size)
                for (i in source.indices) {
                    converted[i] = source[i].toLong()
                }
                return converted
            }
            return if (source is LongArray) {
                source
            } else {
                null
            }
        }

        // Copies and then deletes. A missing source makes this a no-op, and if FileUtils.copy
        // throws, the delete is never reached and the source remains.
        @JvmStatic
        fun moveFile(source: File, destination: File) {
            if (!source.exists()) {
                return
            }
            FileUtils.copy(source, destination)
            source.delete()
        }

        // The application context whose instant-app answer is stored in isInstantAppCache;
        // isInstantApp compares it with each caller's context.
        @JvmField
        var applicationContext: Context? = null

        // Null until isInstantApp computes an answer; isInstantApp also clears it before each
        // recheck.
        @JvmField
        var isInstantAppCache: Boolean? = null
    }

    /**
     * Bit 1 of style raises the target weight from 400 to 700, and bit 2 asks for italic. Each
     * font scores twice its weight distance plus 1 for an italic mismatch, and the lowest score
     * wins, with the earliest font kept on ties. For style 3, a non-italic 700 scores 1 and an
     * italic 400 scores 600. Null fonts throw NullPointerException, and an empty array gives null.
     */
    open fun findBestMatch(
        style: Int,
        fonts: Array<FontEntry>?,
    ): FontEntry? {
        val extractor = StyleExtractor(15)
        val weight = 400 + (if ((style and 1) != 0) 300 else 0)
        val italic = (style and 2) != 0
        var best: FontEntry? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts!!) {
            val score =
                abs(extractor.getWeight(font) - weight) * 2 + (if (extractor.isItalic(font) == italic) 0 else 1)
            if (best == null || bestScore > score) {
                bestScore = score
                best = font
            }
        }
        return best
    }

    /**
     * Copies resource id into a temporary file and loads the Typeface from that path. The file is
     * deleted in finally on every path after it was obtained. A failed copy or a RuntimeException
     * from loading gives null.
     */
    open fun createFromResources(
        context: Context, resources: Resources,
        id: Int,
        path: String?,
        style: Int,
    ): Typeface? {
        val tmpFile = TypefaceCompatUtil.getTempFile(context) ?: return null
        return try {
            if (!TypefaceCompatUtil.copyToFile(tmpFile, resources, id)) return null
            Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            null
        } finally {
            tmpFile.delete()
        }
    }

    /**
     * Same temporary-file approach as createFromResources, but the source is a stream, and the
     * stream is not closed here.
     */
    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        val tmpFile: File =
            TypefaceCompatUtil.getTempFile(context) ?: return null

        try {
            if (!TypefaceCompatUtil.copyToFile(tmpFile, stream)) return null
            return Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tmpFile.delete()
        }
    }

    /**
     * Subclasses supply family-request and font-file loading; the base class provides only
     * matching and temporary-file loading.
     */
    abstract fun createFromFontFamily(
        context: Context?,
        request: FontRequest?,
        resources: Resources?,
        style: Int,
    ): Typeface?

    abstract fun createFromFontFiles(
        context: Context?,
        files: Array<FontEntry?>?,
        style: Int,
    ): Typeface?

    override fun onReset() {
    }

    /**
     * Like onReset above, this override does nothing, so subclasses hold no resources that need
     * releasing through it.
     */
    override fun onRelease() {
    }

}
