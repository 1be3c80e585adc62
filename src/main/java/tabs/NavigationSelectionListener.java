/*
 * Handles taps on the bottom bar by swapping which tab's NavHostFragment is attached; every tab
 * host is kept under its tag from tags. State is shared with BackStackListener through Ref objects
 * and the LiveData of the current controller, which this listener updates after each switch.
 */
package tabs;

import android.util.SparseArray;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Switches the vault's tabs: the chosen tab's navigation host is attached and made primary, the
 * others stay detached, so each keeps its own back stack. Leaving the first tab puts that switch on
 * the back stack under the first tab's tag, so back returns to the first tab.
 */
public final class NavigationSelectionListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final FragmentManager fragmentManager;
    private final SparseArray<String> tags;
    private final ObjectRef<String> selectedTag;
    private final String firstTag;
    private final BooleanRef onFirstTab;
    private final MutableLiveData selectedNavController;

    public NavigationSelectionListener(FragmentManager fragmentManager, SparseArray<String> tags, ObjectRef<String> selectedTag,
            String firstTag, BooleanRef onFirstTab, MutableLiveData selectedNavController) {
        this.fragmentManager = fragmentManager;
        this.tags = tags;
        this.selectedTag = selectedTag;
        this.firstTag = firstTag;
        this.onFirstTab = onFirstTab;
        this.selectedNavController = selectedNavController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false leaves the bar unchanged, because a commit after the state is saved
        // would throw.
        if (fragmentManager.isStateSaved()) {
            return false;
        }
        String newTag = tags.get(item.getItemId());
        // Unknown items and the tab already shown are refused, so no transaction runs.
        if (newTag == null || newTag.equals(selectedTag.element)) {
            return false;
        }
        // Any earlier switch is popped first, so the stack never holds more than one entry named
        // firstTag. Example with tabs A (the first tab), B and C: while on B, choosing C pops B's
        // switch, which attaches A again. C's switch is then committed and detaches A.
        fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        NavHostFragment selected = (NavHostFragment) fragmentManager.findFragmentByTag(newTag);
        // Choosing the first tab needs only the pop above.
        if (!firstTag.equals(newTag)) {
            // After the pop only the first tab's host is attached: detaching it alone keeps the
            // pop of this switch from attaching the other (detached) tabs again.
            fragmentManager.beginTransaction()
                    .attach(selected)
                    .setPrimaryNavigationFragment(selected)
                    .detach(fragmentManager.findFragmentByTag(firstTag))
                    .addToBackStack(firstTag).setReorderingAllowed(true).commit();
        }
        selectedTag.element = newTag;
        // These values are set right after the commit is queued, so BackStackListener sees them
        // when the stack change arrives.
        onFirstTab.element = firstTag.equals(newTag);
        // selected is null if newTag has no fragment; every tag must be added to the manager
        // beforehand.
        selectedNavController.setValue(selected.getNavController());
        return true;
    }
}
