/*
 * Shows trashed media in a four-column grid and restores selected items into folders. On creation
 * it loads deleted records from the media DAO, keeps those whose thumbnail file still exists, and
 * hands them to one adapter that outlives each view. Restoring copies each selected item's files
 * into an active folder, inserts the copy as a new record, then updates the original's status.
 * Items whose folder is gone go to a default photo or video folder, made once per fragment
 * instance. The click listeners and the companion entry point reach the adapter and buttons
 * through the public aliases.
 */
package master.app.photo.vault.modules.settings.trash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import vault.screen.BaseFragment
import app.vault.databinding.AbstractVaultGridBinding
import app.db.task.DatabaseProvider
import app.db.task.Folder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import master.app.photo.vault.R
import master.app.photo.vault.database.Media
import app.trash.CopyMediaFilesAction
import app.trash.MediaFileDeleter
import app.trash.TrashAdapter
import app.trash.TrashClickListener
import java.io.File
import java.io.IOException
import java.util.UUID

class TrashFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the methods that use !! on it must run
     * only while the view exists.
     */
    internal var binding: AbstractVaultGridBinding? = null
    /**
     * Built on first use and kept for the fragment's life, so a recreated view gets the same
     * adapter with its items and selection.
     */
    private val adapterLazy = lazy {
        TrashAdapter(this)
    }

    /**
     * Cached default folders: the first restore that needs one inserts it, and later restores in
     * the same fragment instance reuse its id instead of inserting another.
     */
    private var photoFolder: Folder? = null
    private var videoFolder: Folder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractVaultGridBinding.inflate(inflater, container, false).apply {
            // The indices 0, 1 and 2 tell the shared listener class which of the three buttons was
            // tapped.
            imageFirst.setOnClickListener(TrashClickListener(this@TrashFragment, 0))
            with(recyclerView) {
                adapter = this@TrashFragment.getAdapter()
                layoutManager = GridLayoutManager(requireContext(), 4)
                setHasFixedSize(true)
            }
            imageSecond.setOnClickListener(TrashClickListener(this@TrashFragment, 1))
            imageThird.setOnClickListener(TrashClickListener(this@TrashFragment, 2))
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStates()
        // Loading starts before any view exists; refreshDeletedMedia touches only the adapter, not
        // binding, so it does not depend on onCreateView having run.
        lifecycleScope.launch {
            refreshDeletedMedia()
        }
    }

    fun getAdapter(): TrashAdapter = adapterLazy.value

    fun updateEmptyState() {
        // With no selection, imageThird shows the recycle icon and imageSecond is visible; with
        // any selected position, imageThird shows the delete icon and imageSecond is hidden.
        if (getAdapter().selectedPositions.isEmpty()) {
            binding!!.imageThird.setImageResource(R.drawable.ic_recycle)
            binding!!.imageSecond.visibility = View.VISIBLE
        } else {
            binding!!.imageThird.setImageResource(R.drawable.ic_delete)
            binding!!.imageSecond.visibility = View.GONE
        }
    }

    internal suspend fun deleteTrashedMedia() {
        val mediaDao = DatabaseProvider.mediaDao()
        val deletedMedia = mediaDao.getDeletedMedia()

        // File removal runs on the IO dispatcher, while the DAO read above is called from the
        // caller's context.
        withContext(Dispatchers.IO) {
            MediaFileDeleter(deletedMedia).deleteAll()
        }

    }

    internal suspend fun refreshDeletedMedia() {
        val mediaDao = DatabaseProvider.mediaDao()
        val deletedMedia = mediaDao.getDeletedMedia()

        val validMedia = mutableListOf<Media>()

        // Keeps a record only if its thumbnail path is set and that file exists: of five deleted
        // records, one with a null path and one whose file is gone, three are shown.
        for (mediaItem in deletedMedia) {
            mediaItem.thumbnailPath?.let { path ->
                if (File(path).exists()) {
                    validMedia.add(mediaItem)
                }
            }

        }

        val adapter = getAdapter()
        // Items are replaced wholesale, so a second refresh never duplicates entries.
        adapter.items.clear()
        adapter.items.addAll(validMedia)
        adapter.refresh()
    }

    private suspend fun restoreSelected() {
        val adapter = getAdapter()
        val selectedItems = mutableListOf<Media>()

        // Selection is stored as indices into items, so it must match the list the adapter
        // currently shows.
        adapter.items.forEachIndexed { index, media ->
            if (adapter.selectedPositions.contains(index)) {
                selectedItems.add(media)
            }
        }

        val folderDao = DatabaseProvider.folderDao()
        val validFolders = folderDao.getActiveFolders()
        val validFolderIds = mutableListOf<String>()

        validFolders.forEach { folder ->
            validFolderIds.add(folder.folderId)
        }

        selectedItems.forEach { media ->
            var folderId = media.folderId
            // An item keeps its own folder while that folder is active; otherwise photos and
            // videos go to the default folder, and any other category keeps its original id.
            if (!validFolderIds.contains(folderId)) {
                if (media.mediaCategory == "photo") // if yes then move it to media folder.
                {
                    if (photoFolder == null) {
                        photoFolder = Folder(
                            UUID.randomUUID().toString(),
                            getString(R.string.default_photos_folder),
                            "photo"
                        )
                        DatabaseProvider.folderDao().insert(photoFolder!!)


                    }
                    folderId = photoFolder!!.folderId

                } else if (media.mediaCategory == "video") {
                    if (videoFolder == null) {
                        videoFolder = Folder(
                            UUID.randomUUID().toString(),
                            getString(R.string.default_videos_folder),
                            "video"
                        )
                        DatabaseProvider.folderDao().insert(videoFolder!!)


                    }
                    folderId = videoFolder!!.folderId
                }
            }

            // The copy comes first: if it fails (a file missing, the disk full), the original
            // stays in the trash and the other items are still restored.
            try {
                copyMediaToFolder(folderId, media)
            } catch (e: IOException) {
                return@forEach
            }

            // Reached only after the copy succeeded, so the original record is changed and marked
            // dirty only once a restored copy exists.
            media.deletedStatus = 2
            media.dirty = true

            DatabaseProvider.mediaDao().update(media)

        }
    }

    suspend fun copyMediaToFolder(folderId: String, media: Media) {
        val localPath = media.localPath
        val thumbnailPath = media.thumbnailPath

        // The copy gets a fresh id and the current time, and carries over the original's name,
        // size, md5 and other metadata, with the target folder id.
        val copyMedia = Media(
            UUID.randomUUID().toString(),
            media.mediaName,
            folderId,
            media.mediaSize,
            media.mediaCategory,
            System.currentTimeMillis(),
            0,
            media.md5,
            null,
            null,
            media.bucketName,
            media.ratio,
            media.duration,
            media.mimeType,
            0,
            2,
            true
        )

        val copyMediaFilesAction = CopyMediaFilesAction(
            vaultFilePath = localPath,
            encryptedMedia = copyMedia,
            vaultThumbnailPath = thumbnailPath
        )

        // If execute throws, the exception leaves this method before the insert, so no record is
        // written for files that were not copied.
        withContext(Dispatchers.IO) {
            copyMediaFilesAction.execute()
        }

        val db = DatabaseProvider.mediaDao()
        db.insert(copyMedia)
    }

    /** The grid's adapter, as the trash helpers name it. */
    val trashAdapter: TrashAdapter get() = getAdapter()

    /** The buttons for the current selection, as the trash helpers name it. */
    fun updateUi() = updateEmptyState()

    companion object {
        /** Restores the fragment's selected items (the restore button; DeferredTask 2). */
        @JvmStatic
        suspend fun restoreSelected(fragment: TrashFragment) = fragment.restoreSelected()
    }
}
