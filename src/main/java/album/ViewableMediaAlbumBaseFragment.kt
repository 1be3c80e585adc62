/*
 * Shows one album's media as a three-column grid with a ViewPager2 for single items, a collapsing
 * toolbar holding the album cover, a floating button and a selection bar. It keeps an ad in the
 * grid only while remote settings allow it. onCreate builds the picker helper, the transitions,
 * back handling and the grid adapter; onCreateView then looks up every view, builds the binding
 * and starts two Room live queries, one on the folder's undeleted media and one on the folder row,
 * both tied to the view lifecycle. The binding field is shared state that exists only between
 * onCreateView and onDestroyView, and most methods dereference it with !!. Back presses close the
 * viewer, then the selection, then the add menu, each through its own container transform, while
 * subclasses supply the pick mode, toolbar setup, picking and photo taking.
 */
package album

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import sync.VaultChanges
import app.db.task.DatabaseProvider
import app.db.task.Folder
import app.db.task.FolderQueryCallable
import app.db.task.MediaAdManager
import app.db.task.MediaQueryTask
import app.picker.PickerRouterHelper
import app.vault.databinding.AlbumItemBinding
import app.vault.databinding.IncludedViewBinding
import app.vault.databinding.ViewableMediaAlbumBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.DataBindingUtil
import app.dialog.VaultProgressAlertDialogFragment
import imaging.VaultImageLoader
import kotlinx.coroutines.launch
import layouts.TopBarActionsBinding
import master.app.photo.vault.database.Media
import master.app.photo.vault.widget.DisableTouchView
import master.app.photo.vault.widget.DraggableViewGroup
import master.app.photo.vault.widget.ScaledImageViewContainer
import message.MessageBar
import nav.BackPressCallback
import observer.LiveDataObserverWrapper
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.transition.TransitionManager
import sync.CloudSyncCollector
import androidx.viewbinding.ViewBindings
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform
import callbacks.DisplayConsumer
import com.google.android.material.transition.MaterialElevationScale
import vault.screen.BaseFragment
import vault.screen.VaultSettings
import java.util.Locale
import java.util.UUID
import master.app.photo.vault.R

/**
 * Base for album screens; subclasses must not override the lifecycle methods marked final here,
 * only the abstract hooks and onMediaItemBound.
 */
abstract class ViewableMediaAlbumBaseFragment : BaseFragment() {

    /**
     * Built on first read by AlbumFragmentAction(this, 7) and cached after that; if the action
     * returns another type, the cast throws ClassCastException on that first read.
     */
    val folderArgsLazy: Lazy<ViewableMediaAlbumArguments> = lazy {
        AlbumFragmentAction(this, 7).invoke() as ViewableMediaAlbumArguments
    }

    /**
     * Every read after the first returns the same arguments instance, so fields such as
     * transitionName and folderId stay fixed for the fragment's life.
     */
    val folderArgs: ViewableMediaAlbumArguments
        get() = folderArgsLazy.value

    /**
     * Makes the id from a random UUID and takes the category from the current arguments, so the
     * new folder joins the same category as the album being shown. It inserts through the folder
     * dao and returns the same object, so the caller can move media into it at once; it is reached
     * through the companion's static createFolder.
     */
    private suspend fun createFolder(folderName: String): Folder {
        val id = UUID.randomUUID().toString()

        val category = folderArgs.folderCategory

        val folder = Folder(id, folderName, category)
        val folderDao = DatabaseProvider.database.folderDao()
        folderDao.insert(folder)
        return folder
    }

    /**
     * A title set at runtime in folderTitle wins over the name passed in the arguments; when both
     * are null the result is an empty string, which then becomes the toolbar title.
     */
    fun getFolderTitle(): String {
        return folderTitle ?: folderArgs.folderName ?: ""
    }

