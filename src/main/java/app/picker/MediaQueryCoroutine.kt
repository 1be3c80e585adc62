/*
 * Queries media for the picker view model on the IO dispatcher, setting the loading flag around
 * the query and emitting the result. The column projection adds duration only in video mode.
 */
package app.picker

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaQueryCoroutine(private val loader:MediaPickerViewModel) : LaunchedTask() {

    constructor(loader: MediaPickerViewModel, completion: Continuation<*>?) : this(loader)

    override suspend fun runTask(): Any? = invoke()

    suspend operator fun invoke():Any?  {
        loader.mutableLoading.emit(true)
        val proj:Array<String> = if (loader.video) arrayOf("_id", "_display_name", "bucket_display_name", "bucket_id", "width", "height", "mime_type", "duration")
        else arrayOf("_id", "_display_name", "bucket_display_name", "bucket_id", "width", "height", "mime_type");
        val result = withContext(Dispatchers.IO, LoadMediaQueryCoroutine(loader, proj, null) as suspend CoroutineScope.() -> Any?);
        // Loading is cleared before the result is emitted.
        loader.mutableLoading.emit(false)
        loader.mutableMedia.emit(result)
        return Unit
    }
}
