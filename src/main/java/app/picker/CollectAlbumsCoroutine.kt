package app.picker

import kotlinx.coroutines.flow.collectLatest
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment

internal suspend fun collectAlbums(
  viewModel: MediaPickerBucketFragment,
) {
  // collectLatest cancels the updater's work on a value when a newer loading value arrives.
  viewModel.viewModel.loading.collectLatest(
    ProgressVisibilityUpdater(
      viewModel
    )
  )
}
