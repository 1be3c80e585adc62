/*
 * Shows the list of media buckets the user can pick from, for photos or videos depending on the
 * mediaType argument. Arguments, adapter and view model are created lazily on first use. onCreate
 * sets up the view model and starts loading, then tries to start one shared interstitial ad load,
 * guarded by static state in CloudRepositoryHelper. onCreateView binds the toolbar and list, and
 * onViewCreated launches coroutines that collect buckets and albums and, conditionally, reload
 * them. From UPSIDE_DOWN_CAKE on, the toolbar can offer a system picker that re-requests partial
 * media access through permissionLauncher.
 */
package master.app.photo.vault.modules.media.picker;

import adload.InterstitialLoadCallback;

import app.ads.AdProviders;
import app.picker.PartialAccessResultHandler;

import vault.screen.BaseFragment;
import vault.screen.PreferenceKeys;
import vault.screen.VaultSettings;

import app.cloud.tasks.LazyFragmentArguments;
import app.picker.LazyInitializer;
import app.vault.support.VaultUtils;
import app.cloud.tasks.ViewModelFactoryProvider;
import app.cloud.tasks.ViewModelStoreProvider;

import kotlinx.coroutines.BuildersKt;

import app.picker.FragmentMediaPickerBucketBinding;


import androidx.activity.result.ActivityResultLauncher;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.functional.SynchronizedLazy;

import interstitial.InterstitialAd;

import app.picker.BucketAdapter;
import app.picker.BucketFragmentCallbacks;
import app.picker.CollectAlbumsCoroutine;
import app.picker.CollectBucketsCoroutine;
import app.picker.MediaPickerArguments;
import app.picker.MediaPickerViewModel;
import app.picker.ReloadBucketsCoroutine;
import app.picker.SelectedPhotoNavigator;

import repository.CloudRepositoryHelper;

import app.ads.common.AdRequest;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.text.StringsKt;

import app.sync.FolderSyncHelper;

import androidx.lifecycle.ViewModelLazy;

import androidx.viewbinding.ViewBindings;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.sql.AppUtilsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import master.app.photo.vault.R;

/**
 * Shows the media buckets to pick from.
 */
