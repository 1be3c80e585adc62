/*
 * Routes a click on a settings view to one of five actions picked by the index fixed at
 * construction: handing a provided intent to a coroutine, opening the trash or privacy policy
 * screens, starting sign-in, or running the plans task. Both coroutine actions are launched in the
 * fragment's lifecycle scope, so they are cancelled when that lifecycle is destroyed.
 */
package settings;

import master.app.photo.vault.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function1;
import app.vault.support.VaultUtils;
import vault.screen.PreferenceKeys;
import vault.screen.VaultScreenBase;

import master.app.photo.vault.modules.settings.SettingsFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * A click listener that delegates to methods of the {@link SettingsFragment}
 */
public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Values 0 to 3 select specific actions; any other value, including a negative one, falls to
     * the default branch and opens plans.
     */
    public final int index;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Arrow-form cases do not fall through, so exactly one branch runs per click.
        switch (index) {
            case 0 -> {
                SettingsFragment fragment = this.fragment;
                Context context = fragment.requireContext();
                // The provider may be unset, or may return no intent for this context; in either
                // case the click does nothing.
                Function1 intentProvider = PreferenceKeys.pendingPrimary;
                Intent intent;
                if (intentProvider == null) {
                    intent = null;
                } else {
                    intent = (Intent) intentProvider.invoke(context);
                }
                if (intent != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IntentFinisher(fragment, intent, null));
                }
            }
            case 1 -> {
                VaultScreenBase fragment = this.fragment;
                // Cases 1 and 2 both hide the bottom navigation before navigating away from the
                // settings screen.
                fragment.hideBottomNav();
                VaultUtils.findNavController(fragment).navigate(R.id.action_navigation_setting_to_trashFragment, null, null);
            }
            case 2 -> {
                VaultScreenBase fragment = this.fragment;
                fragment.hideBottomNav();
                VaultUtils.findNavController(fragment).navigate(R.id.action_navigation_setting_to_privacyPolicyFragment, null, null);
            }
            case 3 -> this.fragment.launchSignIn();
            default -> {
                SettingsFragment fragment = this.fragment;
                fragment.getClass();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenPlansTask(fragment, null));
            }
        }
    }
}
