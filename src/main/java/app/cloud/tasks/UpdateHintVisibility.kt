/*
 * Shows or hides the fragment's left included item. It stays hidden while no account name is
 * stored; otherwise it follows the visible flag.
 */
package app.cloud.tasks

import repository.CloudRepositoryHelper
import kotlinx.coroutines.CoroutineScope
import master.app.photo.vault.modules.cloud.CloudFragment
import vault.screen.PreferenceKeys

class UpdateHintVisibility(
    private val fragment: CloudFragment,
    private val visible: Boolean
) : suspend (CoroutineScope) -> Unit {

    /** The decompiled calls' form, with the unused continuation slot last. */
    constructor(fragment: CloudFragment, visible: Boolean, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(fragment, visible)

    /**
     * The coroutine scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()


    suspend operator fun invoke() {
        val accountName = CloudRepositoryHelper.readString(PreferenceKeys.accountKey, null)

        // An empty name counts as no account, so a true visible flag cannot show the item then.
        if (accountName.isNullOrEmpty()) {
            fragment.binding!!.includedLayouts.leftItem.visibility = android.view.View.GONE
        } else {
            fragment.binding!!.includedLayouts.leftItem.visibility =
                if (visible) android.view.View.VISIBLE else android.view.View.GONE
        }
    }
}
