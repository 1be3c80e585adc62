/*
 * Holds the picked plan and the offered plans as LiveData for the membership screen; Selection
 * writes selectedSku for the plan cards.
 */
package app.membership.billing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import master.app.photo.vault.modules.network.beans.Sku

/**
 * The membership screen's state. selectedSku is the plan the user picked, 0 to 2; with no value
 * the binding shows plan 1 as picked, the one buying falls back to.
 */
class MembershipViewModel : ViewModel() {
    @JvmField
    val selectedSku = MutableLiveData<Int>()

    /** The plans the server offers (fetchSkuList), in the screen's order: monthly, yearly, lifetime. */
    @JvmField
    val skuList = MutableLiveData<List<Sku>>()

    /** Picks plan 0 to 2 (the plan cards' clicks). */
    @JvmField
    val selection = Selection()

    /**
     * Selection is an inner class, so it writes this view model's own selectedSku.
     */
    inner class Selection {
        fun select(index: Int) {
            // setValue must run on the main thread. The index isn't range-checked, so a value
            // outside 0 to 2 is stored as given.
            selectedSku.value = index
        }
    }
}
