package app.picker

import kotlinx.coroutines.flow.collectLatest
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment

internal suspend fun collectBuckets(
  viewModel: MediaPickerBucketFragment,
) {
  // collectLatest cancels the loader's work on a value when a newer media value arrives.
  viewModel.viewModel.media.collectLatest(BucketDataLoader(viewModel))
}
