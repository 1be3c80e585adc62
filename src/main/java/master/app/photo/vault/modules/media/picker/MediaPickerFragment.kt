/*
 * Shows one album's media as a three-column grid the user selects from, and hands the follow-up
 * work to ActionClickListener and MediaPickerAction. The items come from the navigation arguments,
 * and the adapter reports each selection change to onItemClick, which updates the confirm button
 * and passes the set to PickResultHandler. On Android 11 and above an intent-sender launcher is
 * registered, and its result checks both media read permissions, then either shows a dialog
 * leading to app settings or runs action 1. doFakeLoading holds its caller back while
 * CloudRepositoryHelper reports adLoaded with an adLoadedTime under two minutes old.
 */
package master.app.photo.vault.modules.media.picker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppLog
import vault.screen.BaseFragment
import core.RemoteSettings
import viewbinding.MediaPickerBinding
import app.dialog.PermissionDialog
import repository.CloudRepositoryHelper
import kotlinx.coroutines.delay
import master.app.photo.vault.R
import app.vault.databinding.AlbumItemBinding
import album.PickResultHandler
import app.picker.ActionClickListener
import app.picker.MediaAdapter
import app.picker.MediaPickerAction
import app.picker.MediaPickerFragmentArgs
import androidx.viewbinding.ViewBindings
class MediaPickerFragment : BaseFragment() {
    /**
     * Created on first use and kept for the fragment's life; each onCreateView gives it the items
     * again and attaches it to the new RecyclerView. The JvmName renames the generated getter,
     * which would otherwise clash on the JVM with the public getAdapter below.
     */
    @get:JvmName("getMediaAdapter") private val adapter: MediaAdapter by lazy { MediaAdapter() }
    @JvmField var binding: MediaPickerBinding? = null
    private val fragmentArgs: MediaPickerFragmentArgs by navArgs()
    /**
     * lateinit and set in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionRequester: AlbumItemBinding
    /**
     * Stays null below Android 11, where no launcher is registered.
     */
    @JvmField var mediaPickerLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.media_picker, container, false)

        // Every view of the layout is required; the first missing one is reported by its id
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val confirmBtn = ViewBindings.findChildViewById<TextView>(view, R.id.confirm_btn)
            ?: missingView(R.id.confirm_btn)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerview)
            ?: missingView(R.id.recyclerview)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        binding = MediaPickerBinding(view as ConstraintLayout, confirmBtn, recyclerView, toolbar)
        adapter.items = fragmentArgs.data
        recyclerView.adapter = adapter
        // Three items per row.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        // Tells the RecyclerView that item changes do not change its own size, so it can skip
        // measuring itself again.
        recyclerView.setHasFixedSize(true)
        adapter.listener = this::onItemClick
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            // Back pops the stack down to mainMenuFragment and keeps it (inclusive is false),
            // rather than going up one step.
            findNavController().popBackStack(R.id.mainMenuFragment, false)
        }
        // Takes the album name from the first item, so an empty list in the arguments makes this
        // index throw.
        toolbar.title = fragmentArgs.data[0].bucketName
        // A tap with nothing selected does nothing, even if the button is still enabled because no
        // item has been clicked yet.
        confirmBtn.setOnClickListener {
            val mediaItem = adapter.getSelectedItems()
            if (mediaItem.isNotEmpty()) {
                ActionClickListener(this, 0).onClick(it)
            }
        }

        // The launcher is registered only on API 30 (Android 11) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mediaPickerLauncher = registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult(),
            ) {
                // Both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted, and lacking either
                // one leads to the settings dialog.
                val isReadImagesGranted =
                    ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                val isReadVideoGranted =
                    ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                if (!isReadImagesGranted || !isReadVideoGranted) {
                    showPermissionDialog()
                }
                // Otherwise, the originals handled, the picker closes back to the folder.
                else MediaPickerAction(this, 1).invoke()
            }
        }
        return view
    }

    private fun onItemClick(selectedItems: Set<LocalMediaData>) {
        // The button follows the selection and is enabled only while at least one item is picked.
        binding?.confirmBtn?.isEnabled = selectedItems.isNotEmpty()
        PickResultHandler(1, this, MediaPickerFragment::class.java, "onSelectionChanged", "onSelectionChanged(Ljava/util/Set;)V", 0, 4)
            .invoke(selectedItems)
    }

    /** The adapter, for the picker's actions. */
    fun getAdapter(): MediaAdapter = adapter

    /** The navigation arguments: the album's items and the folder they are imported into. */
    fun getArgs(): MediaPickerFragmentArgs = fragmentArgs

    /**
     * After an import: offers to delete the imported items from the phone's gallery (action 2) or
     * to keep them and go back to the folder (action 1).
     */
    fun offerDeleteOriginals() {
        PermissionDialog(
            requireContext(),
            getString(R.string.delete_originals_title),
            getString(R.string.delete_originals_message),
            false,
            getString(R.string.keep_originals),
            getString(R.string.confirm_delete),
            MediaPickerAction(this, 1),
            MediaPickerAction(this, 2),
        ).apply { setCancelable(false) }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    /**
     * True from onPause until the next onResume.
     */
    var isPaused:Boolean=false
    override fun onPause() {
        super.onPause()
        isPaused=true
    }
    override fun onResume() {
        super.onResume()
        isPaused=false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("MediaPickerFragment", "onCreate")
        initStates()
        // Built in onCreate, so it exists once per fragment instance, before any view is made, and
        // before any caller needs it.
        permissionRequester = AlbumItemBinding(
            this,
            MediaPickerAction(this, 3),
            MediaPickerAction(this, 4),
            MediaPickerAction(this, 5),
        )
    }

    /**
     * Neither back nor an outside touch closes the dialog. Its onConfirm handler opens this app's
     * details screen in system settings, and its onCancel handler navigates up.
     */
    private fun showPermissionDialog() {
        PermissionDialog(
            requireContext(),
            getString(R.string.permission_request_title),
            getString(R.string.permission_request_message),
            true,
            confirmText = getString(R.string.dialog_btn_setting),
            onConfirm = {
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null),
                    ),
                )
            },
            onCancel = { findNavController().navigateUp() },
        ).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.show()
    }

    // Keeps the picker waiting while an interstitial ad that started loading less than two minutes ago is still loading
    suspend fun doFakeLoading(startTime: Long) {
        AppLog.d("[doFakeLoading] try fake loading, used [${SystemClock.elapsedRealtime() - startTime}]", "interstitial")
        // Returns at once unless adLoaded is true and adLoadedTime, compared with elapsedRealtime,
        // is less than 120,000 ms ago.
        if (!CloudRepositoryHelper.adLoaded || (SystemClock.elapsedRealtime() - CloudRepositoryHelper.adLoadedTime) >= 120000L) {
            AppLog.d("[doFakeLoading] not loading, return", "interstitial")
            return
        } else {
            // The total wait comes from remote settings and is measured from startTime; a value of
            // 0 turns the wait off.
            val fakeDelayDuration = RemoteSettings.getInstance().getLong("PICKER_LOAD_FAKE_LOADING_DURATION")
            if (fakeDelayDuration == 0L) {
                AppLog.d("[doFakeLoading] fakeDelayDuration is 0, return", "interstitial")
            } else {
                // Time already spent counts against the wait. For example, a 3,000 ms setting with
                // startTime 1,200 ms ago leaves 1,800 ms.
                var delayDurationLeft = fakeDelayDuration - (SystemClock.elapsedRealtime() - startTime)
                if (delayDurationLeft <= 0) {
                    AppLog.d("[doFakeLoading] delayDurationLeft[$delayDurationLeft] is less than 0 , return", "interstitial")
                } else {
                    // Checks every 100 ms, so 1,800 ms left gives about 18 rounds. The loop ends
                    // early once adLoaded clears or adLoadedTime passes two minutes, and otherwise
                    // ends within one step of the setting. Because delay is cancellable,
                    // cancelling the caller's coroutine also ends the wait.
                    while (delayDurationLeft > 0 && CloudRepositoryHelper.adLoaded && (SystemClock.elapsedRealtime() - CloudRepositoryHelper.adLoadedTime) < 120000L
                    )
                    {
                        delay(100)
                        delayDurationLeft = fakeDelayDuration - (SystemClock.elapsedRealtime() - startTime)
                        AppLog.d("[doFakeLoading] waiting.. [$delayDurationLeft] , return", "interstitial")
                    }
                    AppLog.d("[doFakeLoading] finish fake waiting[${SystemClock.elapsedRealtime() - startTime}]", "interstitial")
                }
            }
        }
    }

    companion object {
        /** The wait for the decompiled continuation that resumes it. */
        @JvmStatic
        suspend fun doFakeLoading(fragment: MediaPickerFragment, startTime: Long) = fragment.doFakeLoading(startTime)
    }
}