public final class MediaPickerBucketFragment extends BaseFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; code that runs outside that window,
     * such as a coroutine, must check it.
     */
    public FragmentMediaPickerBucketBinding binding;

    /**
     * One adapter per fragment, so it outlives view recreation; onCreateView attaches it to each
     * new RecyclerView.
     */
    public final SynchronizedLazy adapterLazy;

    /**
     * Starts false; while it stays false and reloadBuckets is set, each onViewCreated launches a
     * reload.
     */
    public boolean initialLoadDone;

    public final ViewModelLazy viewModelLazy;

    public final SynchronizedLazy argsLazy;

    public final ActivityResultLauncher permissionLauncher;

    public PartialAccessResultHandler partialAccessHandler;

    public MediaPickerBucketFragment() {
        this.adapterLazy = new SynchronizedLazy((new AdProviders(5)));
        // Reads the parcelable stored under data on first use; deferring the read keeps the
        // constructor from calling requireArguments, which throws when no arguments are set.
        this.argsLazy = new SynchronizedLazy(() -> requireArguments().getParcelable("data"));
        // Registered in the constructor because AndroidX requires launchers to be registered
        // before the fragment is created; results go to a BucketFragmentCallbacks bound to this
        // fragment.
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new BucketFragmentCallbacks(this));

        // With LazyThreadSafetyMode.NONE, the owner is resolved without any locking on first
        // access.
        Lazy ownerLazy = kotlin.LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new LazyInitializer(
                        new LazyFragmentArguments(2, this),
                    1
                )
        );

        KClass viewModelClass = Reflection.getOrCreateKotlinClass(MediaPickerViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(ownerLazy, 2);
        ViewModelStoreProvider extrasProvider = new ViewModelStoreProvider(ownerLazy, 3);
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this, ownerLazy, 1);
        // Nothing is created until getViewModel is first called; then the store, factory and
        // creation extras all come from the shared owner.
        this.viewModelLazy = new ViewModelLazy(
                viewModelClass,
            storeProvider,
            factoryProvider,
            extrasProvider
        );
    }

    public final MediaPickerViewModel getViewModel() {
        return (MediaPickerViewModel) this.viewModelLazy.getValue();
    }

    public final void reselectSystemPicker() {
        Log.d("MediaPickerBucketFragment", "reselectSystemPicker");
        // READ_MEDIA_VISUAL_USER_SELECTED exists only from UPSIDE_DOWN_CAKE on, so older versions
        // return without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return;
        }
        this.partialAccessHandler = new PartialAccessResultHandler(1, this);

        MediaPickerArguments arguments = (MediaPickerArguments) this.argsLazy.getValue();
        // mediaType 1 asks for READ_MEDIA_VIDEO and any other value for READ_MEDIA_IMAGES; the
        // user-selected permission is always added, so mediaType 0 gives images plus
        // user-selected.
        String[] permissions = {arguments.mediaType == 1 ? "android.permission.READ_MEDIA_VIDEO"
                : "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"};
        this.permissionLauncher.launch(permissions);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MediaPickerBucketFragment", "onCreate");

        // Set before initStates and loadMediaData, so loading starts with the photo or video mode
        // already chosen.
        this.getViewModel().video = ((MediaPickerArguments) this.argsLazy.getValue()).mediaType == 1;

        initStates();

        this.getViewModel().loadMediaData();

        String fullId = "ca-app-pub-0000000000000000";
        // Each check below returns early with a log line: an ad is already held, interstitials are
        // disabled, the configured id doesn't start with fullId, or a frequency limit applies.
        if (CloudRepositoryHelper.interstitialAd != null) {
            Log.d("interstitial", "[loadAd] ad already exist, return");
            return;
        }
        boolean universalAdEnabled = AppUtilsKt.isUniversalAdEnabled("interstitial");
        if(!universalAdEnabled) {
            Log.d("interstitial", "[loadAd] universal ad not enable, return");
            return;
        }

        String interstitialAdKey = "APP_INTERSTITIAL_AD_ID";
        String interstitialAdId = VaultSettings.getFirebaseInstance().getString(interstitialAdKey);
        // A case-sensitive prefix test, since ignoreCase is false.
        boolean isValidAdId = StringsKt.startsWith(interstitialAdId, fullId, false);
        if(!isValidAdId) {
            Log.d("interstitial", "[loadAd] interstitial ad id not valid, return");
            return;
        }

        boolean isFrequencyLimited = CloudRepositoryHelper.isFrequencyLimited();
        if(isFrequencyLimited) {
            Log.d("interstitial", "[loadAd] frequency limit, return");
            return;
        }

        // A load counts as in progress for at most 120000 ms. If one started 90 s ago this
        // returns, but after 130 s the flag is treated as stale and a new load starts.
        if (CloudRepositoryHelper.isLoading && SystemClock.elapsedRealtime() - CloudRepositoryHelper.loadStartTime < 120000) {
            Log.d("interstitial", "ad is loading. return");
            return;
        }

        // The shared flag and start time are set before load is called, so another picker created
        // meanwhile sees the load as running.
        CloudRepositoryHelper.isLoading = true;
        CloudRepositoryHelper.loadStartTime = SystemClock.elapsedRealtime();
        StringBuilder builder = new StringBuilder("[loadAd] now is loading ");
        boolean isLoading = CloudRepositoryHelper.isLoading;
        boolean willTimeout = SystemClock.elapsedRealtime() - CloudRepositoryHelper.loadStartTime < 120000;
        builder.append(isLoading && willTimeout);
        Log.d("interstitial", builder.toString());
        FolderSyncHelper folderSyncHelper = new FolderSyncHelper(21);
        AdRequest adRequest = new AdRequest(folderSyncHelper);
        Log.d("interstitial", "try to load ad.");
        // Loads with the application context from VaultSettings, not this fragment's context.
        InterstitialAd.load(VaultSettings.appContext, interstitialAdId, adRequest, new InterstitialLoadCallback());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_media_picker_bucket, container, false);
        // As in the activity binding, missingId tracks the view being looked up, so the exception
        // names the first missing one.
        int missingId = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);

        if (progressBar != null) {
            missingId = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerview);
            if (recyclerView != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    this.binding = new FragmentMediaPickerBucketBinding(root, progressBar, recyclerView, toolbar);
                    toolbar.setNavigationIcon(R.mipmap.ic_back_white);
                    toolbar.setNavigationOnClickListener(v -> VaultUtils.getNavController(this).navigateUp());
                    toolbar.setTitle(this.getString(R.string.albums));
                    // The more-select item shows only from UPSIDE_DOWN_CAKE on and when
                    // allowSystemPicker is set; otherwise it is hidden and no menu click listener
                    // is installed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ((MediaPickerArguments) this.argsLazy.getValue()).allowSystemPicker) {
                        toolbar.getMenu().findItem(R.id.action_select_more).setVisible(true);
                        toolbar.setOnMenuItemClickListener(new BucketFragmentCallbacks(this));
                    } else {
                        toolbar.getMenu().findItem(R.id.action_select_more).setVisible(false);
                    }

                    FragmentMediaPickerBucketBinding currentBinding = this.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    BucketAdapter adapter = (BucketAdapter) this.adapterLazy.getValue();
                    RecyclerView bottomSheet = (RecyclerView) currentBinding.recyclerView;
                    bottomSheet.setAdapter(adapter);

                    requireContext();

                    // The adapter survives view recreation, so its click listener is replaced with
                    // a new SelectedPhotoNavigator each time the view is created.
                    bottomSheet.setLayoutManager(new LinearLayoutManager(requireContext()));
                    ((BucketAdapter) this.adapterLazy.getValue()).clickListener = new SelectedPhotoNavigator(this);
                    FragmentMediaPickerBucketBinding rootBinding = this.binding;
                    Intrinsics.checkNotNull(rootBinding);
                    return (ConstraintLayout) rootBinding.root;
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view be garbage-collected while the fragment
        // lives on, e.g. on the back stack.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // All three coroutines start immediately (CoroutineStart.DEFAULT) with no extra context,
        // in the scope that PreferenceKeys.toStateFlow returns for this fragment.
        BuildersKt.launch(
                PreferenceKeys.toStateFlow(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
            new CollectBucketsCoroutine(this, null)
        );

        BuildersKt.launch(
                PreferenceKeys.toStateFlow(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
            new CollectAlbumsCoroutine(this, null)
        );

        // The reload runs only when the arguments ask for it and no initial load has been recorded
        // yet.
        if (((MediaPickerArguments) this.argsLazy.getValue()).reloadBuckets && !this.initialLoadDone) {
            BuildersKt.launch(
                    PreferenceKeys.toStateFlow(this),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                new ReloadBucketsCoroutine(this, null)
            );
        }
    }
}