    /**
     * onCreate compares this with 1 and passes the result to PickerRouterHelper as a flag, so any
     * other value gives false.
     */
    abstract fun getMediaPickMode(): Int
    abstract fun setupToolbar()
    abstract fun pickMediaFromAlbum()

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, and
     * onCreateView and onResume both depend on it being set.
     */
    lateinit var photoAlbumAdapter: MediaAlbumAdapter
    @JvmField
    var currentIndex: Int = 0
    @JvmField
    var inSelectionMode: Boolean = false
    @JvmField
    var binding: ViewableMediaAlbumBinding? = null
    /**
     * The pager adapter is created on first access through pagerAdapter, which onCreateView makes
     * when it sets the ViewPager2 adapter.
     */
    val pagerAdapterLazy = lazy { PhotoPagerAdapter() }

    val pagerAdapter: PhotoPagerAdapter by pagerAdapterLazy
    /**
     * The same MediaAdManager is handed to the grid adapter in onCreate and resumed in
     * onCreateView only when shouldShowAlbumAd allows it.
     */
    val mediaDao: MediaAdManager =
            MediaAdManager(AlbumFragmentAction(this, 8))

    @JvmField
    var hasSharedElement: Boolean = false
    @JvmField
    var folderTitle: String? = null
    @JvmField
    var transitionTarget: View? = null
    @JvmField
    var animating: Boolean = false

    abstract fun hasSharedElementTransition(): Boolean
    /**
     * Runs four checks in order and stops at the first that fails, logging it under the media_ad
     * tag: universal ads, the album ad flag, the native ad id and a non-empty folder. It is called
     * again in onCreate, onCreateView and onResume, so its answer can change as remote settings
     * change. Example: a folder whose argument count is 0 gets false even when all three settings
     * allow ads.
     */
    fun shouldShowAlbumAd(): Boolean {
        val isUniversalAdEnable =
            com.google.gson.internal.sql.isUniversalAdEnabled("media_ad")
        if (!isUniversalAdEnable) {
            app.util.AppLog.d(
                "[shouldShowAlbumAd] universal ad not enable, return",
                "media_ad"
            )
            return false
        }

        val isAlbumAdEnable =
            VaultSettings.getFirebaseInstance()
                .getBoolean("AD_ALBUM_ENABLE")
        if (!isAlbumAdEnable) {
            app.util.AppLog.d(
                "[shouldShowAlbumAd] isAlbumAdEnable $isAlbumAdEnable, return",
                "media_ad"
            )
            return false
        }
        val adKey = VaultSettings.getFirebaseInstance()
            .getString("NATIVE_AD_ID")
        // ignoreCase is false, so the prefix check is case-sensitive.
        if (!adKey.startsWith("ca-app-pub-0000000000000000", false)) {
            app.util.AppLog.d(
                "[shouldShowAlbumAd] invalid ad id " + adKey + ", return",
                "media_ad"
            )
            return false
        }
        // The count comes from the navigation arguments, not from the live media query, so it
        // reflects the folder as it was when the screen was opened.
        val folderMediaCount = folderArgs.folderMediaCount
        if (folderMediaCount == 0) {
            app.util.AppLog.d(
                "[shouldShowAlbumAd] folderMediaCount is 0, return",
                "media_ad"
            )
            return false
        }
        return true
    }

    /**
     * Created in onCreate only below API 29 and stays null from then on.
     */
    var legacyPermissionHelper: AlbumItemBinding? = null
    lateinit var mediaPickerHelper: PickerRouterHelper

