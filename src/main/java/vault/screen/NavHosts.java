/*
 * Looks up a navigation host by tag and, only when none exists, builds one for the given graph and
 * adds it to the main container, so repeated calls share one host and its back stack.
 */
package vault.screen;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import master.app.photo.vault.calculator.R;

/** The navigation hosts of the vault's bottom navigation tabs. */
public final class NavHosts {
    private NavHosts() {
    }

    /**
     * The navigation host with the given tag, made for graphResId in the main container
     * (R.id.nav_host_fragment) when the fragment manager has none yet.
     */
    public static NavHostFragment obtainNavHostFragment(FragmentManager fragmentManager, String tag, int graphResId) {
        NavHostFragment existing = (NavHostFragment) fragmentManager.findFragmentByTag(tag);
        if (existing != null) {
            return existing;
        }
        NavHostFragment navHost = NavHostFragment.create(graphResId);
        // commitNow attaches the host before returning, so an immediate second call finds it by
        // tag instead of adding a duplicate.
        fragmentManager.beginTransaction().add(R.id.nav_host_fragment, navHost, tag).commitNow();
        return navHost;
    }
}
