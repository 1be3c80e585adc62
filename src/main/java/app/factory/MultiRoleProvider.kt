/*
 * Gathers many unrelated host and handler roles into one class whose only field is the kind
 * integer. construct and get switch on kind to return a collection or a helper object, and the
 * other overrides ignore it. The remaining methods work only on their inputs: they sync a card
 * drawable and its shadow padding with its CardView, add window insets to a view's padding,
 * shorten repeated stack frames, and answer request calls, where dispatch and getFlags both test
 * config.initData.
 */
package app.factory

import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import androidx.cardview.widget.CardView
import databinding.LayoutBinding
import app.binding.WeakListener
import app.binding.WeakPropertyListener
import app.card.CardDrawable
import app.card.CardMath
import app.common.AppSettingsData
import app.common.ThreadPoolWrapper
import app.config.ConfigHost
import app.errors.ThrowingHandler
import app.errors.WrappedException
import app.flags.RetryConfig
import app.ads.fetch.FixedLimitResolver
import app.metrics.MetricsHost
import app.padding.ViewPaddingHost
import app.padding.ViewPaddingState
import app.player.ConnectionCallback
import app.provider.ProviderFactory
import app.recorder.ByteRecorder
import app.recorder.ExtractorResult
import app.recorder.RecorderHost
import app.recorder.RecordingCallback
import app.request.RequestConfig
import app.response.ErrorResponse
import app.response.NoOpTransformer
import app.response.RequestParams
import app.response.ResponseHandler
import app.response.ResponseWrapper
import app.response.ResultCode
import app.response.ResultHolder
import app.service.ServiceHost
import app.settings.AppSettings
import app.settings.RetryHandler
import app.sync.FolderSyncHelper
import app.sync.work.MediaSyncWork
import app.trace.ClockSource
import app.transport.TransportFactory
import androidx.core.view.WindowInsetsCompat
import app.vault.databinding.IncludedViews
import com.google.gson.internal.ObjectConstructor
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executors
import kotlin.math.ceil
import org.json.JSONObject

