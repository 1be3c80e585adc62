package master.app.photo.vault.modules.membership

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.vault.databinding.ItemSkuBinding
import app.vault.databinding.MembershipBaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import master.app.photo.vault.modules.main.VaultActivity
import master.app.photo.vault.modules.network.beans.Sku
import query.SkuQueryParams
import vault.screen.BaseFragment
import app.membership.billing.MembershipViewModel
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.cloud.tasks.MultiClickListener
import app.membership.billing.fetchSkuList
import app.membership.billing.loadMembershipSkus
import app.membership.billing.querySkuDetails
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.launch
import master.app.photo.vault.R

class MembershipFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment never keeps the view tree
     * after the view is gone.
     */
    @JvmField
    var binding: MembershipBaseBinding? = null

    val viewModel: MembershipViewModel by viewModels()

    val skus = ArrayList<Sku>()

    /** The store's details of the plans, in the order of skus: what buying launches. */
    val items = ArrayList<SkuDetails>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MembershipBaseBinding.inflate(inflater, container, false).apply {
            viewModel = this@MembershipFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            root.requireViewById<Toolbar>(R.id.toolbar).apply { setNavigationIcon(R.drawable.ic_arrow_back) }.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // Buying: the continue button launches the billing flow of the picked plan.
            (contentBinding.second as View).setOnClickListener(MultiClickListener(3, this@MembershipFragment))
        }
        this@MembershipFragment.binding = binding
        // Each emission replaces the whole list rather than merging. The observer is tied to the
        // view lifecycle, so it stops when the view is destroyed.
        viewModel.skuList.observe(viewLifecycleOwner) {
            skus.clear()
            skus.addAll(it)
            // The server's plans get their store details and prices.
            viewLifecycleOwner.lifecycleScope.launch { loadMembershipSkus(this@MembershipFragment, it) }
        }
        return this@MembershipFragment.binding!!.root
    }

    /**
     * Drops the listener set in onCreate, so a purchase result no longer calls back into a paused
     * fragment.
     */
    override fun onPause() {
        super.onPause()
        (requireActivity() as VaultActivity).purchaseManager.purchaseListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A finished purchase closes this screen through the back dispatcher.
        initStates()
        // The plans come from the server.
        lifecycleScope.launch { fetchSkuList(viewModel) }
        (requireActivity() as VaultActivity).purchaseManager.purchaseListener = {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    // Looks up the store details of the given SKU ids; null when no billing client is available.
    private suspend fun querySkuDetails(skuIds: ArrayList<String>, skuType: String): List<*>? {
        val billingClient = (requireActivity() as VaultActivity).purchaseManager.billingClient
            ?: return null
        val skuList = ArrayList<String>()
        skuList.addAll(skuIds)
        val params = SkuQueryParams(14)
        params.skus = ArrayList(skuList)
        params.skuType = skuType
        // The billing query runs on the IO dispatcher, off the main thread.
        return withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params)
        }.skuDetailsList
    }

    /** The store details of the plans' SKU ids, for the loader; null without a billing client. */
    suspend fun querySkuDetailsList(skuIds: List<String>, skuType: String): List<SkuDetails>? =
        @Suppress("UNCHECKED_CAST") (querySkuDetails(ArrayList(skuIds), skuType) as List<SkuDetails>?)

    /** Shows the plan's price on its card (the loader's argument order). */
    fun bindSkuPrice(sku: Sku, binding: ItemSkuBinding) = bindSkuPrice(binding, sku)

    companion object {
        private fun bindSkuPrice(
            binding: ItemSkuBinding,
            sku: Sku,
        ) {
            binding.price = sku.price
            // The original price is shown struck through.
            val string = SpannableString(sku.priceFake)
            // priceFake must not be empty: the span ends at length - 1, which is -1 for an empty
            // string and makes setSpan throw. For "9.99", indices 0–2 are struck and the last
            // character is not.
            string.setSpan(
                StrikethroughSpan(),
                0,
                string.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.priceView.text = string
        }
    }

}
