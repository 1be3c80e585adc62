/*
 * Checks the purchase path end to end under Robolectric. A device and a user are registered with
 * the server started in setUp, and their id, account and token are written to the default
 * preference store. A PurchaseManager is then connected to its billing client, and two purchases
 * are handed to that client: an unacknowledged yearly subscription and an already acknowledged
 * lifetime item. The test drives the main looper until the manager's listener has been told twice,
 * then reads back the stored orders and asks the server for the account's membership. setUp and
 * tearDown bracket each test, so settings, database and stored state do not carry over.
 */
package purchase

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.db.task.DatabaseProvider
import com.android.billingclient.api.Purchase
import connection.ConnectionCallback
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.modules.network.beans.Device
import master.app.photo.vault.modules.network.beans.UserBean
import master.app.photo.vault.modules.network.getMembershipStatus
import master.app.photo.vault.modules.network.netApi
import master.app.photo.vault.modules.network.registerDevice
import master.app.photo.vault.modules.network.registerUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import java.time.Duration
import vault.auth.StoredSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseManagerTest {

    @Before
    fun setUp() {
        // Robolectric gives each test a fresh application, so the app context is set again before
        // every test.
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        app.sync.CloudServer.start()
    }

    @After
    fun tearDown() {
        // Closing the database and resetting stored settings keeps this test's orders and keys out
        // of the next test.
        DatabaseProvider.close()
        StoredSettings.reset<Any>(null, null)
    }

    @Test
    fun givenPurchasesAreSavedAcknowledgedOrConsumedSyncedAndMakeTheMembershipPaid() {
        val account = "purchase-test@example.com"
        // The device is registered before the user, because registerUser is called with the
        // device's id; the returned token is kept for the membership check at the end.
        val token = runBlocking {
            netApi.registerDevice(Device("device-p", "Pixel", null, "----", 0))
            val token = netApi.registerUser("device-p", UserBean(account)).token
            VaultSettings.defaultStore.edit {
                it[PreferenceKeys.deviceIdKey] = "device-p"
                it[PreferenceKeys.accountKey] = account
                it[PreferenceKeys.tokenKey] = token
            }
            token
        }
        val manager = PurchaseManager()
        manager.billingClient.startConnection(ConnectionCallback(14, manager))
        // Joining every child job waits out the work started on connecting, so that work does not
        // race the purchases below.
        runBlocking { manager.job.children.forEach { it.join() } }
        val told = ArrayList<Int>()
        // The listener is set only after the connection work has finished, so it records just the
        // two purchases below; each call appends the value passed, and the test expects 1 for
        // both.
        manager.purchaseListener = { told.add(it) }

        manager.billingClient.giveTestPurchase("subs", Purchase("""{"productId":"vault_premium_yearly","purchaseToken":"tok-1",
            "orderId":"GPA.1","purchaseTime":5,"acknowledged":false}""", ""))
        manager.billingClient.giveTestPurchase("inapp", Purchase("""{"productId":"vault_premium_lifetime","purchaseToken":"tok-2",
            "purchaseTime":6,"acknowledged":true}""", ""))
        // This allows up to 100 rounds, each of 100 ms of looper time plus 20 ms of real sleep, so
        // main-thread callbacks and background coroutines both progress; the loop stops as soon as
        // two results have arrived.
        for (i in 0 until 100) {
            if (told.size == 2) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        // If the wait ran out, told holds fewer than two entries and this assertion fails.
        assertEquals(listOf(1, 1), told)
        val orders = runBlocking { DatabaseProvider.getOrderDao().getAllOrders() }.associateBy { it.purchaseToken }
        // The subscription is acknowledged and kept; the one-time item is consumed.
        assertEquals("subs", orders.getValue("tok-1").orderType)
        assertTrue(orders.getValue("tok-1").isAcknowledged && !orders.getValue("tok-1").isConsumed)
        assertEquals("inapp", orders.getValue("tok-2").orderType)
        assertTrue(orders.getValue("tok-2").isConsumed)
        // Both orders must have been sent to the server, not only stored locally.
        assertTrue(orders.values.all { it.isSynced })
        // The server's view of the account, fetched with the token from registration, must be
        // premium once the orders are synced.
        assertEquals("PREMIUM", runBlocking { netApi.getMembershipStatus(account, token) }.accountType)
    }
}
