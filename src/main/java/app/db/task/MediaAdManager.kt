/*
 * Packs several unrelated roles into one class: each secondary constructor fixes kind and decides
 * what first, second and third hold, and most methods cast those fields to their own role's types,
 * so calling a method on an instance of another kind fails at the cast. The roles are an HTTPS GET
 * client (kind 9), a failure relay to a MediaRequestHandler (kind 7), an image header reader over
 * a rewindable file descriptor (kind 2), a ViewModel lookup (kind 16), a lifecycle event poster
 * (kind 10), a native ad loader and renderer (kind 5), Room access to the media table (kind 0) and
 * an intent description (kind 1).
 */
package app.db.task

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.ActionClickListener
import app.ads.AdRequestCallback
import app.ads.AdState
import app.ads.ImageLoaderHolder
import app.ads.NativeAdDispatcher
import app.factory.MultiRoleProvider
import app.view.StateAnimatorListener
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import imaging.ImageLoadable
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import request.MediaCallback
import request.MediaRequestHandler
import reporting.StateHolder
import reporting.ThreadChecks
import lifecycle.LifecycleRunnable
import network.HttpResponse
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.ads.mediation.d_2
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.internal.sql.isUniversalAdEnabled
import display.AdViewHolder
import display.ViewAttachListener
import javax.net.ssl.HttpsURLConnection
import master.app.photo.vault.R
import master.app.photo.vault.database.Media
import master.app.photo.vault.database.PVAppDatabase
import text.UrlUtils
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import vault.screen.VaultSettings
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory.Companion.VIEW_MODEL_KEY
import com.bumptech.glide.util.Preconditions
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

// kind indique le rôle de l'instance ; le sens de first, second et third en dépend
class MediaAdManager(@JvmField var first: Any?, @JvmField var second: Any?, @JvmField var third: Any?, @JvmField val kind: Int) : ImageLoadable, MediaCallback {

    constructor(listener: d_2?, handler: d_2?) : this(listener, handler, null, 4)

    /**
     * The argument order is deliberate: the url goes to first, the header list to second and the
     * handler to third, which is where onLoadFailed reads them.
     */
    constructor(dispatcher: MediaRequestHandler?, url: String?, headers: ArrayList<*>?) : this(url, headers, dispatcher, 7)
    /**
     * Kind 5 keys each ad request by a fresh random UUID in first and keeps the element getter in
     * second; third starts null until an AdState is stored there.
     */
    constructor(elementGetter: () -> Any?) : this(UUID.randomUUID().toString(), elementGetter, null, 5)

