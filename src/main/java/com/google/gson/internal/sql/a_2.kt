package com.google.gson.internal.sql

import android.database.Cursor
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * The short names Java and Kotlin callers reach the helpers in AppUtilsKt.kt by; Kotlin code also
 * names it `a`, and calls `t` on its own.
 */
object a_2 {
    @JvmStatic
    fun m(msTag: String?): Boolean = isUniversalAdEnabled(msTag)

    @JvmStatic
    fun g(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    @Throws(IOException::class)
    fun h(cipherMode: Int, inputStream: InputStream, outputStream: OutputStream) = desCrypt(cipherMode, inputStream, outputStream)

    @JvmStatic
    fun j(c: Cursor, name: String): Int = findColumnIndexOrThrow(c, name)

    @JvmStatic
    fun l(fileName: String?): Boolean = fileExists(fileName)

    @JvmStatic
    fun x(value: Any?) = throwOnFailure(value)

    @JvmStatic
    fun d(exception: Throwable): Any = failure(exception)

    suspend fun f(duration: Long, block: suspend () -> Unit) = awaitMinimumDelay(duration, block)

    suspend fun t(block: suspend () -> Unit, errorHandler: ((Exception) -> Unit)?) = tryCallWithErrorHandler(block, errorHandler)

    suspend fun <T> u(tag: String?, block: suspend () -> T): T? = safeSuspendCall(tag, block)
}

typealias a = a_2

suspend fun t(block: suspend () -> Unit, errorHandler: ((Exception) -> Unit)?) = tryCallWithErrorHandler(block, errorHandler)