    /**
     * The order matters: the picker helper needs getMediaPickMode from the subclass, the adapter
     * needs mediaDao and the ad decision, and the legacy permission helper comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The three method references become the helper's callbacks for a full grant, a partial
        // grant and the system photo picker result.
        mediaPickerHelper = PickerRouterHelper(
            this,
            getMediaPickMode() == 1,
            this::gotoPickerWithPermission,
            this::gotoPickerWithPartialPermission,
            this::onSystemPhotoPicked
        )
        // Both branches set the same enter and return transitions; only an album opened with a
        // shared element also gets a 250 ms container transform for its cover.
        if (folderArgs.transitionName == null) {
            enterTransition = MaterialElevationScale(true)
            returnTransition = BaseFragment.createBooleanState()
        } else {
            sharedElementEnterTransition = MaterialContainerTransform().apply {
                // A scrim color of 0 is fully transparent, so nothing dims behind the morphing
                // cover.
                scrimColor = 0
                setDuration(250L)
                setInterpolator(FastOutSlowInInterpolator())
            }
            enterTransition = MaterialElevationScale(true)
            returnTransition = BaseFragment.createBooleanState()
        }
        Log.d(
            "ViewableMediaAlbumBaseFragment",
            "args " + folderArgs.folderCategory + " " + folderArgs.folderName
        )

        // Used when another screen is pushed over the album and when it comes back.
        exitTransition = MaterialElevationScale(true)
        reenterTransition = BaseFragment.createBooleanState()

        // Registering with this fragment as lifecycle owner removes the callback when the fragment
        // is destroyed, so back stops reaching onBackPressed after that.
        requireActivity().onBackPressedDispatcher
            .addCallback(this, BackPressCallback(this, 1))

        // The enter transition stays held until something starts the postponed transition;
        // onCreateView hands the cover loading a preDrawAction and, for remote or missing covers,
        // also a FailsafeResetCoroutine.
        if (folderArgs.transitionName != null) {
            hasSharedElement = true
            postponeEnterTransition()
        }
        // The ad decision is fixed at creation; onResume can later turn the ad off, but nothing
        // shown turns it back on.
        val showAd = shouldShowAlbumAd()
        val adapter =
            MediaAlbumAdapter(mediaDao, showAd)
        adapter.fragment = this
        photoAlbumAdapter = adapter
        // photoAdapter and photoAlbumAdapter hold the same instance, so a change to one is seen
        // through the other.
        photoAdapter = adapter


        // The coroutine runs in lifecycleScope and is cancelled when the fragment is destroyed,
        // not when its view is.
        lifecycleScope.launch(block = DownloadStateCollector(this))

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            legacyPermissionHelper = AlbumItemBinding(
                this,
                AlbumFragmentAction(this, 0),
                AlbumFragmentAction(this, 2),
                AlbumFragmentAction(this, 6)
            )
            // The legacy helper is also stored under the name other classes read, so both fields
            // hold the same object below API 29 and null otherwise.
            permissionRequestHelper = legacyPermissionHelper
        }
    }

    /**
     * Each media gets the new folder id and is written through CloudSyncCollector one at a time,
     * and the change notification is sent once after the loop. An empty list writes nothing but
     * still notifies.
     */
    private suspend fun assignFolderId(medias: ArrayList<Media>, folderId: String) {

        medias.forEach { item ->
            item.folderId = folderId
            CloudSyncCollector.updateMedia(item)
        }
        VaultChanges.notifyMediaChanged()
    }

    /**
     * Call only while the view exists, since it uses binding!! both before and after the
     * suspension. The selection is read before exitSelectionMode, which clears the adapter's
     * selectedItems and notifies it.
     */
    private suspend fun moveSelectedMediaToFolder(folder: Folder) {
        binding!!.progressBar.visibility = View.VISIBLE
        val selectedMedia = photoAlbumAdapter.getSelectedMedia()
        exitSelectionMode()
        // keeps the progress visible for at least 500 ms while the media is moved
        com.google.gson.internal.sql.awaitMinimumDelay(500L) { assignFolderId(selectedMedia as ArrayList<Media>, folder.folderId) }
        binding!!.progressBar.visibility = View.GONE
        val binding1 = binding!!
        val format = getString(R.string.items_moved)
        // The items_moved format takes the count first, then the folder name, for example 3 and
        // the target folder's name.
        val message = String.format(Locale.getDefault(), format, selectedMedia.size, folder.folderName)
        MessageBar.make(binding1.viewGroupOperators, message).show()
    }

    /**
     * Only ever removes the ad: when settings now forbid it and the adapter still shows one, the
     * flag is cleared and every item is rebound so the new showAd takes effect.
     */
    final override fun onResume() {
        super.onResume()
        Log.d("ViewableMediaAlbumBaseFragment", "onResume")
        if (!shouldShowAlbumAd()) {
            if (photoAlbumAdapter.showAd) {
                photoAlbumAdapter.showAd = false
                photoAlbumAdapter.notifyDataSetChanged()
            }
        }
    }

