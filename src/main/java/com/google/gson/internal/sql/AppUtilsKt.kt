/*
 * Gathers unrelated top-level helpers: Room-style cursor column lookup, stream copying and DES
 * stream encryption, a lenient "%s" formatter, coroutine helpers for delays, error capture and
 * producer close, an ad-gating check against stored timestamps and remote settings,
 * transport-stream clock reading, and subtitle cue text sizing. Most functions stand alone, but
 * findColumnIndexOrThrow builds on findColumnIndex, desCrypt on copy, and formatTemplate on
 * lenientToString, while failure pairs with throwOnFailure. Several read shared state from the
 * settings object imported as AppGlobals, whose appContext must be set before dpToPx or
 * isUniversalAdEnabled runs.
 */
@file:JvmName("AppUtilsKt")

package com.google.gson.internal.sql

import com.google.android.exoplayer2.util.ParsableByteArray
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import app.util.SharedPrefs
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ParserException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.util.ArrayList
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.Okio
import okio.BufferedSource
import vault.screen.VaultSettings as AppGlobals

/**
 * Returns the raw encoded duration value: nanoseconds shifted left by one, or,
 * when out of the nanosecond range, milliseconds shifted left by one plus one.
 */
fun durationOf(i: Int, unit: DurationUnit): Long {
    // Units up to SECONDS always take the nanosecond path, e.g. 5 MILLISECONDS becomes 5_000_000
    // ns, encoded as 10_000_000 with the low bit clear.
    return if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
        DurationUnit.NANOSECONDS.toTimeUnit().convert(i.toLong(), unit.toTimeUnit()) shl 1
    } else {
        val nanoseconds = DurationUnit.NANOSECONDS
        // For larger units the nanosecond limit is converted into the unit, so only values inside
        // that range are converted to nanoseconds.
        val maxInUnit: Long = unit.toTimeUnit().convert(4611686018426999999L, nanoseconds.toTimeUnit())
        val value: Long = i.toLong()
        if (-maxInUnit <= value && value <= maxInUnit) {
            nanoseconds.toTimeUnit().convert(value, unit.toTimeUnit()) shl 1
        } else {
            // Out-of-range values fall back to milliseconds, clamped to the given bounds before
            // shifting, and get the low bit set to mark the millisecond form.
            val millis: Long = DurationUnit.MILLISECONDS.toTimeUnit().convert(value, unit.toTimeUnit())
                .coerceIn(-4611686018427387903L, 4611686018427387903L)
            (millis shl 1) + 1L
        }
    }
}

suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // Only the producer coroutine itself may wait, because its Job must be this scope.
    if (kotlin.coroutines.coroutineContext[Job] !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        // Suspends until the channel is closed; cancellation of the waiting coroutine also ends
        // the wait.
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Runs the cleanup whether the channel closed normally or the wait was cancelled.
        block()
    }
}

fun okio.Source.buffer(): BufferedSource = Okio.buffer(this)

/**
 * Tries the exact name first, then the backtick-quoted name, then a suffix scan on older
 * platforms.
 */
fun findColumnIndex(c: Cursor, name: String): Int {
    val directIndex = c.getColumnIndex(name)
    if (directIndex >= 0) return directIndex
    val quotedIndex = c.getColumnIndex("`$name`")
    if (quotedIndex >= 0) return quotedIndex
    // On API 25 and lower, columns may come back prefixed with a table name, so "id" matches
    // "users.id" or "`users.id`". The length check requires at least two more characters than the
    // name.
    if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
        val columnNames: Array<String> = c.columnNames
        val suffix = ".$name"
        val quotedSuffix = ".$name`"
        for ((index, columnName: String) in columnNames.withIndex()) {
            if (
                (columnName.length >= name.length + 2 && (columnName.endsWith(suffix, false) || (columnName.get(0) == '`' && columnName.endsWith(quotedSuffix, false))))
            ) {
                return index
            }
        }
    }
    // Returns -1 when nothing matches, including for an empty name on the suffix path.
    return -1
}

@Throws(IOException::class)
fun copy(input: InputStream, output: OutputStream) {
    // Copies in 4096-byte chunks and flushes only after end of stream.
    try {
        val buffer = ByteArray(4096)
        while (true) {
            val read: Int = input.read(buffer)
            if (read != -1) {
                output.write(buffer, 0, read)
            } else {
                output.flush()
                return
            }
        }
    } finally {
        // Both streams are closed even if reading or writing throws, the output first.
        output.close()
        input.close()
    }
}

