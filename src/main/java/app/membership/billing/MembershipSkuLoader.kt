/*
 * Loads billing details for three server SKUs: the first two are queried as "subs" and the third
 * as "inapp". Only when exactly two and one come back does it hide the progress bar, bind the
 * prices to the plan cards and append the results to items, which launchBillingFlow indexes. The
 * buy frame is shown in every case. Extension properties map plans to binding cards.
 */
package app.membership.billing

import android.view.View
import android.widget.FrameLayout
import app.vault.databinding.MembershipBaseBinding
import app.vault.databinding.IncludedViews
import master.app.photo.vault.modules.membership.MembershipFragment
import master.app.photo.vault.modules.network.beans.Sku

suspend fun loadMembershipSkus(view: MembershipFragment, skuList: List<Sku>) {
    view.apply {
        // skuList needs at least three entries, else this and the inapp query throw
        // IndexOutOfBoundsException.
        val subsList =
            querySkuDetailsList(listOf(skuList[0].skuId, skuList[1].skuId), "subs")

        val inAppList =
            querySkuDetailsList(listOf(skuList[2].skuId), "inapp")
        // For example, if only one subs detail returns, nothing is bound and items stays empty,
        // yet the frame still appears.
        if (subsList != null && subsList.size == 2 && inAppList != null && inAppList.size == 1) {
            binding!!.progressBar.visibility = View.GONE
            skuList.forEachIndexed { index, sku ->
                when (index) {
                    0 -> {
                        bindSkuPrice(sku, binding!!.skuMonthly)
                    }

                    1 -> {
                        bindSkuPrice(sku, binding!!.skuYearly)

                    }

                    2 -> {
                        bindSkuPrice(sku, binding!!.skuLifetime)

                    }
                }
            }
            // Subs first, then in-app, fixes positions 0–2 for the purchase flow.
            items.addAll(subsList)
            items.addAll(inAppList)
        }
        (binding!!.contentBinding.frame as FrameLayout).visibility = View.VISIBLE
    }
}

/** The plan cards by plan: the binding shows monthly second, yearly third and lifetime first. */
val MembershipBaseBinding.skuMonthly get() = secondItem
val MembershipBaseBinding.skuYearly get() = thirdItem
val MembershipBaseBinding.skuLifetime get() = firstItem

/** The buy area's views: its frame and its continue button. */
val IncludedViews.frame: Any get() = first
val IncludedViews.text: Any get() = second