class MultiRoleProvider(val kind: Int) : 
	ServiceHost, 
	ViewPaddingHost, 
	RetryHandler, 
	ClockSource, 
	ObjectConstructor<Any>, 
	ThrowingHandler, 
	ResponseHandler, 
	RecorderHost, 
	MetricsHost,
	ConfigHost { 
	
	companion object {
		var sharedInstance: MultiRoleProvider? = null

		
		/**
		 * Ignores settingsData and builds the same settings on every call except the expiry, which
		 * is the current clock plus 3600000 ms, so each result expires one hour after it is made.
		 */
		fun createRetryPolicy(settingsData: AppSettingsData): AppSettings {
			val resolver = FixedLimitResolver(8)
			val retryConfig = RetryConfig(true, false, false)
			val expiresAt = (System.currentTimeMillis() + 3600000) 
			return AppSettings(expiresAt, resolver, retryConfig, 10.0, 1.2, 60)
		}
	}

	/**
	 * Ignores both arguments and sets kind to 18. That value falls to the else branches of
	 * construct and get, which give a LinkedHashMap and a TransportFactory(0).
	 */
	constructor(values: IntArray, animator: ValueAnimator) : this(18)


	fun computeScale(value: Float, other: Float): Float {
		return 1.0f
	}

	fun applyElevation(host: IncludedViews, elevation: Float) {
		val drawable = host.first as CardDrawable
		val cardView = host.second as CardView
		val useCompatPadding = cardView.getUseCompatPadding()
		val preventCornerOverlap = cardView.getPreventCornerOverlap()
		// Bounds are recomputed and the drawable redrawn only when one of the three values differs
		// from the card, so a repeated call with the same elevation does no work.
		if ((elevation != drawable.elevation) || (drawable.useCompatPadding != useCompatPadding) || (drawable.preventCornerOverlap != preventCornerOverlap)) {
			drawable.elevation = elevation
			drawable.useCompatPadding = useCompatPadding
			drawable.preventCornerOverlap = preventCornerOverlap
			drawable.updateBounds(null)
			drawable.invalidateSelf()
		}

		
		if (cardView.getUseCompatPadding() == false) {
			host.setShadowPadding(0, 0, 0, 0)
		} else {
			val currentDrawable = host.first as CardDrawable
			val currentElevation = currentDrawable.elevation
			val radius = currentDrawable.radius
			// The fractional CardMath paddings are rounded up, so 3.2 becomes 4 and the applied
			// padding is never below the computed value. The horizontal value goes to left and
			// right, the vertical value to top and bottom.
			val horizontal = ceil(CardMath.horizontalPadding(currentElevation, radius, cardView.getPreventCornerOverlap()).toDouble()).toInt()
			val vertical = ceil(CardMath.verticalPadding(currentElevation, radius, cardView.getPreventCornerOverlap()).toDouble()).toInt()
			host.setShadowPadding(horizontal, vertical, horizontal, vertical)
		}
	}



	suspend fun syncAndCleanup() {
		val folderSync = FolderSyncHelper(16, false)
		folderSync.syncFolders()

		
		val mediaSync = MediaSyncWork()
		mediaSync.doSync()
	}



	
	/**
	 * Kind 10 gives an insertion-ordered set, kind 11 a sorted map that allows concurrent access,
	 * and any other value an insertion-ordered map.
	 */
	override fun construct(): Any {
		return when (kind) {
			10 -> LinkedHashSet<Any>()
			11 -> ConcurrentSkipListMap<Any, Any>()
			else -> LinkedHashMap<Any, Any>()
		}
	}

	override fun reset() {}

	/**
	 * Returns null when config.initData is null and otherwise an error result with code 6001.
	 * getFlags makes the same check and reports it as 1 or 0.
	 */
	override fun dispatch(params: RequestParams, config: RequestConfig): ResultHolder? {
		return if (config.initData == null) null else ResponseWrapper(
			ErrorResponse(6001, NoOpTransformer())
		)
	}

	override fun bindLooper(looper: Looper, callback: ConnectionCallback) {}

	override fun parseConfig(settingsData: AppSettingsData, json: JSONObject): AppSettings {
		return createRetryPolicy(settingsData)
	}

	override fun stop() {}

	override fun destroy() {}


	override fun get(): Any {
		return when (kind) {
			0 -> ThreadPoolWrapper(2, Executors.newSingleThreadExecutor())
			6 -> "com.google.android.datatransport.events"
			else -> TransportFactory(0)
		}
	}

	override fun getResultCode(params: RequestParams, config: RequestConfig): ResultCode {
		return ResultCode.EMPTY
	}

	/**
	 * Rethrows the given exception, so this call never returns normally.
	 */
	override fun handleException(exception: WrappedException): Any {
		throw exception
	}

	override fun onRecording(callback: RecordingCallback) {}

	// Collapses repeated runs of frames; each run is kept at most ten times
	override fun trimRepeatedFrames(elements: Array<StackTraceElement>): Array<StackTraceElement> {
		val stackTrace = elements.toMutableList()
		val map = mutableMapOf<StackTraceElement, Int>()
		// cycleCount counts the passes of the current run and starts at 1 for the first pass. A
		// frame that does not continue a repeat resets it.
		var cycleCount = 1
		var writeIndex = 0
		val resultArray = stackTrace.toTypedArray()
		var i = 0
		while (i < stackTrace.size) {
			val element = stackTrace[i]
			val previousIndex = map[element]
			var matchedCycle = false
			var lastIndex = i
			if (previousIndex != null) {
				val cycleLength = i - previousIndex
				// Check whether the frames since the previous occurrence repeat right here
				if (i + cycleLength <= stackTrace.size) {
					var isMatch = true
					for (j in 0 until cycleLength) {
						if (stackTrace[previousIndex + j] != stackTrace[i + j]) {
							isMatch = false
							break
						}
					}
					if (isMatch) {
						matchedCycle = true
						val copyLength = i - previousIndex
						// Copies are made only while cycleCount is below 10. Twelve back-to-back
						// repeats of frames A B (24 frames) keep the first pair and nine copies,
						// 20 frames, and skip the last two pairs. A matched run is stepped over
						// through lastIndex whether it is copied or not.
						if (cycleCount < 10) {
							System.arraycopy(elements, i, resultArray, writeIndex, copyLength)
							writeIndex += copyLength
							cycleCount++
						}
						lastIndex = i + copyLength - 1
					}
				}
			}
			if (!matchedCycle) {
				resultArray[writeIndex++] = stackTrace[i]
				cycleCount = 1
			}
			// Only the first frame of a matched run gets its stored index updated, because i jumps
			// past the rest of the run.
			map[element] = i
			i = lastIndex + 1
		}
		// When no frame was dropped, the input array itself is returned rather than a copy.
		return resultArray.copyOfRange(0, writeIndex).takeIf { writeIndex < stackTrace.size } ?: elements
	}

	@Suppress("DEPRECATION")
	override fun applyPadding(view: View, insets: WindowInsetsCompat, padding: ViewPaddingState): WindowInsetsCompat {
		padding.bottom += insets.systemWindowInsetBottom

		// Left and right insets map to start and end by layout direction, so in RTL with left 0
		// and right 24 the start grows by 24. The insets are added to the padding values, so the
		// state holds their sum across calls.
		val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
		val left = insets.systemWindowInsetLeft
		val right = insets.systemWindowInsetRight
		padding.start += if (isRtl) right else left
		padding.end += if (isRtl) left else right

		view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)

		return insets
	}


	override fun getFlags(config: RequestConfig): Int {
		return if (config.initData != null) 1 else 0
	}



	fun createReference(owner: LayoutBinding, queue: ReferenceQueue<*>): WeakListener {
		return WeakPropertyListener(owner, queue).reference
	}
	



	override fun createFactory(): Any {
		return ProviderFactory()
	}

	override fun createResult(id: Int, type: Int): ExtractorResult {
		return ByteRecorder()
	}
}
