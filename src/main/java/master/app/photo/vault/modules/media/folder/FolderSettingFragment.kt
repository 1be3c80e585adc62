/*
 * Shows a settings panel for the folder named by the folderId navigation argument. onCreate
 * launches loadFolderInfo in the fragment's lifecycle scope. onCreateView inflates the layout,
 * checks that each required view exists and wires the buttons to FolderSettingClickListener with
 * codes 0, 1 and 2. When the folder has been read from the folder DAO, a block held until the
 * fragment is started writes the folder's name and the summed size of its active media through
 * binding. binding is cleared in onDestroyView, and the static companion loadFolderInfo lets
 * callers outside the fragment run the same load again.
 */
package master.app.photo.vault.modules.media.folder

import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.util.AppLog
import vault.screen.BaseFragment
import app.db.task.DatabaseProvider
import app.db.task.FolderWithMedia
import databinding.FolderSettingBinding
import app.media.folder.FolderSettingFragmentArgs
import kotlinx.coroutines.launch
import master.app.photo.vault.R
import master.app.photo.vault.database.Media
import androidx.viewbinding.ViewBindings
import app.media.folder.FolderSettingClickListener

class FolderSettingFragment : BaseFragment() {
    /**
     * Read lazily from the fragment's arguments; folderId chooses both the folder that is loaded
     * and whether the rename button is shown.
     */
    private val fragmentArgs: FolderSettingFragmentArgs by navArgs()
    @JvmField
    var binding: FolderSettingBinding? = null
    @JvmField
    var folderInfo: FolderWithMedia? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.folder_setting, container, false)

        // Every view of the layout is required; the first missing one is reported by its id
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Views that are checked but not kept still make the fragment fail at once, with the
        // resource name, if the layout lacks them.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.actionBar) ?: missingView(R.id.actionBar)
        val hiddenBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.hidden_btn)
            ?: missingView(R.id.hidden_btn)
        val renameBtn = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.rename_btn)
            ?: missingView(R.id.rename_btn)
        val closeBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.close_btn)
            ?: missingView(R.id.close_btn)
        ViewBindings.findChildViewById<TextView>(view, R.id.label_delete) ?: missingView(R.id.label_delete)
        ViewBindings.findChildViewById<TextView>(view, R.id.label_title) ?: missingView(R.id.label_title)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rename_layout) ?: missingView(R.id.rename_layout)
        val mainLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mainLayout)
            ?: missingView(R.id.mainLayout)
        val folderNameTxt = ViewBindings.findChildViewById<TextView>(view, R.id.folder_name_txt)
            ?: missingView(R.id.folder_name_txt)
        ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: missingView(R.id.title)
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_folder_size) ?: missingView(R.id.tv_folder_size)
        // The layout's root must itself be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout

        binding = FolderSettingBinding(root, hiddenBtn, renameBtn, closeBtn, mainLayout, folderNameTxt)

        // The integer passed to FolderSettingClickListener selects which of its actions runs: 1
        // for hidden_btn, 2 for rename_btn, and 0 for the close button, which gets the listener
        // directly.
        hiddenBtn.setOnClickListener {
            FolderSettingClickListener(this, 1).onClick(it)
        }

        renameBtn.setOnClickListener {
            FolderSettingClickListener(this, 2).onClick(it)
        }
        closeBtn.setOnClickListener(FolderSettingClickListener(this, 0))
        // A tap on mainLayout leaves the panel by going up one level in the navigation graph.
        mainLayout.setOnClickListener {
            findNavController().navigateUp()
        }
        // The default folders cannot be renamed
        if (fragmentArgs.folderId == "default_video_folder" || fragmentArgs.folderId == "default_photo_folder") {
            renameBtn.visibility = View.GONE
        }
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine keeps running after onCreate returns, and initStates is called without
        // waiting for the folder to load.
        lifecycleScope.launch { loadFolderInfo() }
        initStates()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.d("onDestroy", "FolderSettingFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment can outlive its view while it is on the
        // back stack.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        AppLog.d("onPause", "FolderSettingFragment")
    }

    private suspend fun loadFolderInfo() {
        Log.d("FolderSettingFragment", "loadFolderInfo ${fragmentArgs.folderId}")
        val folderDao = DatabaseProvider.folderDao
        // The folder is read again on every call, so a second call picks up anything saved in
        // between.
        folderInfo = folderDao.getFolder(fragmentArgs.folderId)
        // launchWhenStarted suspends the block until the lifecycle is at least STARTED, so a
        // result that arrives while the fragment is stopped is shown when it starts again.
        lifecycleScope.launchWhenStarted {
            // Started comes after the view is made, so the panel always shows the name and size.
            binding?.folderNameTxt?.text = folderInfo?.folder?.name
            // Sums mediaSize over activeMedia. For example, items of 1,500,000 and 2,500,000 bytes
            // give 4,000,000, which formatShortFileSize renders in a short MB form. A missing
            // folder or list gives 0.
            val size = folderInfo?.activeMedia?.sumOf { (it as Media).mediaSize } ?: 0L
            // tv_folder_size is not part of the binding, so it is found again under the root view
            // on each update.
            binding?.root?.findViewById<TextView>(R.id.tv_folder_size)?.text = getString(R.string.folder_size, Formatter.formatShortFileSize(requireContext(), size))
        }
    }

    companion object {
        /** Reads the folder again (after a rename) and shows its name. */
        @JvmStatic
        suspend fun loadFolderInfo(fragment: FolderSettingFragment) = fragment.loadFolderInfo()
    }

    override fun onResume() {
        super.onResume()
        AppLog.d("onResume", "FolderSettingFragment")
    }
}
