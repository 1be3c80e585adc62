package app.picker

import kotlinx.coroutines.delay
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment

internal suspend fun reloadBuckets(
  viewModel: MediaPickerBucketFragment,
) {
  // This is set before the 200 ms delay. If the delay is cancelled, the reselect never runs.
  viewModel.initialLoadDone = true
  delay(200L)
  viewModel.reselectSystemPicker()
}
