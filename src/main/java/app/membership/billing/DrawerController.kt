package app.membership.billing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The membership screen's state. selectedSku is the plan the user picked, 0 to 2; with no value
 * the binding shows plan 0 as picked.
 */
class DrawerController : ViewModel() {
    @JvmField
    val selectedSku = MutableLiveData<Int>()
}
