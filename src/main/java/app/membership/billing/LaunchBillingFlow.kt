/*
 * Starts a purchase of the selected plan. It waits for the activity's purchase manager to connect,
 * then takes the SkuDetails at the selected position in items. It checks that list, fills the
 * builder fields and hands them, with the activity, to the client's e call, logging the response
 * code. Whether or not a client was obtained, it then hides the progress bar and re-enables the
 * continue button. LaunchBillingFlow wraps the function as a suspend lambda so it can run in a
 * coroutine.
 */
package app.membership.billing

import android.util.Log
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.gms.internal.play_billing.S_2
import com.google.android.gms.internal.play_billing.y_2
import master.app.photo.vault.modules.main.VaultActivity
import master.app.photo.vault.modules.membership.MembershipFragment
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun launchBillingFlow(view: MembershipFragment) {
    view.apply {
        // A null client skips the whole purchase block below, and goes straight to restoring the
        // UI.
        val billingClient = (requireActivity() as VaultActivity).purchaseManager.awaitConnection()

        billingClient?.also {

            // An unset selection falls back to position 1
            val selected = viewModel.selectedSku.value
            val pos = selected ?: 1

            // Positions follow the order loadMembershipSkus appended: the two subs entries, then
            // the in-app one, so the default 1 picks the second subs entry; with items still empty
            // this throws IndexOutOfBoundsException.
            val skuDetails = items[pos]

            val skuDetailsParamsList = ArrayList<SkuDetails?>().apply {
                add(skuDetails)
            }

            val hasDetails = !skuDetailsParamsList.isEmpty()
            // require throws IllegalArgumentException with this message; the list here always
            // holds exactly one element.
            require(hasDetails) { "Details of the products must be provided." }
            if (!hasDetails) throw NullPointerException()

            // items holds nullable SkuDetails, so a null entry at the chosen position fails here.
            require(!skuDetailsParamsList.contains(null)) { "SKU cannot be null." }
            // With a single SKU this block is skipped; for several, each must share the first
            // one's type and package name unless either side is "play_pass_subs".
            if (skuDetailsParamsList.size > 1) {
                val firstDetails = skuDetailsParamsList[0]
                val newType = firstDetails!!.a()
                for (i in 0 until skuDetailsParamsList.size) {
                    val details = skuDetailsParamsList[i]
                    val type = details!!.a()
                    require(newType == "play_pass_subs" || type == "play_pass_subs" || newType == type) { "SKUs should have the same type." }
                }
                val newPackageId = firstDetails.b.optString("packageName")
                for (i in 0 until skuDetailsParamsList.size) {
                    val details = skuDetailsParamsList[i]
                    val type = details!!.a()
                    require(
                        newType == "play_pass_subs" || type == "play_pass_subs" || newPackageId == details.b.optString(
                            "packageName"
                        )
                    ) { "All SKUs must have the same package name." }
                }
            }

            val paramsBuilder = o1.c_2()
            // optString yields an empty string for a missing packageName, so a is true only when
            // the first SKU names a package.
            paramsBuilder.a = hasDetails && !skuDetailsParamsList[0]!!.b.optString("packageName").isEmpty()
            paramsBuilder.b = null
            paramsBuilder.c = null

            val oldSkuIncluded = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
            val hasExternalTransactionId = !TextUtils.isEmpty(null)
            // Both checked values are null, so oldSkuIncluded is 0 and this require always passes.
            require(!(oldSkuIncluded != 0 && hasExternalTransactionId)) { "Please provide Old SKU purchase information(token/id) or original external transaction id, not both." }

            val updateParamsBuilder = o1.b_2()
            updateParamsBuilder.a = null
            updateParamsBuilder.c = 0
            updateParamsBuilder.b = null
            paramsBuilder.d = updateParamsBuilder

            // The builder gets its own copy of the list.
            paramsBuilder.f = ArrayList(skuDetailsParamsList)
            paramsBuilder.g = false
            val defaultProducts: y_2 = B_2.w
            paramsBuilder.e = S_2.z

            // The result's a field is the response code; 0 is the only value logged as success.
            val billinResult = billingClient.e(requireActivity(), paramsBuilder)

            Log.d("MembershipFragment", "responseCode: ${billinResult.a}")

            if (billinResult.a == 0) {
                Log.d("MembershipFragment", "buy ok.")
            }
        }

        // Runs after the purchase attempt either way; binding!! throws if the fragment's view is
        // gone.
        binding!!.progressBar.visibility = View.GONE
        (binding!!.contentBinding.text as TextView).isEnabled = true
    }
}

/** The buy button's task (MultiClickListener kind 3): launchBillingFlow for the fragment. */
class LaunchBillingFlow(private val fragment: MembershipFragment, private val completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; invoking just runs launchBillingFlow for the stored fragment.
     */
    override suspend fun invoke(scope: CoroutineScope) = launchBillingFlow(fragment)
}
