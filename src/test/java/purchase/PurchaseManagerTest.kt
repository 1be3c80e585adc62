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
import vaultserver.VaultServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseManagerTest {

    @Before
    fun setUp() {
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        if (System.getProperty("vault.host") == null) {
            System.setProperty("vault.host", "http://127.0.0.1:" + VaultServer.start(0))
        }
    }

    @After
    fun tearDown() = DatabaseProvider.close()

    @Test
    fun aGivenPurchaseIsSavedAcknowledgedSyncedAndMakesTheMembershipPaid() {
        val account = "purchase-test@example.com"
        val token = runBlocking {
            netApi.registerDevice(Device("device-p", "Pixel", null, "----", 0))
            val token = netApi.registerUser("device-p", UserBean(account)).token
            VaultSettings.defaultStore.edit {
                it[PreferenceKeys.accountKey] = account
                it[PreferenceKeys.tokenKey] = token
            }
            token
        }
        val manager = PurchaseManager()
        manager.billingClient.startConnection(ConnectionCallback(14, manager))
        runBlocking { manager.job.children.forEach { it.join() } }
        var told: Int? = null
        manager.purchaseListener = { told = it }

        manager.billingClient.giveTestPurchase("subs", Purchase("""{"productId":"vault_premium_yearly","purchaseToken":"tok-1",
            "orderId":"GPA.1","purchaseTime":5,"acknowledged":false}""", ""))
        for (i in 0 until 100) {
            if (told != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertEquals(1, told)
        val order = runBlocking { DatabaseProvider.getOrderDao().getAllOrders() }.single()
        assertEquals("subs", order.orderType)
        assertTrue(order.isAcknowledged && order.isSynced && !order.isConsumed)
        assertEquals("PREMIUM", runBlocking { netApi.getMembershipStatus(account, token) }.accountType)
    }
}