fun findColumnIndexOrThrow(c: Cursor, name: String): Int {
    val index = findColumnIndex(c, name)
    if (index >= 0) return index
    // The list of available columns is only for the error message. If reading the names fails, it
    // becomes "unknown" rather than hiding the original error.
    val availableColumns: String = try {
        val columnNames: Array<String> = c.columnNames
        val sb = StringBuilder()
        sb.append("")
        var count = 0
        for (element: String in columnNames) {
            if (++count > 1) sb.append(", ")
            sb.append(element)
        }
        sb.append("")
        sb.toString()
    } catch (e: Exception) {
        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
        "unknown"
    }
    throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
}

fun AssertionError.isGetsockNameFailure(): Boolean {
    // True only when a cause is attached and the message contains the socket-name failure text.
    return cause != null && message?.let { it.contains("getsockname failed") } ?: false
}

fun fileExists(fileName: String?): Boolean = if (fileName == null) false else File(fileName).exists()

@Suppress("ktlint:standard:comment-spacing")
fun isUniversalAdEnabled(msTag: String?): Boolean {
    // The function returns false as soon as AppGlobals.isFreeVersion is true.
    if (AppGlobals.isFreeVersion) {
        Log.d(
            msTag, "[isUniversalAdEnable] isVip ${AppGlobals.isFreeVersion}, return"
        )

        return false
    }

    val adDelayHour = AppGlobals.getFirebaseInstance().getLong("AD_DELAY_HOUR")
    // A remote setting of 2 hours gives 7,200,000 ms. Ads stay off until that much time has passed
    // since lastCheckTime.
    val adDelayMillis = adDelayHour * 3600000L
    if (System.currentTimeMillis() - AppGlobals.lastCheckTime < adDelayMillis) {
        Log.d(
            msTag,
            "[isUniversalAdEnable] isAdShouldDelay ${(System.currentTimeMillis() - AppGlobals.lastCheckTime) / 60000L} <${adDelayMillis / 60000L}>, return"
        )

        return false
    }

    val lastClickTimestamp: Long =
        (SharedPrefs.get(AppGlobals.appContext!!, "last_click_ad_timestamp", 0L) as Number).toLong()
    // A stored 0 means no recorded click, so the ad is allowed.
    if (lastClickTimestamp != 0L) {
        val currentTimeMillis = System.currentTimeMillis()

        // A click timestamp in the future is reset to now and the ad is refused this time.
        if (lastClickTimestamp > currentTimeMillis) {
            SharedPrefs.put(AppGlobals.appContext!!, Pair("last_click_ad_timestamp", currentTimeMillis))
        } else if (currentTimeMillis - lastClickTimestamp >= AppGlobals.getFirebaseInstance().getLong("AD_CLICK_INTERVAL_MINUTE").times(
                60000L
            )
        ) {
            return true
        }
        Log.d(msTag, "[isUniversalAdEnable] isAdClickDelayTrigger, return")
        return false
    }

    return true
}

@Throws(ParserException::class)
fun check(message: String?, condition: Boolean) {
    if (!condition) {
        // Failed conditions are reported as a malformed-container parse error with no cause.
        throw ParserException.createForMalformedContainer(message, null)
    }
}

fun formatTemplate(template: String, vararg args: Any?): String {
    @Suppress("UNCHECKED_CAST")
    val templateArgs = args as Array<Any?>
    for (index in templateArgs.indices) {
        templateArgs[index] = lenientToString(templateArgs[index])
    }
    val builder = StringBuilder(template.length + 16 * templateArgs.size)
    var templateStart = 0
    var i = 0
    // Fills "%s" placeholders left to right until the arguments or placeholders run out. Other
    // percent sequences are copied unchanged.
    while (i < templateArgs.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(templateArgs[i])
        templateStart = placeholderStart + 2
        i++
    }
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < templateArgs.size) {
        builder.append(" [")
        builder.append(templateArgs[i++])
        while (i < templateArgs.size) {
            builder.append(", ")
            builder.append(templateArgs[i++])
        }
        builder.append(']')
    }
    return builder.toString()
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun failure(exception: Throwable): Any {
    // Wraps the exception in Kotlin's internal Result failure form. throwOnFailure unwraps it
    // again.
    return createFailure(exception)
}

