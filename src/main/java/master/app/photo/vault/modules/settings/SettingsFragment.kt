package master.app.photo.vault.modules.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.cloud.tasks.MultiCheckListener
import app.signin.SignInManager
import app.vault.databinding.SettingsFragmentBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import master.app.photo.vault.R
import repository.CloudRepositoryHelper
import settings.GoogleAccountLoader
import settings.ResumedLaunchTask
import settings.SettingsClickListener
import settings.SignInResultHandler
import settings.LoadProfileTask
import settings.SwitchStateLoader
import vault.screen.PreferenceKeys
import vault.screen.VaultScreenBase

/**
 * The settings tab: the signed-in account (name, email, photo) or a sign-in prompt, the plan card,
 * the fingerprint switch (members only) and the privacy policy, share and trash rows.
 */
class SettingsFragment : VaultScreenBase() {
    /** Holds a view only between onCreateView and onDestroyView. */
    @JvmField var binding: SettingsFragmentBinding? = null

    /** The sign-in, whose result comes back to [SignInResultHandler]. */
    val signInManager = lazy { SignInManager() }

    /** Set when the account row starts the sign-in, so that its result goes on to the plans. */
    @JvmField var navigateAfterSignIn = false

    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch { SignInResultHandler(this@SettingsFragment, it).run() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The account Google sign-in kept from last time is registered again (plan, capacity).
        lifecycleScope.launch { GoogleAccountLoader(this@SettingsFragment).run() }
        // The plan card follows the stored account type while the screen is resumed.
        lifecycleScope.launch { ResumedLaunchTask(this@SettingsFragment).run() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = databinding.LayoutBinding.inflateInternal(inflater, R.layout.fragment_settings, container, false) as SettingsFragmentBinding
        this.binding = binding
        binding.middleAction.root.setOnClickListener(SettingsClickListener(this, 0))
        binding.rightAction.root.setOnClickListener(SettingsClickListener(this, 1))
        binding.leftAction.root.setOnClickListener(SettingsClickListener(this, 2))
        binding.subtitleText.setOnClickListener(SettingsClickListener(this, 3))
        binding.cardView.setOnClickListener(SettingsClickListener(this, 4))
        binding.switchView.setOnCheckedChangeListener(MultiCheckListener(1, this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { SwitchStateLoader(this@SettingsFragment).run() }
        lifecycleScope.launch { LoadProfileTask(this@SettingsFragment).run() }
    }

    fun launchSignIn() = signInLauncher.launch(signInManager.value.createSignInIntent())

    companion object {
        /** Shows the stored account: name and email (and the plan card) when signed in, else the sign-in prompt. */
        @JvmStatic
        suspend fun loadProfile(fragment: SettingsFragment) {
            val email = CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null)
            val name = CloudRepositoryHelper.readString(PreferenceKeys.accountDisplayNameKey, null)
            val photo = CloudRepositoryHelper.readString(PreferenceKeys.accountPhotoUrlKey, null)
            val binding = fragment.binding ?: return
            binding.setChecked(email != null)
            binding.setTitle(name)
            binding.setSummary(email)
            Glide.with(fragment).load(photo).into(binding.iconView)
        }
    }
}