    /**
     * Kind 0 keeps the Room database in first, which every media query and write below casts to
     * RoomDatabase.
     */
    constructor(database: PVAppDatabase) : this(database, VaultInsertionAdapter(database, 1), VaultUpdateAdapter(database, 1), 0)
    /**
     * Handler() binds to the looper of the constructing thread, so scheduleLifecycleCheck posts
     * back onto that thread.
     */
    constructor(provider: LifecycleOwner) : this(LifecycleRegistry(provider), Handler(), null, 10)
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) : this(store, factory, extras, 16)

    // le paramètre Byte ne sert qu'à distinguer ce constructeur de celui qui prend une taille
    constructor(type: Int, dummy: Byte) : this(null, null, null, type) {
        // Kind 14 keeps a StateHolder in first and kind 15 leaves all three fields null. Any other
        // kind gets an animation list and one shared StateAnimatorListener that points back at
        // this instance.
        when (type) {
            14 -> {
                this.first = StateHolder(24)
            }
            15 -> {
            }
            else -> {
                this.first = ArrayList<Any?>()
                this.second = null
                this.third = StateAnimatorListener(4, this)
            }
        }
    }

    /**
     * Kind 9 takes an empty header map for third, so performGetRequest adds no request properties
     * unless entries are put into it later.
     */
    constructor(url: String?, params: HashMap<*, *>?) : this(url, params, HashMap<Any?, Any?>(), 9)

    /**
     * Kind 1 keeps the intent's data URI, action and MIME type, which only toString reads.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 1)

    /**
     * Kind 8 starts with an empty copy-on-write list and an empty map next to the runnable.
     */
    constructor(runnable: Runnable?) : this(runnable, CopyOnWriteArrayList<Any?>(), HashMap<Any?, Any?>(), 8)

    /**
     * Each argument is checked before it is stored, so a null pool or parser list throws before
     * any field changes. The rewinder lets the same descriptor be read again from the start by
     * every parser and by decodeBitmap.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>?, byteArrayPool: ArrayPool?) : this(null, null, null, 2) {
        Preconditions.checkNotNull(byteArrayPool, "Argument must not be null")
        this.first = byteArrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        this.second = parsers
        this.third = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Kind 11 allocates three parallel arrays of the same size. setArrays writes slot 1, so the
     * size must be at least 2.
     */
    constructor(size: Int) : this(arrayOfNulls<Array<String>?>(size), arrayOfNulls<IntArray?>(size), arrayOfNulls<IntArray?>(size), 11)

    /**
     * Looper.myLooper() is null on a thread without a looper, so this constructor must run on a
     * looper thread such as the main thread, or the !! throws.
     */
    constructor(holder: AdViewHolder) : this(null, null, holder, 12) {
        this.first = Handler(Looper.myLooper()!!)
        this.second = ViewAttachListener(this)
    }


    @Throws(IOException::class)
    fun performGetRequest(): HttpResponse {
        // The thread check runs before any URL is built or any connection is opened.
        ThreadChecks.checkBlockingThread()
        var urlConnection: HttpsURLConnection? = null
        var inputStream: InputStream? = null

        try {
            @Suppress("UNCHECKED_CAST")
            val requestUrl = buildUrl(this.first as String, this.second as Map<String?, String?>)
            val urlMessage = "GET Request URL: $requestUrl"

            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", urlMessage, null)
            }

            // The cast to HttpsURLConnection means only https URLs work here; a plain http URL
            // fails at the cast.
            urlConnection = URL(requestUrl).openConnection() as HttpsURLConnection

            // Configuration des timeouts
            urlConnection.readTimeout = 10000 // 10 secondes
            urlConnection.connectTimeout = 10000 // 10 secondes

            // Configuration de la méthode HTTP
            urlConnection.requestMethod = "GET"

            // Ajout des headers
            @Suppress("UNCHECKED_CAST")
            (this.third as HashMap<String?, String?>).forEach { (key, value) ->
                urlConnection.addRequestProperty(key, value)
            }

            urlConnection.connect()
            // responseCode is read before the body. HttpURLConnection throws an IOException from
            // inputStream for status 400 and above, so error statuses leave this method as
            // exceptions rather than as an HttpResponse.
            val statusCode = urlConnection.responseCode

            // Lecture de la réponse
            inputStream = urlConnection.inputStream
            // The body is read in 8192-char chunks and always decoded as UTF-8, whatever charset
            // the response declares.
            val responseBody = inputStream?.let { stream ->
                val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val bufferSize = 8192
                val buffer = CharArray(bufferSize)
                val out = StringBuilder()
                var charsRead: Int

                while (reader.read(buffer).also { charsRead = it } != -1) {
                    out.append(buffer, 0, charsRead)
                }
                out.toString()
            }

            // Ici la réponse a été reçue avec succès
            return HttpResponse().apply {
                this.code = statusCode
                this.body = responseBody
            }

        } finally {
            // Fermeture des ressources
            inputStream?.close()
            // The finally block runs on success and on any exception, closing the stream first and
            // then releasing the connection.
            urlConnection?.disconnect()
        }
    }

    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        // The descriptor is rewound to offset 0 first, so decoding starts at the file's beginning
        // even after orientation or type probing has moved it.
        return BitmapFactory.
        decodeFileDescriptor((this.third as ParcelFileDescriptorRewinder)
            .rewindAndGet()
            .fileDescriptor,
            null,
            options)
    }

    override fun getImageOrientation(): Int {
        val rewinder = this.third as ParcelFileDescriptorRewinder
        val byteArrayPool = this.first as ArrayPool
        @Suppress("UNCHECKED_CAST")
        val parsers = this.second as ArrayList<ImageHeaderParser>
        var result = -1

        // Parsers are tried in list order and the first result other than -1 wins. An empty list,
        // or no parser that recognises the data, returns -1.
        for (parser in parsers) {
            var stream: RecyclableBufferedInputStream? = null
            try {
                // RecyclableBufferedInputStream takes its buffer from the shared ArrayPool, and
                // close returns the buffer to the pool.
                stream = RecyclableBufferedInputStream(
                    FileInputStream(rewinder.rewindAndGet().fileDescriptor), byteArrayPool)
                result = parser.getOrientation(stream, byteArrayPool)
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                    // Ignore exception
                }
                // The descriptor is rewound again after each attempt, so the next parser and any
                // later decode start from offset 0.
                rewinder.rewindAndGet()
            }
            if (result != -1) {
                break
            }
        }
        return result
    }

    override fun getImageType(): ImageType {
        val rewinder = this.third as ParcelFileDescriptorRewinder
        val byteArrayPool = this.first as ArrayPool
        @Suppress("UNCHECKED_CAST")
        val getTypes = this.second as List<ImageHeaderParser>
        var result: ImageType = ImageType.UNKNOWN

        // Parsers are tried in order until one reports a type other than UNKNOWN. With an empty
        // list the result stays UNKNOWN.
        for (parser in getTypes) {
            var stream: RecyclableBufferedInputStream? = null
            try {
                stream = RecyclableBufferedInputStream(
                    FileInputStream(rewinder.rewindAndGet().fileDescriptor), byteArrayPool)
                result = parser.getType(stream)
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                    // Ignore exception
                }
                rewinder.rewindAndGet()
            }
            if (result != ImageType.UNKNOWN) {
                break
            }
        }
        return result
    }

    /**
     * The url and headers passed in are not used. The url and header list stored by the kind 7
     * constructor are forwarded, with true as the first argument.
     */
    override fun onLoadFailed(
        url: String?,
        statusCode: Int,
        error: IOException?,
        errorResponse: ByteArray?,
        headers: Map<String?, String?>?
    ) {
        (third as MediaRequestHandler).deliverResponse(
            true,
            statusCode,
            error,
            errorResponse,
            first as String?,
            second as List<*>?)
    }

    override fun onRelease() {
    }

    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        val store = this.first as ViewModelStore
        // The store is searched by key alone. The model class is only checked afterwards, through
        // isInstance.
        val viewModel = store[key]
        val factory = this.second as ViewModelProvider.Factory
        if (modelClass.isInstance(viewModel)) {
            // A cached model is handed to an OnRequeryFactory before it is returned, so the
            // factory can refresh it on every lookup.
            if (factory is OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
        // The extras are copied, not changed, and the key is added under VIEW_MODEL_KEY so the
        // factory can see which key it is creating for.
        val extras = MutableCreationExtras(this.third as CreationExtras)
        extras[VIEW_MODEL_KEY] = key
        // repli sur les anciennes méthodes de création si la factory ne les implémente pas
        val newViewModel: ViewModel = try {
            factory.create(modelClass.java, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java)
            } catch (e1: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        // A model of another class stored under the same key is replaced, and the store clears
        // that old instance once it has left the store.
        store.put(key, newViewModel)
        @Suppress("UNCHECKED_CAST")
        return newViewModel as T
    }

    fun scheduleLifecycleCheck(event: Lifecycle.Event) {
        // A pending runnable is run at once, so its event is applied before the new event is
        // queued.
        val previousRunnable = third as LifecycleRunnable?
        previousRunnable?.run()

        // Create new runnable with current lifecycle and the event
        val newRunnable = LifecycleRunnable(first as LifecycleRegistry, event)
        third = newRunnable

        // Post the new check to be executed first in queue
        (second as Handler).postAtFrontOfQueue(newRunnable)
    }

    fun onResume() {
        val requestId = this.first as String

        Log.d("AdImpressionManager", "[$requestId] onResume")

        // Returns without requesting an ad when isUniversalAdEnabled("AdImpressionManager") is false.
        if (!isUniversalAdEnabled("AdImpressionManager")) return

        // third holds the AdState for this request, or null while no ad has arrived.
        val adState = this.third as AdState?
        // l'ad est déjà prête : on prévient l'appelant
        if (adState != null && adState.isLoaded()) {
            @Suppress("UNCHECKED_CAST")
            (this.second as () -> Any?).invoke()
            return
        }
        //l'ad n'existe pas
        val callback = AdRequestCallback(0, this)
        // requestId and callback are static fields of the dispatcher and must be set before
        // dispatch. A later onResume on any instance overwrites them.
        Log.d("NativeAdDispatcher", "[registerAdUseRequest] $requestId")
        NativeAdDispatcher.requestId = requestId
        NativeAdDispatcher.callback = callback
        NativeAdDispatcher.dispatch()
    }

    fun renderAd(adRoom: ViewGroup) {
        Log.d("AdImpressionManager", "[renderAd] try to render Ad")
        val adState = this.third as AdState?
        var renderedAdView: View? = null
        // A native ad takes precedence over the master ad. With neither, or with no AdState at
        // all, adRoom is left untouched.
        val nativeAd = adState?.nativeAd
        val masterAd = adState?.masterAd
        if (nativeAd != null) {
            val context = VaultSettings.appContext
            val inflater = LayoutInflater.from(context!!)
            val nativeAdView =
                inflater!!.inflate(R.layout.adview_banner_adnative, adRoom, false) as NativeAdView
            nativeAdView.mediaView = nativeAdView.findViewById<MediaView>(R.id.media_view)
            nativeAdView.headlineView = nativeAdView.findViewById<View>(R.id.primary)
            nativeAdView.bodyView = nativeAdView.findViewById<View>(R.id.body)
            nativeAdView.callToActionView = nativeAdView.findViewById<View>(R.id.cta)
            nativeAdView.iconView = nativeAdView.findViewById<View>(R.id.icon)
            nativeAdView.starRatingView = nativeAdView.findViewById<View>(R.id.rating)
            nativeAdView.advertiserView = nativeAdView.findViewById<View>(R.id.advertiser)
            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            if (nativeAdView.mediaView != null) {
                nativeAdView.mediaView!!.setMediaContent(nativeAd.mediaContent)
                nativeAdView.mediaView!!.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
            }
            if (nativeAd.body == null) {
                nativeAdView.bodyView?.visibility = (View.INVISIBLE)
            } else {
                nativeAdView.bodyView?.visibility = (View.VISIBLE)
                (nativeAdView.bodyView as TextView?)?.text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                nativeAdView.callToActionView?.visibility = (View.INVISIBLE)
            } else {
                nativeAdView.callToActionView?.visibility =
                    (View.VISIBLE)
                (nativeAdView.callToActionView as TextView?)?.text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                // A missing icon uses GONE and frees its space, while the other missing assets use
                // INVISIBLE and keep their slots, so the layout does not shift.
                nativeAdView.iconView?.visibility = View.GONE
            } else {
                (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                nativeAdView.iconView?.visibility =
                    (View.VISIBLE)
            }
            val starRating = nativeAd.starRating
            if (starRating == null) {
                nativeAdView.starRatingView?.visibility = (View.INVISIBLE)
            } else {
                (nativeAdView.starRatingView as? RatingBar)?.rating =
                    starRating.toFloat()
                nativeAdView.starRatingView?.visibility =
                    (View.VISIBLE)
            }
            if (nativeAd.advertiser == null) {
                nativeAdView.advertiserView?.visibility = (View.INVISIBLE)
            } else {
                (nativeAdView.advertiserView as TextView).text = nativeAd.advertiser
                nativeAdView.advertiserView?.visibility =
                    (View.VISIBLE)
            }
            // setNativeAd comes after every asset view is registered, as the Google Mobile Ads SDK
            // expects for click and impression tracking.
            nativeAdView.setNativeAd(nativeAd)
            renderedAdView = nativeAdView
        } else if (masterAd != null) {
            Log.d("AdImpressionManager", "renderMasterAd")
            val context = VaultSettings.appContext
            val inflater = LayoutInflater.from(context!!)
            val masterAdView = inflater!!.inflate(R.layout.adview_banner_mastoraa, adRoom, false)
            val imageLoader = ImageLoaderHolder.loader
            val iconImage = masterAdView.findViewById<ImageView>(R.id.icon)
            val mediaImage = masterAdView.findViewById<ImageView>(R.id.media_view)
            val title = masterAdView.findViewById<TextView>(R.id.primary)
            val description = masterAdView.findViewById<TextView>(R.id.body)
            val cta = masterAdView.findViewById<TextView>(R.id.cta)
            // adview_banner_mastoraa holds all three text views; findViewById is nullable on this SDK.
            checkNotNull(title); checkNotNull(description); checkNotNull(cta)

            title.text = masterAd.title
            description.text = masterAd.description
            cta.text = masterAd.callToAction

            imageLoader.displayImage(masterAd.iconUrl, iconImage)
            imageLoader.displayImage(masterAd.imageUrl, mediaImage)

            // The whole master ad view is the click target, not just the CTA text.
            masterAdView.setOnClickListener(
                ActionClickListener(
                    masterAd, 0,
                    masterAdView
                )
            )
            renderedAdView = masterAdView
        }

        if (renderedAdView != null) {
            // Old children are removed first, so adRoom only ever holds the latest ad.
            adRoom.removeAllViews()
            adRoom.addView(renderedAdView)
        }
    }


    override fun toString(): String {
        // Only kind 1 gets this format. For example, an intent with action VIEW and no data or
        // type gives "NavDeepLinkRequest{ action=VIEW }"; every other kind uses Object.toString.
        if (this.kind == 1) {
            val sb = StringBuilder("NavDeepLinkRequest{")
            val uri: Uri? = this.first as Uri?
            if (uri != null) {
                sb.append(" uri=")
                sb.append(uri.toString())
            }
            val action: String? = this.second as String?
            if (action != null) {
                sb.append(" action=")
                sb.append(action)
            }
            val mimeType: String? = this.third as String?
            if (mimeType != null) {
                sb.append(" mimetype=")
                sb.append(mimeType)
            }
            sb.append(" }")
            return sb.toString()
        }
        return super.toString()
    }


    suspend fun getActiveMedia(): List<Media> {
        // Rows with download_status 2 and deleted rows are left out. The SQL has no placeholders,
        // so it is acquired with 0 bind arguments.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM media WHERE download_status!=2 and deleted=0", 0)
        val cancellationSignal = CancellationSignal()
        val callable = MediaQueryTask(this, statement, 2)
        return CoroutinesRoom.execute(this.first as RoomDatabase, false, cancellationSignal, callable) as List<Media>
    }

    suspend fun saveMedia(media: Media): Any? {
        // The write runs with inTransaction true. The query helpers pass false, since they only
        // read.
        return CoroutinesRoom.execute(this.first as RoomDatabase, true, MediaWriteTask(this, media, 1))
    }

    /** The database of the (database) constructor, as the media DAO's callers name it. */
    val database: Any? get() = first
    /**
     * Returns the same first field as database.
     */
    val source: Any? get() = first

    suspend fun insertMedia(media: Media) {
        CoroutinesRoom.execute(this.first as RoomDatabase, true, MediaWriteTask(this, media, 0))
    }

    /**
     * Alias of insertMedia.
     */
    suspend fun insert(media: Media) = insertMedia(media)

    /**
     * Alias of saveMedia, so update returns whatever saveMedia's write task yields.
     */
    suspend fun update(media: Media) = saveMedia(media)

    /** Every media row, deleted ones included. */
    suspend fun getAll(): List<Media> = queryMedia("SELECT * FROM media", 0)

    /** The media in the trash (deleted 1); rows removed for good (deleted 2) are left out. */
    suspend fun getDeletedMedia(): List<Media> = queryMedia("SELECT * FROM media WHERE deleted=1", 4)

    /** Media already uploaded once and changed since, which the next sync has to send. */
    suspend fun getDirtyUploadedMedia(): List<Media> =
        queryMedia("SELECT * FROM media WHERE dirty=1 and upload_status=1", 5)

    @Suppress("UNCHECKED_CAST")
    private suspend fun queryMedia(sql: String, kind: Int): List<Media> {
        // Every SQL passed here is a literal with no placeholders, hence 0 bind arguments. The
        // kind number is passed unchanged to MediaQueryTask, like the 1 and 2 used by the other
        // queries.
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        return CoroutinesRoom.execute(this.first as RoomDatabase, false, createCancellationSignal(),
            MediaQueryTask(this, statement, kind)) as List<Media>
    }

    suspend fun countNonDeletedMedia(): Any? {
        // Gives Any? rather than an Int, because the result comes straight from the query task
        // without a cast.
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM media WHERE deleted=0", 0)
        val cancellationSignal = CancellationSignal()
        val callable = MediaQueryTask(this, statement, 1)
        return CoroutinesRoom.execute(this.first as RoomDatabase, false, cancellationSignal, callable)
    }

    fun registerAnimation(frames: IntArray, animator: ValueAnimator) {
        // The frames and their animator are kept together in one list entry, and every registered
        // animator reports to the same listener held in third.
        val moment = MultiRoleProvider(frames, animator)
        animator.addListener(this.third as StateAnimatorListener)
        @Suppress("UNCHECKED_CAST")
        (this.first as ArrayList<Any>?)!!.add(moment)
    }

    fun setArrays(valueElements: Array<String?>?, valueStates: IntArray?, valueAlphas: IntArray?) {
        @Suppress("UNCHECKED_CAST")
        (this.first as Array<Array<String?>?>?)!![1] = valueElements
        @Suppress("UNCHECKED_CAST")
        (this.second as Array<IntArray?>?)!![1] = valueStates
        @Suppress("UNCHECKED_CAST")
        (this.third as Array<IntArray?>?)!![1] = valueAlphas
    }

    companion object {
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrl(baseUrl: String, params: Map<String?, String?>): String {
            val queryBuilder = StringBuilder()

            // Add parameters
            val iterator = params.entries.iterator()
            // Expects at least one entry, because the first entry is read before any hasNext
            // check. A null value becomes an empty value, as in "p=".
            val entry = iterator.next()
            queryBuilder.append(entry.key)
                .append("=")
                .append(if (entry.value != null) URLEncoder.encode(entry.value, "UTF-8") else "")
            while (iterator.hasNext()) {
                val nextEntry = iterator.next()
                queryBuilder.append("&")
                    .append(nextEntry.key)
                    .append("=")
                    .append(if (nextEntry.value != null) URLEncoder.encode(nextEntry.value, "UTF-8") else "")
            }

            // Get the final query string
            val queryString = queryBuilder.toString()
            if (queryString.isEmpty()) return baseUrl

            // Combine base URL with query string
            return if (baseUrl.contains("?")) {
                // A base URL that already has a query gets the new pairs joined with "&", and one
                // is added only if the base does not already end with it. Otherwise "?" starts the
                // query.
                UrlUtils.concat(baseUrl, if (!baseUrl.endsWith("&")) "&$queryString" else queryString)
            } else {
                "$baseUrl?$queryString"
            }
        }
    }
}
