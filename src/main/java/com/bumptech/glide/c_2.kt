package com.bumptech.glide

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * The app's log lines and its one-step DataStore edit. Kotlin code also names it `c`.
 */
object c_2 {
    /** Debug log: the message first, then the tag. */
    @JvmStatic
    fun q(message: String, tag: String) {
        Log.d(tag, message)
    }

    /** Error log of a caught exception: tag, where it happened, the exception. */
    @JvmStatic
    fun r(tag: String, message: String, e: Throwable) {
        Log.e(tag, message, e)
    }

    /** Applies transform to the store's preferences in one atomic edit. */
    suspend fun l(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences =
        store.edit(transform)
}

typealias c = c_2
