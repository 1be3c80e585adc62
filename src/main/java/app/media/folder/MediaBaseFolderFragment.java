/*
 * Abstract screen that lists the media folders of one type, photo or video, in a two-column grid;
 * subclasses supply the adapter, title, folder key, picker mode and the pick and tap actions.
 * onCreate must run first: it builds the picker helper and the adapter, registers the back
 * callbacks and the result launcher, and starts the background checks. onCreateView then inflates
 * the layout, wires the grid and toolbar, and observes the folder list from the database. The
 * binding is non-null only between onCreateView and onDestroyView, and most methods assert it, so
 * they may only be called while the view exists.
 */
package app.media.folder;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.databinding.DataBinderMapperImpl;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import album.AlbumSpanLookup;
import album.PickResultHandler;
import album.PickerOpenAction;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import app.ads.AdImpressionTracker;
import app.ads.AdProviders;
import app.db.task.DatabaseProvider;
import app.db.task.MediaAdManager;
import app.functional.SynchronizedLazy;
import app.picker.PickerRouterHelper;
import kotlin.jvm.functions.Function0;
import app.vault.databinding.AbstractPhotoBinding;
import app.vault.databinding.LayoutMenuImageFolderBinding;
import app.vault.databinding.ToolbarLayoutBinding;
import app.vault.databinding.VaultHomeBaseBinding;
import kotlinx.coroutines.BuildersKt;
import androidx.activity.result.contract.ActivityResultContracts;
import databinding.LayoutBinding;
import databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.transition.TransitionManager;
import observer.LiveDataObserverWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.google.android.material.transition.MaterialElevationScale;
import com.google.android.material.transition.MaterialContainerTransform;
import transition.DisplayConsumer;
import vault.screen.VaultScreenBase;
import vault.screen.VaultSettings;
import master.app.photo.vault.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public abstract class MediaBaseFolderFragment extends VaultScreenBase {
    /**
     * True once showFolderAd or a visible info banner has run; onCreateView reads it to show the
     * ad again, without animation, after the view is rebuilt.
     */
    public boolean adShown;
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that can run without a view must
     * check it for null.
     */
    public VaultHomeBaseBinding binding;
    public Function0 onAdCancel;
    /**
     * Invoked at the start of each showFolderAd call, when it is set.
     */
    public Function0 onAdClosed;
    public MediaGridAdapter mediaFolderAdapter;
    public PickerRouterHelper mediaPicker;
    public ActivityResultLauncher pickerLauncher;

    /**
     * Passed to the adapter at creation and resumed in onCreateView when ads are allowed; its
     * first value is the tag whose impressions onDestroyView pauses.
     */
    public final MediaAdManager adManager = new MediaAdManager(new FolderAdReadyAction(this, 0));
    public String currentBackTransitionName;
    public int currentBackIndex = -1;
    /**
     * While true, hideFolderAnimated returns at once.
     */
    public boolean isExiting;
    public final SynchronizedLazy signInManagerLazy = new SynchronizedLazy(new AdProviders(4));
    public final FolderBackPressedCallback backCallback = new FolderBackPressedCallback(this, 0);
    public final FolderBackPressedCallback rateBackCallback = new FolderBackPressedCallback(this, 1);

    /**
     * Called once, from onCreate, where showAds is the result of the ad check at that moment.
     */
    public abstract MediaGridAdapter createMediaFolderAdapter(MediaAdManager adManager, boolean showAds);

    public abstract String getFolderKey();

    public abstract String getMediaType();

    public abstract int getPickerMode();

    public abstract String getTitle();

    /**
     * Receives grid taps, with the cell's position and binding, through ItemClickReference.
     */
    public abstract void onFolderClick(int position, AbstractPhotoBinding binding);

    public void takePhoto() {}

    public abstract void pickMediaFromAlbum();

    public abstract void navigateToPickerMenu(Bundle pickerArgs);

    /**
     * Morphs the toolbar back into the floating button and unlocks touch; closeFabMenu routes
     * here.
     */
    public final void hideFolderAnimated() {
        if (this.isExiting) {
            return;
        }
        setTouchLocked(false);
        VaultHomeBaseBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.disableTouchOverlay.fadeOut();
        MaterialContainerTransform animatorStart = new MaterialContainerTransform();
        VaultHomeBaseBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        animatorStart.setStartView(binding.toolbarBinding.root);
        VaultHomeBaseBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        animatorStart.setEndView(binding3.fab);
        // A scrim color of 0 is fully transparent, so the content behind the morph is not dimmed.
        animatorStart.setScrimColor(0);
        animatorStart.setDuration(350L);
        VaultHomeBaseBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        animatorStart.addTarget(binding4.fab);
        animatorStart.setInterpolator(new FastOutSlowInInterpolator());
        animatorStart.addListener(new FolderTransitionListener(0, this));
        VaultHomeBaseBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        // beginDelayedTransition must come before the visibility changes below, so that the
        // transform captures both the start state and the end state.
        TransitionManager.beginDelayedTransition(binding5.coordinatorRoot, animatorStart);
        VaultHomeBaseBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        binding6.fab.setVisibility(View.VISIBLE);
        VaultHomeBaseBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        // INVISIBLE, so the toolbar keeps its layout space while the fab shows.
        binding7.toolbarBinding.root.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PickerRouterHelper helper;
        // Picker mode 1 is passed as true; the three callbacks are bound by name to this
        // fragment's permission and pick-result methods.
        helper = new PickerRouterHelper(this, this.getPickerMode() == 1,
                new PickerOpenAction(0, this, MediaBaseFolderFragment.class, "gotoPickerWithPermission", "gotoPickerWithPermission()V", 0, 1),
                new PickResultHandler(1, this, MediaBaseFolderFragment.class, "gotoPickerWithPartialPermission", "gotoPickerWithPartialPermission(Z)V",
                0, 2),
                new PickResultHandler(1, this, MediaBaseFolderFragment.class, "onSystemPhotoPicked", "onSystemPhotoPicked(Ljava/util/List;)V", 0, 3));
        this.mediaPicker = helper;
        MaterialElevationScale animationConfig = new MaterialElevationScale(false);
        this.setExitTransition(animationConfig);
        // The adapter exists from here on; getMediaFolderAdapter throws if it is called earlier.
        this.mediaFolderAdapter = this.createMediaFolderAdapter(this.adManager, this.shouldShowFolderAd());
        this.setReenterTransition(new MaterialElevationScale(true));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartCollectorsCoroutine(this, null));
        // backCallback is added last, so the dispatcher offers it back presses before
        // rateBackCallback.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, rateBackCallback);
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        // The rate check runs for every media type except video.
        if (!getMediaType().equals("video")) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RateCheckTask(this).invoke(continuation));
        }
        // registerForActivityResult has to run while the fragment is being created, so the
        // launcher is made here rather than when a result is first needed.
        this.pickerLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DisplayConsumer(5, this));
        // The launcher registered here is the sign-in screen's (FragmentAction 1 starts it).
        this.signInLauncher = this.pickerLauncher;
        // The login warning runs only on the photo tab, and the VIP promo only when isFreeVersion
        // is false; launchWhenCreated holds each until the fragment is at least created.
        if (this.getMediaType().equals("photo")) {
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated((scope, continuation) -> new LoginWarnLambda(this).run(continuation));
        }
        if (!VaultSettings.isFreeVersion) {
            LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated((scope, continuation) -> new VipPromoLambda(this).run(continuation));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int staticId = VaultHomeBaseBinding.NONE;
        DataBinderMapperImpl mapper = DataBindingUtil.mapper;
        // With attachToParent false, the fragment system adds the returned view to the container
        // itself.
        VaultHomeBaseBinding inflated = (VaultHomeBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_media_folder, container, false);
        this.binding = inflated;
        Intrinsics.checkNotNull(inflated);
        inflated.emptyText.setText(this.getTitle());
        VaultHomeBaseBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        MediaGridAdapter adapter = this.getMediaFolderAdapter();
        RecyclerView folderList = binding.folderList;
        folderList.setAdapter(adapter);
        this.requireContext();
        // Two columns; AlbumSpanLookup decides, for each position, how many of the two a cell
        // takes.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
        AlbumSpanLookup lookup = new AlbumSpanLookup(this, 1);
        manager.setSpanSizeLookup(lookup);
        folderList.setLayoutManager(manager);
        folderList.setHasFixedSize(false);
        // Grid taps go through this reference to onFolderClick on this fragment.
        this.getMediaFolderAdapter().listener = new ItemClickReference(2, this, MediaBaseFolderFragment.class, "onItemClick", "onItemClick(ILmaster/app/photo/vault/databinding/ItemMediaFolderBinding;)V", 0);
        this.getMediaFolderAdapter().fragment = this;
        VaultHomeBaseBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        FolderToolbarClickListener fabListener = new FolderToolbarClickListener(this, 3);
        binding3.fab.setOnClickListener(fabListener);
        VaultHomeBaseBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ToolbarLayoutBinding toolbar = binding4.toolbarBinding;
        // For videos the toolbar binding gets isVideo set, is marked dirty under its own lock,
        // then notified and asked to rebind, so the menu picks up the value on the next binding
        // pass.
        if (this.getMediaType().equals("video")) {
            Boolean isVideo = Boolean.TRUE;
            LayoutMenuImageFolderBinding menuBinding = (LayoutMenuImageFolderBinding) toolbar;
            menuBinding.isVideo = isVideo;
            synchronized (menuBinding) {
                menuBinding.dirtyFlags |= 8L;
            }
            menuBinding.notifyPropertyChanged(12);
            menuBinding.requestRebind();
        }
        // The three toolbar entries use FolderToolbarClickListener kinds 4, 5 and 6, while the fab
        // uses kind 3.
        toolbar.addItem.root.setOnClickListener(new FolderToolbarClickListener(this, 4));
        toolbar.menuItem.root.setOnClickListener(new FolderToolbarClickListener(this, 5));
        toolbar.disableItem.root.setOnClickListener(new FolderToolbarClickListener(this, 6));
        if (this.getMediaType().equals("photo")) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WarnBannerLambda(this).run(continuation));
        }
        Log.d("MediaBaseFolderFragment", String.valueOf("currentBackTransitionName: " + currentBackTransitionName + " index " + currentBackIndex));
        // A known return transition name postpones the enter transition until something starts it,
        // which lets a returning shared element find its target.
        if (currentBackTransitionName != null) {
            this.postponeEnterTransition();
        }
        // Any other type stops view creation; for example, "audio" throws "unknown media type
        // audio". The listeners above are already set by that point.
        if (!this.getMediaType().equals("photo") && !this.getMediaType().equals("video")) {
            String message = "unknown media type ".concat(this.getMediaType());
            throw new IllegalArgumentException(message);
        }
        androidx.lifecycle.LiveData folders = this.getMediaType().equals("photo") ? DatabaseProvider.folderDao().loadFolders("photo") : DatabaseProvider.folderDao().loadFolders("video");
        LifecycleOwner owner = this.getViewLifecycleOwner();
        ResultHandler observer = new ResultHandler(this, 0);
        // Observing with the view's lifecycle owner stops updates when the view is destroyed and
        // starts them again for a new view.
        folders.observe(owner, new LiveDataObserverWrapper(4, observer));
        // Restores an ad that was shown before the view was rebuilt, with no fade because it was
        // already visible.
        if (this.adShown) {
            this.showFolderAd(false);
        }
        if (this.shouldShowFolderAd()) {
            this.adManager.onResume();
        }
        LayoutBinding rootBinding = this.binding;
        Intrinsics.checkNotNull(rootBinding);
        return rootBinding.root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        app.util.AppLog.d("onDestroy", "MediaBaseFolderFragment");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        // adManager.first is read as the ad tag, and impressions for that tag are paused when the
        // view goes away.
        String tag = (String) this.adManager.first;
        Log.d("AdImpressionManager", String.valueOf("[" + tag + "] onPause"));
        AdImpressionTracker.pause(tag);
    }

    @Override
    public final void onPause() {
        super.onPause();
        app.util.AppLog.d("onPause", "MediaBaseFolderFragment");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Turned on again at each resume, whatever state it was left in.
        this.backCallback.setEnabled(true);
        Log.d("MediaBaseFolderFragment", "onResume");
        // Ads can become disallowed while the screen lives, for example once the stored count for
        // this type drops to 0. The grid is refreshed only if it was still showing them, and this
        // path only ever sets showAds to false.
        if (!this.shouldShowFolderAd()) {
            MediaGridAdapter adapter = this.getMediaFolderAdapter();
            if (adapter.showAds) {
                adapter.showAds = false;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final MediaGridAdapter getMediaFolderAdapter() {
        MediaGridAdapter adapter = this.mediaFolderAdapter;
        if (adapter == null) {
            // Reached only before onCreate has set the adapter; the throw null after it never runs
            // because this call always throws.
            Intrinsics.throwUninitializedPropertyAccessException("mediaFolderAdapter");
            throw null;
        }
        return adapter;
    }

    /**
     * Checks four gates in order and returns false at the first that fails: the shared ad switch
     * for "folder_ad", the AD_FOLDER_ENABLE remote flag, the NATIVE_AD_ID prefix, and finally the
     * stored item count for this tab's type.
     */
    public final boolean shouldShowFolderAd() {
        boolean universalAdEnabled = com.google.gson.internal.sql.AppUtilsKt.isUniversalAdEnabled("folder_ad");
        Integer zero = 0;
        if (!universalAdEnabled) {
            Log.d("folder_ad", "[shouldShowFolderAd] universal ad not enable, return");
            return false;
        }
        boolean folderAdEnabled = VaultSettings.remoteConfig().getBoolean("AD_FOLDER_ENABLE");
        if (!folderAdEnabled) {
            Log.d("folder_ad", String.valueOf("[shouldShowFolderAd] isFolderAdEnable " + folderAdEnabled + ", return"));
            return false;
        }
        String string = VaultSettings.remoteConfig().getString("NATIVE_AD_ID");
        if (!StringsKt.startsWith(string, "ca-app-pub-0000000000000000", false)) {
            Log.d("folder_ad", String.valueOf("[shouldShowFolderAd] invalid ad id " + string + ", return"));
            return false;
        }
        if (this.getMediaType().equals("photo")) {
            Context context = VaultSettings.appContext;
            Intrinsics.checkNotNull(context);
            // A count that was never saved reads as 0, so with no photo_count stored no ad shows.
            if (((Number) app.util.SharedPrefs.get(context, "photo_count", zero)).intValue() == 0) {
                Log.d("folder_ad", "[shouldShowFolderAd] photo count is 0, return");
                return false;
            }
        }
        else {
            // Every non-photo type reads video_count.
            Context context = VaultSettings.appContext;
            Intrinsics.checkNotNull(context);
            if (((Number) app.util.SharedPrefs.get(context, "video_count", zero)).intValue() == 0) {
                Log.d("folder_ad", "[shouldShowFolderAd] video count is 0, return");
                return false;
            }
        }
        Log.d("folder_ad", "[shouldShowFolderAd] folder ad can display now.");
        return true;
    }

    /**
     * Reveals the ad container, running onAdClosed first and fading in over 500 ms only when
     * animate is true; adShown is set so that a rebuilt view shows the ad again.
     */
    public final void showFolderAd(boolean animate) {
        Function0 closedCallback = this.onAdClosed;
        if (closedCallback != null) {
            closedCallback.invoke();
        }
        this.adShown = true;
        if (animate) {
            VaultHomeBaseBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(500L);
            animation.setInterpolator(new FastOutLinearInInterpolator());
            binding.adContainer.setAnimation(animation);
        }
        VaultHomeBaseBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.adContainer.setVisibility(View.VISIBLE);
        VaultHomeBaseBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        // Kind 1 handles the close button, and kind 2 handles a tap on the ad itself.
        FolderToolbarClickListener closeListener = new FolderToolbarClickListener(this, 1);
        binding2.closeAdButton.setOnClickListener(closeListener);
        VaultHomeBaseBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        FolderToolbarClickListener adListener = new FolderToolbarClickListener(this, 2);
        binding3.adContainer.setOnClickListener(adListener);
    }

    /** The banner's message, set by the check that shows it (login warning, VIP promo). */
    public int warnInfoMessage;
    /** The banner's answers (login warning, VIP promo). */
    public final WarnInfoViewModel viewModel = new WarnInfoViewModel(this);
    /** The sign-in manager, made on first use. */
    public final SynchronizedLazy signInManager = signInManagerLazy;
    /** Starts the sign-in screen; set by the screen that offers sign-in. */
    public ActivityResultLauncher signInLauncher;

    /** The folder picked media go to when none is chosen: the tab's default folder. */
    public final String getFolder() {
        return getFolderKey();
    }

    /** The picker is a full screen: the bottom bar goes before it opens. */
    public final void onBeforePick() {
        hideBottomNav();
    }

    public final void openPicker(Bundle arguments) {
        navigateToPickerMenu(arguments);
    }

    public final void closeFabMenu() {
        // Goes through hideFolderAnimated, so it does nothing while isExiting is true.
        hideFolderAnimated();
    }

    /** The menu's first entry: import from the gallery. */
    public final void onFabPrimaryOption() {
        pickMediaFromAlbum();
    }

    /** The menu's third entry: the camera (photos only). */
    public final void onFabSecondaryOption() {
        takePhoto();
    }

    /** The back callback that shows the rate dialog; RateCheckTask enables it when a rating is due. */
    public final FolderBackPressedCallback getRateBackCallback() {
        return this.rateBackCallback;
    }

    /** Shows or hides the info banner (login warning, VIP promo); a tap answers it, its close button hides it. */
    public final void setWarnInfoVisible(boolean visible) {
        // Returns without effect once the view is gone.
        VaultHomeBaseBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        // The banner shares adShown with the folder ad, so a banner still visible when the view is
        // destroyed makes onCreateView call showFolderAd on the new view.
        this.adShown = visible;
        binding.rootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        TextView message = binding.rootLayout.findViewById(R.id.warn_info_text);
        message.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            message.setText(warnInfoMessage);
            // Uses the same click kinds as the ad: 2 for a tap on the banner and 1 for its hide
            // button.
            binding.rootLayout.setOnClickListener(new FolderToolbarClickListener(this, 2));
            binding.rootLayout.findViewById(R.id.btn_hide_ad).setOnClickListener(new FolderToolbarClickListener(this, 1));
        }
    }

    /** Puts the tab's own title back in the toolbar. */
    public final void setDefaultToolbar() {
        VaultHomeBaseBinding binding = this.binding;
        // Does nothing when there is no view.
        if (binding != null) {
            binding.emptyText.setText(getTitle());
        }
    }
}
