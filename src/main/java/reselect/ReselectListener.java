/*
 * Resets a bottom navigation tab to its graph's start screen when the user taps the tab that is
 * already selected. tags maps menu item ids to the tag of each tab's NavHostFragment.
 */
package reselect;

import android.util.SparseArray;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Tapping the selected tab again pops that tab back to its start screen. */
public final class ReselectListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    private final SparseArray<String> tags;
    private final int kind;
    private final FragmentManager fragmentManager;

    public ReselectListener(SparseArray<String> tags, int kind, FragmentManager fragmentManager) {
        this.tags = tags;
        this.kind = kind;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        // The item's id must map to a tag whose fragment is a NavHostFragment in this manager, or
        // the lookup or the cast fails.
        NavHostFragment selected = (NavHostFragment) fragmentManager.findFragmentByTag(tags.get(item.getItemId()));
        NavController navController = selected.getNavController();
        // Passing false keeps the start destination and pops everything above it on that tab's
        // stack. A stack already at its start is left as is.
        navController.popBackStack(navController.getGraph().getStartDestinationId(), false);
    }
}
