package app.picker

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment

internal suspend fun reloadBuckets(
  fragment: MediaPickerBucketFragment,
) {
  // This is set before the 200 ms delay. If the delay is cancelled, the reselect never runs.
  fragment.initialLoadDone = true
  delay(200L)
  fragment.reselectSystemPicker()
}

/** Launched by the bucket screen when it opens with reloadBuckets: asks again for partial access. */
class ReloadBucketsCoroutine(private val fragment: MediaPickerBucketFragment, completion: Continuation<*>?) : LaunchedTask() {
  override suspend fun runTask(): Any? = reloadBuckets(fragment)
}
