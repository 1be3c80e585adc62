/*
 * Runs the cloud backup screen: a backup switch and a Wi-Fi-only switch, a capacity card drawn
 * from the view model's quota and plan, and a status card that updateState picks from the backup
 * preference, the count of pending items, whether the network is metered and the latest sync
 * state. onCreate starts the view model's cloudSync and redraws the status card each time the
 * fragment is resumed. Quota and plan changes also force a redraw. A successful sign-in result
 * turns backup on through initSwitches, which saves the preference, redraws the card and schedules
 * the backup.
 */
package master.app.photo.vault.modules.cloud

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.ads.AdProviders
import app.ads.BannerAd
import app.cloud.tasks.CloudLifecycleLambda
import app.cloud.tasks.CloudStatusUpdater
import app.cloud.tasks.CloudViewModel
import app.cloud.tasks.EnableBackupSwitchListener
import app.cloud.tasks.MultiCheckListener
import app.cloud.tasks.MultiClickListener
import app.cloud.tasks.OnSignInResultTask
import app.signin.SignInManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.vault.databinding.CloudSyncBaseBinding
import app.db.task.DatabaseProvider
import sync.CloudSyncCollector
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import master.app.photo.vault.R
import settings.Prefs
import app.sync.SyncStatus
import app.sync.UploadingStatus
import app.sync.SyncIdle
import app.sync.DownloadingStatus
import sync.BackupScheduler
import vault.screen.PreferenceKeys
import vault.VaultGlobals
import vault.screen.VaultScreenBase

class CloudFragment : VaultScreenBase() {
    /**
     * Set in onCreateView and cleared in onDestroyView. The !! reads elsewhere rely on a view
     * existing at that moment.
     */
    @JvmField var binding: CloudSyncBaseBinding? = null
    /**
     * Scoped to this fragment by viewModels(), so cloudSync launched in onCreate runs in a scope
     * that outlives view recreation.
     */
    private val cloudViewModel: CloudViewModel by viewModels()
    /**
     * Created on the first banner load.
     */
    private val adProviders by lazy { AdProviders() }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = CloudSyncBaseBinding.inflate(inflater, container, false).apply {
            // "Get more space": the plans, without the bottom bar.
            includedLayouts.getMoreButton.setOnClickListener(MultiClickListener(0, this@CloudFragment))
        }
        (cloudViewModel.quota.observe(viewLifecycleOwner) {
            // The capacity bar and its used / total text.
            CloudStatusUpdater(this, 0).invoke(it)
            // Forced because the sync state may be unchanged; without forced, updateState would
            // return early and skip the redraw.
            lifecycleScope.launch { updateState(syncState, true) }
        })

        (cloudViewModel.isFreePlan.observe(viewLifecycleOwner) {
            // The offer of more space, for a signed-in free plan.
            CloudStatusUpdater(this, 1).invoke(it)
            lifecycleScope.launch { updateState(syncState, true) }
        })
        // binding was assigned just above, so the !! holds; the banner goes into ad_place_holder
        // inside the inflated root.
        lifecycleScope.launch {
            adProviders.autoLoadBanner(
                BannerAd.BANNER_CLOUD_BACKUP_FRAGMENT,
                binding!!.root.findViewById<ViewGroup>(R.id.ad_place_holder)!!,
            )
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The defaults are backup off and Wi-Fi-only on, matching the defaults updateState reads.
        // binding?. skips the update if the view is gone when this runs.
        lifecycleScope.launch {
            val enabled = Prefs.getBoolean(PreferenceKeys.enableBackupKey, false)
            val wifiOnly = Prefs.getBoolean(PreferenceKeys.backupOnlyWifiKey, true)
            binding?.contentBinding?.let {
                it.rightItem.isChecked = enabled
                it.leftItem.isChecked = wifiOnly
                // Wi-Fi-only can change only while backup is on.
                it.leftItem.isEnabled = enabled
            }
        }
        // Listeners are set again on every resume, replacing those from the previous one.
        binding!!.contentBinding.let {
            // Turning backup on without an account starts the sign-in (request 5000).
            it.rightItem.setOnCheckedChangeListener(EnableBackupSwitchListener(this, it))
            it.leftItem.setOnCheckedChangeListener(MultiCheckListener(0, this))
        }
    }

    /**
     * Called after a successful sign-in. The preference write is awaited on the background context
     * before updateState, because updateState reads enableBackupKey and would otherwise still find
     * false and draw the disabled card.
     */
    private suspend fun initSwitches() {
        binding!!.contentBinding.leftItem.isEnabled = true
        binding!!.contentBinding.rightItem.isChecked =
            true
        withContext(VaultGlobals.backgroundContext()) {
            Prefs.putBoolean(PreferenceKeys.enableBackupKey, true)
        }
        updateState(syncState, true)
        BackupScheduler.schedule()
    }

