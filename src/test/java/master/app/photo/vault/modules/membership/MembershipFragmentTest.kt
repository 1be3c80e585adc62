/*
 * Drives the membership screen inside a real VaultActivity under Robolectric and checks the prices
 * it shows, plan selection, a canceled purchase and closing. setUp starts the providers and the
 * local sync server, builds the activity, adds the fragment to the activity's container and waits
 * until its three plan items have arrived, so every test starts from a loaded screen. The until
 * helper is the shared clock for all tests: it advances the main looper, flushes pending data
 * bindings and polls a condition. tearDown closes the database after each test.
 */
package master.app.photo.vault.modules.membership

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.db.task.DatabaseProvider
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.R
import master.app.photo.vault.modules.main.VaultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import repository.CloudRepositoryHelper
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembershipFragmentTest {
    private lateinit var activity: VaultActivity
    private lateinit var fragment: MembershipFragment

    @Before
    fun setUp() {
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        start.Device.startProviders()
        app.sync.CloudServer.start()
        // A restored start skips the tab hosts, whose screens are not what this test is about.
        activity = Robolectric.buildActivity(VaultActivity::class.java).create(Bundle()).start().resume().get()
        fragment = MembershipFragment()
        // The fragment is added with a back-stack entry, which is what lets backClosesTheScreen
        // pop it and then see it detached.
        activity.supportFragmentManager.beginTransaction().add(2131362290, fragment).addToBackStack(null).commit()
        // The plans arrive asynchronously, so the test polls until there are exactly three before
        // any test reads prices or cards.
        until { fragment.items.size == 3 }
    }

    @After
    fun tearDown() = DatabaseProvider.close()

    /**
     * Each round moves the main looper's clock 50 ms and then sleeps 10 ms of real time so work on
     * other threads can post back; after 200 rounds, about 10 s of looper time, the AssertionError
     * ends the test.
     */
    private fun until(condition: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Bindings would otherwise flush on a later frame; executing them here makes view text
            // current before the condition reads it.
            fragment.binding?.executePendingBindings()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun thePlansShowTheServersPrices() {
        val binding = fragment.binding!!
        // Each card shows the price the server returned for its plan, and the first card also
        // fills priceView with a second amount.
        assertEquals("$2.99", binding.secondItem.priceText.text.toString())
        assertEquals("$19.99", binding.thirdItem.priceText.text.toString())
        assertEquals("$39.99", binding.firstItem.priceText.text.toString())
        assertEquals("$79.99", binding.firstItem.priceView.text.toString())
    }

    @Test
    fun eachPlanCanBeChosen() {
        val binding = fragment.binding!!
        // Cards are clicked out of display order (first, third, second), and each must select the
        // plan index paired with it: 2, 1 and 0.
        for ((card, plan) in listOf(binding.firstItem to 2, binding.thirdItem to 1, binding.secondItem to 0)) {
            card.card.performClick()
            // The checked state only shows after the looper runs, so the test polls instead of
            // asserting right after the click.
            until { card.card.isChecked }
            assertEquals(plan, fragment.viewModel.selectedSku.value)
        }
    }

    @Test
    fun buyingEndsUnpaidAndTheAccountStaysFree() {
        val binding = fragment.binding!!
        // Nothing chosen yet: the ticked plan (cards of plans 0, 1, 2) is the one whose purchase flow starts.
        val ticked = listOf(binding.secondItem, binding.thirdItem, binding.firstItem).indexOfFirst { it.card.isChecked }
        // The second component of contentBinding is the buy button.
        val buy = binding.contentBinding.second as View
        buy.performClick()
        // The store's flow ends canceled: nothing to save.
        until { buy.isEnabled }
        // The billing client logs the SKU whose flow it launched, so the last log line proves that
        // the ticked card's skuId was used; for example, ticked index 1 reads skus[1].
        assertEquals("purchase flow of [${fragment.skus[ticked].skuId}]", ShadowLog.getLogsForTag("BillingClient").last().msg)
        assertEquals(View.GONE, fragment.binding!!.progressBar.visibility)
        // No order row and the account type still at its FREE default show that the canceled flow
        // left no trace in storage.
        assertTrue(runBlocking { DatabaseProvider.getOrderDao().getAllOrders() }.isEmpty())
        assertEquals("FREE", runBlocking { CloudRepositoryHelper.readString(PreferenceKeys.accountTypeKey, "FREE") })
    }

    @Test
    fun backClosesTheScreen() {
        val toolbar = fragment.requireView().requireViewById<Toolbar>(R.id.toolbar)
        // The toolbar title is the premium plan string.
        assertEquals(activity.getString(R.string.premium_plan), toolbar.title)
        // The back arrow (with a title, no longer the toolbar's first child).
        toolbar.children.first { it is ImageButton }.performClick()
        // isAdded turns false once the back-stack entry pushed in setUp is popped.
        until { !fragment.isAdded }
    }
}