private fun lenientToString(o: Any?): String {
    if (o == null) return "null"
    return try {
        o.toString()
    } catch (e: Exception) {
        // If toString throws, falls back to class name, '@' and the identity hash in hex, logs a
        // warning, and returns a marker naming the exception class.
        val objectToString: String =
            o.javaClass.name
                .toString() + '@'.toString() + Integer.toHexString(System.identityHashCode(o))
        Logger.getLogger("com.google.common.base.Strings").log(
            Level.WARNING, "Exception during lenientFormat for $objectToString", e
        )
        "<$objectToString threw ${e.javaClass.name}>"
    }
}

// Walks up the parent chain of the view when the connection has no hint text.
fun walkParents(initialConnection: InputConnection?, info: EditorInfo, view: View) {
    if (initialConnection == null) {
        return
    }

    if (info.hintText != null) {
        return
    }

    var currentParent: ViewParent? = view.parent
    // Climbs until a parent is not a View, which stops the loop at the top of the view tree.
    while (currentParent is View) {
        currentParent = (currentParent as View).parent
    }
}

fun AnimatorSet.playTogetherWithDelay(animations: ArrayList<Animator>) {
    var totalDuration = 0L
    // The set's length is the latest end time, so child delays 100+300 and 0+200 give 400 ms. Null
    // entries throw.
    animations.forEach { animator: Animator? ->
        val end = animator!!.startDelay.plus(animator.duration)
        totalDuration = maxOf(totalDuration, end)
    }
    val timeAnimator = ValueAnimator.ofInt(0, 0).apply {
        duration = totalDuration
    }
    // A 0-to-0 animator with that duration is placed first in the caller's list, so the list
    // itself is changed.
    animations.add(0, timeAnimator)
    playTogether(animations as Collection<Animator?>)
}

// Reads the program clock reference of a transport stream packet, or C.TIME_UNSET if absent.
fun readPcrFromPacket(packetBuffer: ParsableByteArray, startOfPacket: Int, pcrPid: Int): Long {
    packetBuffer.setPosition(startOfPacket)
    // Five bytes are needed for the four-byte header plus the adaptation-field length byte.
    if (packetBuffer.bytesLeft() < 5) {
        return C.TIME_UNSET
    }
    val tsPacketHeader = packetBuffer.readInt()
    // A set transport-error bit means the packet is discarded.
    if ((tsPacketHeader and 0x800000) != 0) {
        return C.TIME_UNSET
    }
    // The 13-bit PID sits in bits 8 to 20 of the header.
    if (((tsPacketHeader and 0x1fff00) shr 8) != pcrPid) {
        return C.TIME_UNSET
    }
    // Requires an adaptation field of at least 7 bytes whose flags byte has the PCR flag set.
    if ((tsPacketHeader and 0x20) != 0 && packetBuffer.readUnsignedByte() >= 7 && packetBuffer.bytesLeft() >= 7 && (packetBuffer.readUnsignedByte() and 0x10) == 16) {
        val pcrBytes = ByteArray(6)
        packetBuffer.readBytes(pcrBytes, 0, 6)
        // Assembles the 33-bit clock base from the first 33 bits of the six bytes. The extension
        // bits are dropped.
        return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
            ((pcrBytes[1].toLong() and 0xffL) shl 17) or
            ((pcrBytes[2].toLong() and 0xffL) shl 9) or
            ((pcrBytes[3].toLong() and 0xffL) shl 1) or
            ((pcrBytes[4].toLong() and 0xffL) shr 7)
    }
    return C.TIME_UNSET
}

suspend fun awaitMinimumDelay(duration: Long, block: suspend () -> Unit) {
    val startTime = SystemClock.elapsedRealtime()
    block()
    val endTime = SystemClock.elapsedRealtime()
    val totalDuration = endTime - startTime
    // If the block took 120 ms of a 500 ms minimum, it then waits 380 ms. If the block throws, it
    // does not wait.
    if (totalDuration >= duration) {
        return
    } else {
        delay(duration - totalDuration)
    }
}

fun dpToPx(dp: Float): Float {
    // Multiplies by screen density, so 16 dp at density 2.0 is 32 px.
    return AppGlobals.appContext!!.resources.displayMetrics.density * dp
}

