/*
 * Listens to the fragment back stack that NavigationSelectionListener fills and corrects the
 * bottom bar after back presses. It shares the onFirstTab flag, the first tab's graph id and the
 * holder of the selected controller with that listener through Ref objects and LiveData, so both
 * see the same live values.
 */
package tabs;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;

/**
 * Keeps the bottom bar in step with the tab back stack: once back has popped the switch away from
 * the first tab, the first tab is selected again; a tab whose controller lost its destination
 * starts over at its graph.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    private final BooleanRef onFirstTab;
    private final FragmentManager fragmentManager;
    private final String firstTag;
    private final BottomNavigationView bottomNavigationView;
    private final IntRef firstGraphId;
    private final MutableLiveData selectedNavController;

    public BackStackListener(BooleanRef onFirstTab, FragmentManager fragmentManager, String firstTag,
            BottomNavigationView bottomNavigationView, IntRef firstGraphId, MutableLiveData selectedNavController) {
        this.onFirstTab = onFirstTab;
        this.fragmentManager = fragmentManager;
        this.firstTag = firstTag;
        this.bottomNavigationView = bottomNavigationView;
        this.firstGraphId = firstGraphId;
        this.selectedNavController = selectedNavController;
    }

    @Override
    public void onBackStackChanged() {
        // Example: on a second tab, the stack holds one entry named firstTag. Back pops it, the
        // loop then finds no such entry while onFirstTab is still false, and the first tab is
        // selected in the bar.
        if (!onFirstTab.element && !isOnBackStack()) {
            // setSelectedItemId runs the item-selected listener, which updates onFirstTab and the
            // selected controller.
            bottomNavigationView.setSelectedItemId(firstGraphId.element);
        }
        NavController controller = (NavController) selectedNavController.getValue();
        // A controller with no current destination has an empty stack. Navigating to the graph's
        // id restarts it at the graph's start.
        if (controller != null && controller.getCurrentDestination() == null) {
            controller.navigate(controller.getGraph().getId());
        }
    }

    private boolean isOnBackStack() {
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            // Entries are matched by the name given to addToBackStack.
            if (firstTag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }
}
