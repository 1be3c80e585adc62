/*
 * Decides how the bucket screen gets media access: it checks the media permissions that fit the
 * running Android version, requests missing ones through an activity-result launcher, and opens
 * the system photo picker when access is refused. Outcomes reach the caller only through the three
 * constructor callbacks. Each launcher request is wrapped in suspendCoroutine inside
 * fragment.lifecycleScope, with its continuation stored in a public callback field, so the
 * coroutine waits until that continuation is resumed. checkMediaPermissions may show a rationale
 * dialog first, while navigateToPicker goes straight to the checks.
 */
package app.picker

import androidx.datastore.preferences.core.edit
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads.AdProviders
import androidx.core.content.ContextCompat
import app.dialog.PermissionDialog
import app.fragment.BaseFragmentHost
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import master.app.photo.vault.R
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings

class PickerRouterHelper(
    private val fragment: BaseFragmentHost,
    private val videoOnly: Boolean,
    private val onGranted: () -> Unit,
    private val onPartialResult: (Boolean) -> Unit,
    private val onPickedUris: (List<Uri>) -> Unit
) {


    /**
     * Both launchers are registered at construction, so the helper must be built before the
     * fragment reaches STARTED; registering later throws.
     */
    private val permissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ResultCallback(this, 0))

    /**
     * Each requestPermissions call replaces this field, so only the latest pending request can be
     * resumed through it.
     */
    @JvmField var permissionCallback: ResultContinuationCallback? = null

    private val pickerLauncher = fragment.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), ResultCallback(this, 1))

    /**
     * Replaced on every gotoSystemPhotoPicker call, like permissionCallback.
     */
    @JvmField var pickerCallback: ResultContinuationCallback? = null

    /**
     * Launches its own coroutine, so callers return at once; onPickedUris runs only after the
     * stored continuation is resumed, and never if the scope is cancelled first.
     */
    private fun gotoSystemPhotoPicker() {
        Log.d("PickerRouterHelper", "gotoSystemPhotoPicker")

        fragment.lifecycleScope.launch {
            // The callback is stored before launch, so it is already in place when the result
            // arrives.
            val uris = suspendCoroutine<List<Uri>> { cont ->
                pickerCallback = ResultContinuationCallback(cont, 0)
                val mediaType = if (videoOnly) ActivityResultContracts.PickVisualMedia.VideoOnly else ActivityResultContracts.PickVisualMedia.ImageOnly
                val request = PickVisualMediaRequest(mediaType)
                pickerLauncher.launch(request)
            }
            Log.d("PickerRouterHelper", "picked uris: $uris")
            onPickedUris(uris)
        }
    }

    /**
     * Suspends until the continuation in permissionCallback is resumed, and returns the grant map
     * it is resumed with.
     */
    private suspend fun requestPermissions(permissions: Array<String>): Map<String, Boolean> {
        return suspendCoroutine { cont ->
            permissionCallback = ResultContinuationCallback(cont, 1)
            permissionLauncher.launch(permissions)
        }
    }

    fun navigateToPicker() {
        val sdkInt = Build.VERSION.SDK_INT
        // Android 14 and up allows full access to one media type or partial access through
        // READ_MEDIA_VISUAL_USER_SELECTED.
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Log.d("PickerRouterHelper", "navigateToPicker34")
            val permission =
                if (videoOnly) "android.permission.READ_MEDIA_VIDEO" else "android.permission.READ_MEDIA_IMAGES"

            // appContext must already be set, or the !! throws.
            val isGranted = ContextCompat.checkSelfPermission(VaultSettings.appContext!!, permission) == PackageManager.PERMISSION_GRANTED

            val isPartialGranted =
                ContextCompat.checkSelfPermission(VaultSettings.appContext!!, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED
            Log.d("PickerRouterHelper", "isGranted:$isGranted partial:$isPartialGranted ")

            if (isGranted) {
                onGranted()
                return
            }

            fragment.lifecycleScope.launch {
                val userRequestCount =
                    VaultSettings.readSetting(VaultSettings.defaultStore, PreferenceKeys.userPermissionRequestCountKey, 0)

                // After two earlier requests, an existing partial grant is accepted without asking
                // again: a stored count of 2 with partial access calls onPartialResult(true) and
                // leaves the count unchanged, while a fresh partial grant below passes false.
                if (userRequestCount >= 2 && isPartialGranted) {
                    Log.d("PickerRouterHelper", "userRequestCount >= 2 && partialGrant")
                    onPartialResult(true)
                    return@launch
                }

                val permission =
                    if (videoOnly) arrayOf(
                        "android.permission.READ_MEDIA_VIDEO"
                    ) else arrayOf(
                        "android.permission.READ_MEDIA_IMAGES",
                    )

                // The user-selected permission is added, so the request always has two entries
                // here.
                val finalPermissions = permission + arrayOf(
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                )

                val results = requestPermissions(finalPermissions)

                // Full access wins over partial: if both keys come back true, only onGranted runs.
                when {
                    results["android.permission.READ_MEDIA_IMAGES"] == true ||
                            results["android.permission.READ_MEDIA_VIDEO"] == true -> {
                        Log.d(
                            "PickerRouterHelper",
                            "permission granted"
                        )
                        onGranted()
                    }

                    results["android.permission.READ_MEDIA_VISUAL_USER_SELECTED"] == true -> {
                        Log.d(
                            "PickerRouterHelper",
                            "partial permission granted"
                        )
                        onPartialResult(false)
                    }

                    else -> {
                        Log.d(
                            "PickerRouterHelper",
                            "permission not granted"
                        )

                        gotoSystemPhotoPicker()
                    }
                }
                // The counter rises after every request on this branch, whatever the outcome, so
                // the third visit with partial access skips the prompt; gotoSystemPhotoPicker does
                // not delay this write because it launches its own coroutine.
                VaultSettings.defaultStore.edit { prefs ->
                    prefs[PreferenceKeys.userPermissionRequestCountKey] = userRequestCount + 1
                }

                results.forEach { (permission, permissionGranted) ->
                    Log.d(
                        "PickerRouterHelper",
                        "permission $permission is $permissionGranted"
                    )
                }
            }
        } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 both image and video permissions are needed regardless of videoOnly,
            // and anything less than both counts as refused.
            Log.d("PickerRouterHelper", "navigateToPicker33")

            val permissions = arrayOf(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO"
            )

            val allGranted = permissions.all {
                ContextCompat.checkSelfPermission(VaultSettings.appContext!!, it) == PackageManager.PERMISSION_GRANTED
            }

            Log.d("PickerRouterHelper", "isGranted $allGranted")

            if (allGranted) {
                onGranted()
                return
            }

            fragment.lifecycleScope.launch {
                val results = requestPermissions(permissions)
                // An interrupted request answers with an empty map: that grants nothing.
                if (results.isNotEmpty() && results.values.all { it }) {
                    app.util.AppLog.d(
                        "permission granted",
                        "PickerRouterHelper"
                    )
                    onGranted()
                } else {
                    gotoSystemPhotoPicker()
                }
            }
        } else {
            // Below Android 13 there is no partial path, so refusing the storage pair leads
            // straight to the system picker.
            val permissions = arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )

            val allGranted = permissions.all {
                ContextCompat.checkSelfPermission(VaultSettings.appContext!!, it) == PackageManager.PERMISSION_GRANTED
            }

            if (allGranted) {
                onGranted()
                return
            }

            fragment.lifecycleScope.launch {
                val result = requestPermissions(permissions)

                if (result.isNotEmpty() && result.values.all { it }) {
                    onGranted()
                } else {
                    gotoSystemPhotoPicker()
                }
            }
        }
    }

    /**
     * Runs in a coroutine because the shown flag is read from DataStore before choosing between
     * the dialog and navigateToPicker.
     */
    fun checkMediaPermissions() {
        fragment.lifecycleScope.launch {

            // A single permission is probed for the rationale check: images from Android 13, read
            // storage from Android 11, write storage from Android 6; below that, runtime
            // permissions do not exist, so null skips the check.
            val storagePermission = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> "android.permission.READ_MEDIA_IMAGES"
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> "android.permission.READ_EXTERNAL_STORAGE"
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> "android.permission.WRITE_EXTERNAL_STORAGE"
                else -> null
            }

            // When a rationale is due and the stored flag is set, show the settings dialog instead
            if (storagePermission != null && fragment.shouldShowRequestPermissionRationale(storagePermission)
            ) {
                // The dialog appears only when the stored flag is already true; otherwise the
                // normal request flow runs.
                val isShown = VaultSettings.readSetting(VaultSettings.defaultStore, PreferenceKeys.customPermissionGrantDialogShownKey, false)
                if(isShown){
                    showPermissionRationale()
                }else{
                    navigateToPicker()
                }
            }else{
                navigateToPicker()
            }


        }
    }


    /**
     * The flag is written before the dialog is built; requireContext throws if the fragment is no
     * longer attached.
     */
    private suspend fun showPermissionRationale() {
        VaultSettings.defaultStore.edit { prefs ->
            prefs[PreferenceKeys.customPermissionGrantDialogShownKey] = true
        }
        val context = fragment.requireContext()

        val title = context.getString(R.string.permission_required)
        val description = context.getString(R.string.vault_permissions_message)
        val settings = context.getString(R.string.vault_setting)
        val exit = context.getString(R.string.vault_exit)

        // Confirming re-enters navigateToPicker, which checks and requests again.
        val dialog = PermissionDialog(
            context = context,
            title = title,
            description = description,
            vaultDarkTheme = false,
            cancelText = settings,
            confirmText = exit,
            onCancel = AdProviders(7),
            onConfirm = { navigateToPicker() }
        )

        dialog.show()
    }

    companion object {
        /** The rationale dialog for the decompiled continuation that resumes it. */
        @JvmStatic
        suspend fun showPermissionRationale(helper: PickerRouterHelper) = helper.showPermissionRationale()
    }
}