    /**
     * The last state passed to updateState. Null means none has arrived, and then the card stays
     * hidden while backup is on.
     */
    var syncState: SyncStatus? = null
    /**
     * Checks run in a fixed order, and the first match wins: backup off gives the cloud-off card;
     * no pending items or a null state hides the card; Wi-Fi-only on a metered network gives the
     * Wi-Fi card; otherwise the state picks the card. Example: backup on, 3 pending uploads plus 0
     * active media, UploadingStatus with value 2, unmetered network: the error card is shown with
     * 2 formatted into its title.
     */
    suspend fun updateState(
        newState: SyncStatus?,
        forced: Boolean,
    ) {
        // Repeating the same state without forced draws nothing. The same state with forced
        // redraws, which preference changes need.
        if (syncState == newState && !forced)
            return
        // Stored before any early return, so even a hidden or disabled card records the newest
        // state.
        syncState = newState
        val enabled = Prefs.getBoolean(PreferenceKeys.enableBackupKey, false)
        val backupOnlyWifi = Prefs.getBoolean(PreferenceKeys.backupOnlyWifiKey, true)

        if (!enabled) {
            binding!!.cloudStatus.apply {
                setIcon(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_cloud_off,
                        null,
                    ),
                )
                setSubtitle(
                    getString(
                        R.string.cloud_export_subtitle_disabled,
                    ),
                )
                setTitle(getString(R.string.menu_cloud_sync))
                root.visibility = View.VISIBLE
            }
            return
        }
        val pendingUploads = CloudSyncCollector.collectPendingUploads()
        // Pending uploads and active media are summed. For example, 0 + 0 hides the card whatever
        // the state holds.
        val totalPending = pendingUploads.size +
                DatabaseProvider.instance.getMediaAdManager().getActiveMedia().size
        // Nothing to export
        if (totalPending == 0 || newState == null) {
            binding!!.cloudStatus.root.visibility = View.GONE
            return
        }
        // This test comes before the state, so on a metered network even SyncIdle shows the Wi-Fi
        // card. "connectivity" is the connectivity service name, and appContext must already be
        // set.
        if (backupOnlyWifi) {
            val cm = VaultGlobals.appContext!!.getSystemService("connectivity") as ConnectivityManager
            if (cm.isActiveNetworkMetered) {
                binding!!.cloudStatus.apply {
                    setIcon(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.signal_wifi_off_24px,
                            null,
                        ),
                    )
                    setSubtitle(getString(R.string.cloud_export_subtitle_network_metered))
                    setTitle(getString(R.string.cloud_export_title_network_metered))
                    root.visibility = View.VISIBLE
                }
                return
            }
        }

        // SyncIdle is matched by equality and the other two by type. DownloadingStatus draws the
        // quota-exceeded text and UploadingStatus the error text, each formatting its value with
        // the default locale.
        when (newState) {
            SyncIdle -> {
                binding!!.cloudStatus.apply {
                    root.visibility = View.GONE
                }
            }

            is DownloadingStatus -> {
                binding!!.cloudStatus.apply {
                    setIcon(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_cloud_warning,
                            null,
                        ),
                    )
                    setSubtitle(
                        getString(
                            R.string.cloud_export_subtitle_quota_exceeded,
                        ),
                    )
                    setTitle(
                        String.format(
                            Locale.getDefault(),
                            getString(R.string.cloud_export_title_quota_exceeded),
                            newState.value,
                        ),
                    )
                    root.visibility = View.VISIBLE
                }
            }

            is UploadingStatus -> {
                binding!!.cloudStatus.apply {
                    setIcon(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_cloud_warning_error,
                            null,
                        ),
                    )
                    setSubtitle(
                        getString(
                            R.string.cloud_export_subtitle_error,
                        ),
                    )
                    setTitle(
                        String.format(
                            Locale.getDefault(),
                            getString(R.string.cloud_export_title_error),
                            newState.value,
                        ),
                    )
                    root.visibility = View.VISIBLE
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        ("[onActivityResult] REQ[$requestCode] RESULT[$resultCode] " +
                " ${Activity.RESULT_OK}").let {
                    Log.d("CloudFragment", it)
                }
        // The progress bar is hidden for every result, including cancelled ones, before the non-OK
        // results are dropped.
        binding!!.progressBar.visibility = View.GONE
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // 5000 is the request code the backup switch uses for sign-in through startSignIn.
            5000 ->
                lifecycleScope.launch {
                    // The account is stored and registered before anything else.
                    OnSignInResultTask(this@CloudFragment, intent)()
                    // The backup is switched on only when an account can be read from the result
                    // intent.
                    if (GoogleSignIn.getSignedInAccountFromIntent(intent).isSuccessful) {
                        initSwitches()
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = cloudViewModel
        // cloudSync runs in viewModelScope, so it is tied to the view model rather than to this
        // fragment's lifecycle.
        viewModel.viewModelScope.launch {
            viewModel.cloudSync()
        }
        // The sync's states reach the card while the fragment is resumed.
        lifecycleScope.launch(block = CloudLifecycleLambda(this))
        // repeatOnLifecycle restarts the block on each resume and cancels it on pause. By the time
        // the fragment is resumed the view exists, so the binding!! in updateState holds.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                updateState(syncState, true)
            }
        }
    }

    /** The sign-in, whose result comes back to onActivityResult. */
    val signInManager = lazy { SignInManager() }

    /**
     * The result comes back to onActivityResult under the same requestCode.
     */
    fun startSignIn(intent: Intent, requestCode: Int) = startActivityForResult(intent, requestCode)

    /** The plan and capacity of the account just signed in. */
    suspend fun refreshAfterSignIn() = cloudViewModel.cloudSync()

    companion object {
        // Lets a caller that holds the fragment force a redraw with the current state.
        @JvmStatic
        suspend fun loadCloudState(fragment: CloudFragment) = fragment.updateState(fragment.syncState, true)
    }
}
