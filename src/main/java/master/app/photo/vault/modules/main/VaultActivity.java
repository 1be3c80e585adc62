/*
 * Hosts the vault's main screen: a bottom navigation bar with four tabs, each backed by its own
 * navigation host fragment kept in the fragment manager under a fixed tag. onCreate binds the
 * layout, wires the tabs on first creation, starts the billing connection and logs an open event.
 * onRestoreInstanceState wires the tabs after recreation, and onDestroy ends the billing
 * connection. setupBottomNavigation attaches only the selected tab's host and detaches the rest.
 * It then hands the shared tag map, selection state and LiveData of the selected NavController to
 * the selection, reselection and back-stack listeners.
 */
package master.app.photo.vault.modules.main;

import app.ads.AdCallbacks;

import androidx.appcompat.app.AppCompatActivity;

import billing.BillingClient;

import vault.screen.VaultSettings;

import kotlin.collections.CollectionsKt;

import connection.ConnectionCallback;

import databinding.ActivityVaultMainBinding;

import sync.VaultChanges;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import observer.LiveDataObserverWrapper;

import purchase.PurchaseManager;

import reselect.ReselectListener;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;


import tabs.BackStackListener;
import tabs.NavigationSelectionListener;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import master.app.photo.vault.widget.RealDisableTouchView;
import master.app.photo.vault.R;

public final class VaultActivity extends AppCompatActivity {
    public static final int STABLE = 0;

    public final PurchaseManager purchaseManager;

    public ActivityVaultMainBinding binding;