@Throws(IOException::class)
fun desCrypt(cipherMode: Int, inputStream: InputStream, outputStream: OutputStream) {
    val dESKeySpec = DESKeySpec("DES_KEY_PLACEHOLDER".toByteArray())
    val generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(dESKeySpec)
    val instance = Cipher.getInstance("DES")

    // Mode 1 encrypts while reading the input. Mode 2 decrypts while writing the output. Any other
    // mode does nothing and leaves both streams open.
    if (cipherMode == 0x1) {
        instance.init(Cipher.ENCRYPT_MODE, generateSecret)
        copy(CipherInputStream(inputStream, instance), outputStream)
    } else if (cipherMode == 0x2) {
        instance.init(Cipher.DECRYPT_MODE, generateSecret)
        // copy closes the cipher stream, which writes the final block before the output is closed.
        copy(inputStream, CipherOutputStream(outputStream, instance))
    }
}

fun Context.resolveThemeResourceId(attr: Int): Int {
    val styledAttributes = obtainStyledAttributes(
        android.R.style.Animation_Activity, intArrayOf(
            attr
        )
    )
    // Returns -1 when the attribute is not defined in the theme. The array is recycled before
    // returning.
    val resourceId = styledAttributes.getResourceId(0, -1)
    styledAttributes.recycle()
    return resourceId
}

suspend fun tryCallWithErrorHandler(
    block: suspend () -> Unit,
    errorHandler: ((Exception) -> Unit)?
) {
    try {
        block()
    } catch (e: Exception) {
        // Any Exception is caught. When no handler is given, it is silently dropped.
        errorHandler?.invoke(e)
    }
}

@Throws(IOException::class)
fun newSocketSink(socket: Socket): okio.Sink {

    // Wraps the socket's output as an okio sink, with IOException declared for callers.
    return Okio.sink(socket)
}

@Throws(IOException::class)
fun newSocketSource(socket: Socket): okio.Source {

    // Wraps the socket's input as an okio source, with IOException declared for callers.
    return Okio.source(socket)
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun throwOnFailure(value: Any?) {
    // Only the internal failure form produced by failure throws. Any other value passes through.
    if (value is Result.Failure) {
        throw value.exception
    }
}

fun clearSizeSpans(cueBuilder: Cue.Builder) {
    cueBuilder.apply {
        // Resets the explicit text size to unset before stripping span-based sizes.
        setTextSize(Cue.DIMEN_UNSET, Cue.TYPE_UNSET)

        if (text !is Spanned) {
            return
        }
        // Spanned text that cannot be changed is replaced by a SpannableString copy, so its spans
        // can be removed.
        if (text !is Spannable) {
            setText(SpannableString.valueOf(text))
        }
        val spannable = text as Spannable

        // Only absolute and relative size spans are removed. Other styling is kept.
        spannable.getSpans(0, spannable.length, Any::class.java)
            .forEach { span ->
                when (span) {
                    is AbsoluteSizeSpan -> {
                        spannable.removeSpan(span)
                    }

                    is RelativeSizeSpan -> {
                        spannable.removeSpan(span)
                    }
                }
            }
    }
}

fun scaleFontSize(fontSize: Float, unit: Int, rawViewHeight: Int, viewHeightMinusPadding: Int): Float {
    return if (fontSize != Cue.DIMEN_UNSET) {
        // Fractional sizes scale by view height, so 0.05 with 600 px after padding gives 30.
        // Absolute sizes are used as they are.
        val scaleFactor = when (unit) {
            Cue.TEXT_SIZE_TYPE_FRACTIONAL -> viewHeightMinusPadding.toFloat()
            Cue.TEXT_SIZE_TYPE_FRACTIONAL_IGNORE_PADDING -> rawViewHeight.toFloat()
            Cue.TEXT_SIZE_TYPE_ABSOLUTE -> 1f
            else -> return Cue.DIMEN_UNSET
        }
        fontSize * scaleFactor
    } else {
        Cue.DIMEN_UNSET
    }
}

suspend fun <T> safeSuspendCall(tag: String?, block: suspend () -> T): T? {
    try {
        return block()
    } catch (e: Exception) {
        // Logs only when a tag is given. The result is null both on failure and when the block
        // itself returns null.
        if (tag != null) {
            Log.e(tag, "<safeSuspendBlock>", e)
        }
    }
    return null
}
