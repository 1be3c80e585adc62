package app.picker

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment

internal suspend fun collectAlbums(
  fragment: MediaPickerBucketFragment,
) {
  // collectLatest cancels the updater's work on a value when a newer loading value arrives.
  fragment.viewModel.loading.collectLatest(
    ProgressVisibilityUpdater(
      fragment, null
    ) as suspend (Any?) -> Unit
  )
}

/** Launched by the bucket screen: shows the progress bar while the gallery loads. */
class CollectAlbumsCoroutine(private val fragment: MediaPickerBucketFragment, completion: Continuation<*>?) : LaunchedTask() {
  override suspend fun runTask(): Any? = collectAlbums(fragment)
}
