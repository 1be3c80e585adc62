package permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks a fragment's user for one runtime permission, by default the storage write access the
 * picker needs below API 30 to delete the originals: [onGranted] runs when it is held or given,
 * [onRationale] when the system wants it explained first (the explanation then launches the
 * request through [requestPermissionLauncher]), [onDenied] when the request is refused. The
 * launcher is registered when the requester is built, so build it in onCreate.
 */
class PermissionRequester(
    private val fragment: Fragment,
    private val onGranted: Function0<*>,
    private val onRationale: Function0<*>,
    private val onDenied: Function0<*>,
    @JvmField val permission: String = Manifest.permission.WRITE_EXTERNAL_STORAGE,
) {
    @JvmField
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onGranted() else onDenied()
        }

    fun requestStoragePermission() {
        when {
            ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED -> onGranted()
            fragment.shouldShowRequestPermissionRationale(permission) -> onRationale()
            else -> requestPermissionLauncher.launch(permission)
        }
    }
}
