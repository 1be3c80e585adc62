/*
 * Runs the account sync end to end under Robolectric. A signed-in user with one stored purchase
 * schedules the sync, the named work is run to completion, and the order row and the stored
 * account settings must then show the server's reply. The database is closed and the stored
 * settings are reset after each test, so no row or value carries into the next one.
 */
package account

import android.app.Application
import androidx.work.WorkInfo
import app.db.task.DatabaseProvider
import app.sync.CloudServer
import app.vault.support.VaultUtils
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.database.Order
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.CloudRepositoryHelper
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import vault.auth.StoredSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSyncTest {
    @Before
    fun setUp() {
        // Set before the server starts, so every setting read or written below goes through the
        // test application.
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        CloudServer.start()
    }

    @After
    fun tearDown() {
        DatabaseProvider.close()
        StoredSettings.reset<Any>(null, null)
    }

    @Test
    fun theAccountSyncSendsThePurchasesAndStoresTheNewMembership() {
        runBlocking {
            CloudServer.signIn("buyer@example.com", "buyer-device")
            DatabaseProvider.getOrderDao().insertOrder(
                Order("purchase-1", "GPA.1", "vault_premium_lifetime", "inapp", 1L, true, true, false))
        }
        CloudServer.workManager()
        VaultUtils.scheduleAccountSync()
        // runWork returns the final state of the work named account_sync; anything but SUCCEEDED
        // means the worker failed or did not finish.
        assertEquals(WorkInfo.State.SUCCEEDED, CloudServer.runWork("account_sync"))
        runBlocking {
            // single() also fails the test if the sync added or removed orders, since exactly the
            // one inserted row must remain.
            assertTrue(DatabaseProvider.getOrderDao().getAllOrders().single().isSynced)
            assertEquals("PREMIUM", CloudRepositoryHelper.readString(PreferenceKeys.accountTypeKey, null))
            assertTrue(CloudRepositoryHelper.readBoolean(PreferenceKeys.acceptVideoKey, false))
        }
    }
}
