package app.picker

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment

internal suspend fun collectBuckets(
  fragment: MediaPickerBucketFragment,
) {
  // collectLatest cancels the loader's work on a value when a newer media value arrives.
  fragment.viewModel.media.collectLatest(BucketDataLoader(fragment, null) as suspend (Any?) -> Unit)
}

/** Launched by the bucket screen: shows each new grouping of the gallery. */
class CollectBucketsCoroutine(private val fragment: MediaPickerBucketFragment, completion: Continuation<*>?) : LaunchedTask() {
  override suspend fun runTask(): Any? = collectBuckets(fragment)
}