    public VaultActivity() {
        purchaseManager = new PurchaseManager();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_vault_main, null, false);
        // missingId is advanced before each lookup, so the exception below names the first view
        // that wasn't found, e.g. R.id.bottomNavigationView when the bar is absent.
        int missingId = R.id.blockTouchView;
        RealDisableTouchView disableTouchView = (RealDisableTouchView) ViewBindings.findChildViewById(view, R.id.blockTouchView);
        if (disableTouchView != null) {
            missingId = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottomNavigationView);
            if (bottomNavigationView != null) {
                missingId = R.id.nav_host_fragment;
                // The nav host container is only checked for presence; the binding keeps the root,
                // the touch-blocking view and the bottom bar.
                if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.nav_host_fragment) != null) {
                    final ConstraintLayout root = (ConstraintLayout) view;
                    binding = new ActivityVaultMainBinding(root, disableTouchView, bottomNavigationView);

                    setContentView(root);

                    // Skipped on recreation because onRestoreInstanceState, which Android calls
                    // only when there is saved state, runs setupBottomNavigation instead, so the
                    // tabs are wired once per creation.
                    if (savedInstanceState == null) {
                        setupBottomNavigation();
                    }

                    VaultChanges.notifyDataChanged();

                    PurchaseManager manager = purchaseManager;
                    BillingClient billingClient = manager.billingClient;
                    Log.d("PurchaseManager", "[startConnection] isReady: " + billingClient.isReady());
                    // Connects only when the client isn't ready; onDestroy ends the connection.
                    if (!billingClient.isReady()) {
                        billingClient.startConnection(new ConnectionCallback(14, manager));
                    }

                    Context context = VaultSettings.appContext;
                    MeasurementClient measurement = FirebaseAnalytics.getInstance(context).client;
                    // Logged on every onCreate, including recreations after a configuration
                    // change.
                    measurement.execute(new LogEventTask(measurement, null, "OPEN_VAULT", null, false));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the startConnection call in onCreate.
        purchaseManager.billingClient.endConnection();
    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        setupBottomNavigation();
    }

    // Creates one navigation host per bottom tab and keeps the selected tab in sync with them.
    public final void setupBottomNavigation() {
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setItemIconTintList(null);
        // These four ids are passed as graph resource ids, one per tab, in tab order.
        List<Integer> items = CollectionsKt.listOf(new Integer[]{R.transition.nav_photo, R.transition.nav_video, R.transition.nav_cloud, R.transition.nav_setting});

        FragmentManager fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        int n;

        // Maps each tab's graph id to the tag of its navigation host.
        SparseArray<String> tags = new SparseArray<>();
        MutableLiveData selectedLiveData = new MutableLiveData();
        IntRef firstId = new IntRef();
        int index = 0;

        for (Object item : items) {
            n = index + 1;
            // Guards against the index wrapping past Integer.MAX_VALUE; with four items it never
            // fires.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int graphResId = ((Number) item).intValue();
            String tag = "bottomNavigation#" + index;
            // The tag depends only on position, e.g. the third tab uses bottomNavigation#2, so the
            // second loop asks for a host with the same tag and graph.
            NavHostFragment navHost = vault.screen.NavHosts.obtainNavHostFragment(fragmentManager, tag, graphResId);
            int destinationId = navHost.getNavController().getGraph().getId();
            if (index == 0) {
                firstId.element = destinationId;
            }
            // tags is keyed by graph id, and the selected menu item id is compared with graph ids,
            // so a tab counts as selected only if its menu item id equals its graph id.
            tags.put(destinationId, tag);
            boolean isOnBackStack = bottomNavigationView.getSelectedItemId() == destinationId;

            // Only the selected tab's host stays attached; commitNow applies each attach or detach
            // before the next tab is processed.
            if (isOnBackStack) {
                selectedLiveData.setValue(navHost.getNavController());

                boolean needToDetach = index == 0;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.attach(navHost);
                // The selected host becomes the primary navigation fragment only when it is the
                // first tab.
                if (needToDetach) {
                    transaction.setPrimaryNavigationFragment(navHost);
                }
                transaction.commitNow();
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.detach(navHost);
                transaction.commitNow();
            }

            index = n;
        }

        ObjectRef pendingTag = new ObjectRef();
        pendingTag.element = (String) tags.get(bottomNavigationView.getSelectedItemId());
        String fallbackTag = (String) tags.get(firstId.element);
        BooleanRef shouldRestoreUiState = new BooleanRef();
        // True when the selected item is the first tab. If the selected item matches no graph,
        // pendingTag is null and the flag is false.
        shouldRestoreUiState.element = Intrinsics.areEqual(pendingTag.element, fallbackTag);
        NavigationSelectionListener selectionListener;
        bottomNavigationView.setOnNavigationItemSelectedListener(selectionListener = new NavigationSelectionListener(
                fragmentManager,
                tags,
                pendingTag,
                fallbackTag,
                shouldRestoreUiState,
                selectedLiveData
        ));

        bottomNavigationView.setOnNavigationItemReselectedListener(new ReselectListener(tags, 1, fragmentManager));

        // Select the tab whose graph handles the intent.
        int tabIndex = 0;

        // The selection listener is installed first, so setSelectedItemId below reaches it just as
        // a user tap would.
        for (Object item : items) {
            n = tabIndex + 1;
            if (tabIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int graphResId = ((Number) item).intValue();
            NavHostFragment navHost = vault.screen.NavHosts.obtainNavHostFragment(fragmentManager, "bottomNavigation#" + tabIndex, graphResId);
            // Every tab is offered the intent; if several handle it, each one switches the
            // selection in turn, so the last matching tab stays selected.
            boolean isNavigatedTo = navHost.getNavController().handleDeepLink(intent);
            if (isNavigatedTo && bottomNavigationView.getSelectedItemId() != navHost.getNavController().getGraph().getId()) {
                bottomNavigationView.setSelectedItemId(navHost.getNavController().getGraph().getId());
            }

            tabIndex = n;
        }

        MutableLiveData liveData;
        BackStackListener listener = new BackStackListener(
                shouldRestoreUiState,
                fragmentManager,
                fallbackTag,
                bottomNavigationView,
                firstId,
                liveData = selectedLiveData
        );
        // The back-stack listener holds the same BooleanRef, IntRef and LiveData objects as the
        // selection listener, not copies.
        fragmentManager.addOnBackStackChangedListener(listener);

        AdCallbacks observer = new AdCallbacks(1);
        // The observer is bound to this activity's lifecycle, so it receives NavController changes
        // only while the activity is at least started, and it is removed on destroy.
        liveData.observe(this, new LiveDataObserverWrapper(2, observer));
    }
}