    // Looks up a view the layout requires and fails like generated view bindings when it is missing
    private fun <T : View> requireChildView(parent: View, id: Int): T {
        @Suppress("UNCHECKED_CAST")
        val child = ViewBindings.findChildViewById(parent, id) as T?
        return child ?: throw NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(id)
        )
    }

    /**
     * Every required view is looked up first, and a missing one throws NullPointerException naming
     * its resource id before any listener is set. After that it builds the binding, sets up the
     * grid, toolbar and cover, starts the two live queries, then the pager, the selection bar
     * buttons and drag handling.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_viewable_media_album, container, false)
        val animatedContainer = requireChildView<ScaledImageViewContainer>(view, R.id.animatedContainer)
        val animatedImageView = requireChildView<ImageView>(view, R.id.animatedImageView)
        // Looked up only so a layout lacking it fails here; the binding does not hold it, and the
        // same goes for the coordinator and scene root.
        requireChildView<AppBarLayout>(view, R.id.appBarLayout)
        val adBlocker = requireChildView<DisableTouchView>(view, R.id.cover)
        val toolbarOverlay = requireChildView<FrameLayout>(view, R.id.dim_overlay)
        val dragLayout = requireChildView<DraggableViewGroup>(view, R.id.drag_layout)
        val fab = requireChildView<FloatingActionButton>(view, R.id.fab)
        requireChildView<CoordinatorLayout>(view, R.id.gallery_coordinator)
        val contentLayout = requireChildView<ConstraintLayout>(view, R.id.gallery_layout)
        val rootLayout = view as FrameLayout
        val includedView = requireChildView<View>(view, R.id.operation_menu)
        // The included menu's binding comes from the data binding mapper for
        // layout_menu_image_list and is cast; another binding type there throws
        // ClassCastException.
        val includedActions =
            DataBindingUtil.mapper.getDataBinder(includedView, R.layout.layout_menu_image_list) as IncludedViewBinding
        val progressBar = requireChildView<ProgressBar>(view, R.id.progressBar)
        val recyclerView = requireChildView<RecyclerView>(view, R.id.recyclerView)
        val topBarView = requireChildView<View>(view, R.id.root_actions)
        val firstButton = requireChildView<AppCompatImageView>(topBarView, R.id.btn_delete)
        val secondButton = requireChildView<AppCompatImageView>(topBarView, R.id.btn_export)
        val thirdButton = requireChildView<AppCompatImageView>(topBarView, R.id.btn_move)
        val fourthButton = requireChildView<AppCompatImageView>(topBarView, R.id.btn_share)
        // The four buttons go in by id as delete, export, move and share.
        val topBarActions = TopBarActionsBinding(
            topBarView as ConstraintLayout,
            firstButton,
            secondButton,
            thirdButton,
            fourthButton,
            3
        )
        requireChildView<ConstraintLayout>(view, R.id.scene_root)
        val titleView = requireChildView<TextView>(view, R.id.text_name)
        val collapsingToolbar = requireChildView<CollapsingToolbarLayout>(view, R.id.toolBarLayout)
        val toolbar = requireChildView<Toolbar>(view, R.id.toolbar)
        val toolbarImage = requireChildView<ImageView>(view, R.id.toolbar_image)
        val viewGroupOperators = requireChildView<ConstraintLayout>(view, R.id.viewGroupOperators)
        val viewPager = requireChildView<ViewPager2>(view, R.id.viewPager)
        val fadeView = requireChildView<View>(view, R.id.view_fade)
        // From here on, the rest of the class reads views only through this binding.
        binding = ViewableMediaAlbumBinding(
            rootLayout, animatedContainer, animatedImageView,
            adBlocker, toolbarOverlay, dragLayout, fab, contentLayout,
            includedActions, progressBar, recyclerView, topBarActions, titleView, collapsingToolbar,
            toolbar, toolbarImage, viewGroupOperators, viewPager, fadeView
        )
        val binding = binding!!
        // Spans per row; AlbumSpanLookup decides how many of these 3 each item takes.
        val numItemPerRow = 3
        binding.recyclerView.also { recyclerView ->
            recyclerView.adapter = photoAlbumAdapter
            recyclerView.layoutManager = GridLayoutManager(requireContext(), numItemPerRow).apply {
                spanSizeLookup =
                    AlbumSpanLookup(this@ViewableMediaAlbumBaseFragment, 0)
            }

            // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
            // full layout of itself on item updates.
            recyclerView.setHasFixedSize(true)

        }
        // The adapter calls back into the fragment's onItemClick and onItemLongClick, the latter
        // returning whether the long click was consumed.
        photoAlbumAdapter.onItemClick = this::onItemClick
        photoAlbumAdapter.onItemLongClick = this::onItemLongClick

        binding.toolbar.setNavigationIcon(R.mipmap.ic_back)
        binding.toolbar.setNavigationOnClickListener(ViewerClickListener(this, 6))
        binding.toolbar.setOnMenuItemClickListener(DisplayConsumer(4, this@ViewableMediaAlbumBaseFragment))

        Log.d(
            "player",
            "setup folder info. " + getFolderTitle() + "  " + folderArgs.transitionName
        )
        binding.collapsingToolbar.title = getFolderTitle()

        // The header image is picked in order: local cover file, local thumbnail file, remote
        // thumbnail, none. Example: if the cover file is missing but the thumbnail exists, the
        // thumbnail loads. The dim overlay is hidden only when one of the images is requested.
        if (folderArgs.transitionName != null) {
            binding.toolbarImage.transitionName = folderArgs.transitionName
            Log.d("player", "do sharedElementTransition")

            val preDrawAction = AlbumFragmentAction(this, 1)

            if (com.google.gson.internal.sql.fileExists(folderArgs.folderCoverPath)) {
                binding.toolbarOverlay.visibility = View.INVISIBLE
                VaultImageLoader.loadImage(binding.toolbarImage, folderArgs.folderCoverPath, preDrawAction, 2)

            } else if (com.google.gson.internal.sql.fileExists(folderArgs.folderThumbnailPath)) {
                binding.toolbarOverlay.visibility = View.INVISIBLE
                VaultImageLoader.loadImage(binding.toolbarImage, folderArgs.folderThumbnailPath, preDrawAction, 2)

            } else if (folderArgs.remoteThumbnailPath != null) {
                binding.toolbarOverlay.visibility = View.INVISIBLE
                VaultImageLoader.loadImage(binding.toolbarImage, folderArgs.remoteThumbnailPath, preDrawAction, 2)

                // Unlike the two local branches, a remote load also launches
                // FailsafeResetCoroutine with the same preDrawAction.
                lifecycleScope.launch(block = FailsafeResetCoroutine(this, preDrawAction))

            } else {
                // With no image at all, only the coroutine runs and the dim overlay stays visible.
                lifecycleScope.launch(block = FailsafeResetCoroutine(this, preDrawAction))
            }
        }
        val binding1 = this.binding!!

        binding1.fab.setOnClickListener(ViewerClickListener(this, 10))
        binding1.includedActions.apply {
            firstAction.root.setOnClickListener(ViewerClickListener(this@ViewableMediaAlbumBaseFragment, 4))
            secondAction.root.setOnClickListener(ViewerClickListener(this@ViewableMediaAlbumBaseFragment, 5))
        }

        // observe the media of this folder and the folder itself
        val database = DatabaseProvider.database
        val albumMediaDao = database.mediaDao()
        val folderId = folderArgs.folderId
        // Selects the folder's media that are not marked deleted. A null folderId binds NULL, and
        // in SQL folder_id=NULL matches no row, so the grid stays empty.
        val mediaQuery = RoomSQLiteQuery.acquire("SELECT * FROM media WHERE folder_id=? and deleted=0", 1)
        if (folderId == null) {
            mediaQuery.bindNull(1)
        } else {
            mediaQuery.bindString(1, folderId)
        }
        (albumMediaDao.source as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("media"), false, MediaQueryTask(albumMediaDao, mediaQuery, 3))
            .observe(viewLifecycleOwner, LiveDataObserverWrapper(3, AlbumDataObserver(this, 0)))

        val folderDao = database.folderDao()
        val currentFolderId = folderArgs.folderId
        // The folder row is watched the same way on the folder table; a null id likewise matches
        // nothing.
        val folderQuery = RoomSQLiteQuery.acquire("SELECT * FROM folder WHERE folder_id=?", 1)
        if (currentFolderId == null) {
            folderQuery.bindNull(1)
        } else {
            folderQuery.bindString(1, currentFolderId)
        }
        (folderDao.source as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("folder"), false, FolderQueryCallable(folderDao, folderQuery, 1))
            .observe(viewLifecycleOwner, LiveDataObserverWrapper(3, AlbumDataObserver(this, 1)))
        Log.d("ViewableMediaAlbumBaseFragment", "[setupViewPager]")
        // The adapter is set before setCurrentItem so the saved page index has items to land on;
        // an index past the end is clamped by ViewPager2.
        binding1.viewPager.adapter = pagerAdapter

        Log.d(
            "ViewableMediaAlbumBaseFragment",
            "current index: " + currentIndex + " " + pagerAdapter.items.size
        )
        // false jumps straight to the page with no smooth scroll.
        binding1.viewPager.setCurrentItem(currentIndex, false)
        binding1.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(this))

        // The listener codes follow delete 0, move 1, export 2, share 3, which is not the order of
        // the fields.
        binding1.topBarActions.apply {
            firstButton.setOnClickListener(ViewerClickListener(this@ViewableMediaAlbumBaseFragment, 0))
            thirdButton.setOnClickListener(ViewerClickListener(this@ViewableMediaAlbumBaseFragment, 1))
            secondButton.setOnClickListener(ViewerClickListener(this@ViewableMediaAlbumBaseFragment, 2))
            fourthButton.setOnClickListener(ViewerClickListener(this@ViewableMediaAlbumBaseFragment, 3))
        }

        // Drag events go to onDragging, which takes four floats and a boolean.
        binding1.dragLayout.setDragHandler(DragHandlerReference(4, this, ViewableMediaAlbumBaseFragment::class.java, "onDragging", "onDragging(FFFFZ)V", 0))

        // A second postpone when the subclass asks for it; onCreate already postpones whenever the
        // arguments carry a transition name.
        if (hasSharedElementTransition()) {
            postponeEnterTransition()
        }

        // The ad manager is resumed on each new view, but only while ads are allowed at that
        // moment.
        if (shouldShowAlbumAd()) {
            mediaDao.onResume()
        }
        return binding1.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view tree; any later binding!! call throws until
        // onCreateView runs again.
        binding = null
    }

    final override fun onDestroy() {
        super.onDestroy()
        app.util.AppLog.d("onDestroy", "ViewableMediaAlbumBaseFragment")
    }

    final override fun onPause() {
        super.onPause()
        app.util.AppLog.d("onPause", "ViewableMediaAlbumBaseFragment")
    }

    abstract fun navigateToPickerMenu(pickerArgs: Bundle)

    abstract fun takePhoto()
    /**
     * Called for each bound grid item; empty by default so subclasses can add per-item decoration.
     */
    open fun onMediaItemBound(holder: MediaAlbumViewHolder, media: Media) {

    }

    /**
     * The selection is read now, when the export starts. The progress dialog gets its text through
     * arguments under the keys title and content, and ExportCoroutine receives the dialog, this
     * fragment and that selection.
     */
    fun exportSelectedMedia() {
        val selectedMedia = photoAlbumAdapter.getSelectedMedia()
        val title = getString(R.string.exporting)
        val message = getString(R.string.please_wait)
        val progressDialog = VaultProgressAlertDialogFragment()
        val savedState = Bundle()
        savedState.putString("title", title)
        savedState.putString("content", message)
        progressDialog.arguments = savedState
        lifecycleScope.launch(
            block = ExportCoroutine(progressDialog, this, selectedMedia)
        )
    }

    /**
     * Returns quietly when there is no view. It morphs animatedImageView back into
     * transitionTarget over 300 ms, hides the pager and fades the backdrop. transitionTarget must
     * be non-null, which onBackPressed checks before calling.
     */
    fun animateToSharedElement() {
        val binding = binding ?: return

        binding.apply {
            viewPager.visibility = View.INVISIBLE
            transitionTarget!!.let { target ->
                val sharedElementTransition = MaterialContainerTransform().apply {
                    startView = animatedImageView
                    endView = target
                    scrimColor = 0
                    setDuration(300L)
                    setInterpolator(FastOutSlowInInterpolator())
                    addTarget(target)
                    addListener(ViewerTransitionHandler(this@ViewableMediaAlbumBaseFragment, 1))
                }

                // Starting from the current alpha avoids a jump when the backdrop is already
                // partly faded.
                val fadeOutAnimation = AlphaAnimation(fadeView.alpha, 0f).apply {
                    duration = 300
                    setAnimationListener(ViewFadeInListener(fadeView))
                }
                fadeView.apply {
                    animation = fadeOutAnimation
                    visibility = View.INVISIBLE
                }

                // The delayed transition must begin before the visibility changes below, so it
                // records the start state and animates the swap.
                TransitionManager.beginDelayedTransition(root, sharedElementTransition)
                animatedImageView.visibility = View.INVISIBLE
                target.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fades the ad blocker and morphs the open menu back into the floating button over 350 ms; it
     * skips everything while animating is true.
     */
    fun animateFabIn() {
        if (animating) {
            return
        }
        binding!!.adBlocker.fadeOut()

        MaterialContainerTransform().apply transform@{
            binding!!.apply {
                startView = includedActions.root
                endView = fab
                scrimColor = 0
                setDuration(350L)
                addTarget(fab)
                setInterpolator(FastOutSlowInInterpolator())
                addListener(ViewerTransitionHandler(
                    this@ViewableMediaAlbumBaseFragment,
                    2
                ))
                // Begun before the visibility changes so the menu-to-button swap is captured and
                // animated.
                TransitionManager.beginDelayedTransition(root, this@transform)
                fab.visibility = View.VISIBLE
                includedActions.root.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * Clears selection state in the adapter and this fragment, puts the album title and back icon
     * back, and morphs the selection bar into the floating button. It needs a live view, since it
     * uses binding!!.
     */
    fun exitSelectionMode() {
        inSelectionMode = false
        photoAlbumAdapter.apply {
            selectionMode = false
            selectedItems.clear()
            notifyDataSetChanged()
        }
        binding!!.apply {
            // restore title
            collapsingToolbar.title = getFolderTitle()
            toolbar.setNavigationIcon(R.mipmap.ic_back)
            toolbar.setNavigationOnClickListener(ViewerClickListener(
                this@ViewableMediaAlbumBaseFragment,
                7
            ))

            // restore fab
            MaterialContainerTransform().apply {
                val actionMode = binding!!.viewGroupOperators
                startView = binding!!.topBarActions.root
                endView = binding!!.fab
                setPathMotion(MaterialArcMotion())
                scrimColor = 0
                setDuration(450L)
                setInterpolator(FastOutSlowInInterpolator())
                addTarget(binding!!.fab)
                addListener(ViewerTransitionAdapter(1))
                // The delayed transition is scoped to viewGroupOperators, so only changes inside
                // that group are animated by it.
                TransitionManager.beginDelayedTransition(actionMode, this)

                binding!!.topBarActions.root.visibility = View.GONE
                binding!!.fab.visibility = View.VISIBLE
            }

            // restore cover image
            AlphaAnimation(0f, 1f).apply {
                duration = 450L
                interpolator = LinearInterpolator()
                binding!!.toolbarImage.animation = this
                binding!!.toolbarImage.visibility = View.VISIBLE
            }

            AlphaAnimation(1f, 0f).apply {
                duration = 450L
                interpolator = LinearInterpolator()
                binding!!.toolbarOverlay.animation = this
                binding!!.toolbarOverlay.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows the count as selected over total, for example 2/10 inserted into media_selected, and
     * swaps the back icon for a close icon.
     */
    fun updateSelectionToolbar() {
        binding!!.apply {
            collapsingToolbar.title = String.format(
                Locale.getDefault(),
                getString(R.string.media_selected),
                photoAlbumAdapter.selectedItems.size.toString() + "/" + photoAlbumAdapter.items.size
            )
            toolbar.setNavigationIcon(R.drawable.ic_close)
            toolbar.setNavigationOnClickListener(ViewerClickListener(this@ViewableMediaAlbumBaseFragment, 9))
        }
    }

    /** photoAlbumAdapter under the name the Java classes read; both hold the same adapter. */
    @JvmField
    var photoAdapter: MediaAlbumAdapter? = null

    /** legacyPermissionHelper under the name AlbumFragmentAction reads. */
    @JvmField
    var permissionRequestHelper: AlbumItemBinding? = null

    // The bodies of these members are the function references the decompile left them in
    // (PickerOpenAction 0, PickResultHandler 0 / 1, MediaSelectionHandler 0 / 1).
    fun gotoPickerWithPermission() {
        PickerOpenAction(0, this, ViewableMediaAlbumBaseFragment::class.java, "gotoPickerWithPermission", "gotoPickerWithPermission()V", 0, 0).invoke()
    }

    fun gotoPickerWithPartialPermission(partial: Boolean) {
        PickResultHandler(1, this, ViewableMediaAlbumBaseFragment::class.java, "gotoPickerWithPartialPermission", "gotoPickerWithPartialPermission(Z)V", 0, 0).invoke(partial)
    }

    /** The picked items go to the import as the strings of their uris. */
    fun onSystemPhotoPicked(uris: List<Uri>) {
        PickResultHandler(1, this, ViewableMediaAlbumBaseFragment::class.java, "onSystemPhotoPicked", "onSystemPhotoPicked(Ljava/util/List;)V", 0, 1).invoke(uris.map { it.toString() })
    }

    fun onItemClick(holder: MediaAlbumViewHolder, position: Int, media: Media) {
        MediaSelectionHandler(3, this, ViewableMediaAlbumBaseFragment::class.java, "onItemClick", "onItemClick(Lalbum/MediaAlbumViewHolder;ILmaster/app/photo/vault/database/Media;)V", 0, 0).invoke(holder, position, media)
    }

    fun onItemLongClick(holder: MediaAlbumViewHolder, position: Int, media: Media): Boolean =
        MediaSelectionHandler(3, this, ViewableMediaAlbumBaseFragment::class.java, "onItemLongClick", "onItemLongClick(Lalbum/MediaAlbumViewHolder;ILmaster/app/photo/vault/database/Media;)Z", 0, 1).invoke(holder, position, media) as Boolean

    /** The storage permission is held (or not needed from API 29): the export runs. */
    fun onStoragePermissionGranted() {
        exportSelectedMedia()
    }

    /** The permission dialogs were closed without a grant: the export ends with the selection. */
    fun onPermissionDialogClosed() {
        exitSelectionMode()
    }

    /** Back closes the viewer, then the selection, then the add menu, and only then leaves the album. */
    fun onBackPressed() {
        val binding = binding
        when {
            binding != null && transitionTarget != null -> animateToSharedElement()
            inSelectionMode -> exitSelectionMode()
            // The menu counts as open only while its root is VISIBLE; INVISIBLE or GONE falls
            // through to navigateUp.
            binding != null && binding.includedActions.root.visibility == View.VISIBLE -> animateFabIn()
            else -> findNavController().navigateUp()
        }
    }

    companion object {
        // The statics the coroutine classes and the decompiled continuations call (from Java each
        // takes a trailing Continuation).
        @JvmStatic
        suspend fun createFolder(fragment: ViewableMediaAlbumBaseFragment, folderName: String?): Folder =
            fragment.createFolder(folderName!!)

        @JvmStatic
        suspend fun assignFolderId(fragment: ViewableMediaAlbumBaseFragment, medias: ArrayList<Media>?, folderId: String?) =
            fragment.assignFolderId(medias!!, folderId!!)

        /** Moves the selection to folder, keeping the progress up at least 500 ms, then tells how many moved. */
        @JvmStatic
        suspend fun moveSelectedToFolder(fragment: ViewableMediaAlbumBaseFragment, folder: Folder?) =
            fragment.moveSelectedMediaToFolder(folder!!)
    }
}

/** ViewerObserver under the name the media and folder observers are built with. */
internal typealias AlbumDataObserver = ViewerObserver
