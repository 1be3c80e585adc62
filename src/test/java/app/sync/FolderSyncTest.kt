/*
 * Checks folder sync with the local server in both directions. A folder inserted on this device is
 * pushed by FolderSyncHelper.syncFolders and marked as synced. Changes that another device on the
 * same account posts through netApi.syncFolder come back on the next sync. tearDown closes the
 * database and resets stored settings, so the next test starts empty.
 */
package app.sync

import android.app.Application
import app.db.task.DatabaseProvider
import app.db.task.Folder
import kotlinx.coroutines.runBlocking
import master.app.photo.vault.modules.network.FolderBean
import master.app.photo.vault.modules.network.FolderSync
import master.app.photo.vault.modules.network.netApi
import master.app.photo.vault.modules.network.syncFolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vault.screen.VaultSettings
import vault.auth.StoredSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FolderSyncTest {
    @Before
    fun setUp() {
        VaultSettings.appContext = RuntimeEnvironment.getApplication()
        CloudServer.start()
    }

    @After
    fun tearDown() {
        DatabaseProvider.close()
        StoredSettings.reset<Any>(null, null)
    }

    @Test
    fun changedFoldersGoUpAndTheOtherDevicesChangesComeBack() = runBlocking {
        val account = "folders@example.com"
        // Stores this device's id, account and token, as the app keeps them after sign-in.
        CloudServer.signIn(account, "folder-device-a")
        val dao = DatabaseProvider.folderDao()
        dao.insert(Folder("f-trips", "Trips", "photo"))
        FolderSyncHelper(16, false).syncFolders()
        assertEquals(1, dao.getAllFolders().single { it.folderId == "f-trips" }.syncStatus)

        // The account's other device adds a folder and deletes this one.
        val other = CloudServer.token(account, "folder-device-b")
        // The second device has its own token under the same account, and posts a new folder
        // together with the existing one flagged; this device has not seen either change yet.
        netApi.syncFolder(account, other, FolderSync("folder-device-b", "r1", listOf(
            FolderBean("f-pets", "Pets", "photo", 5, false, 0),
            FolderBean("f-trips", "Trips", "photo", 1, true, 0),
        )))
        // The second pass pulls those changes: the new folder is inserted, and the existing row
        // stays but is marked deleted, as the lookup by id below shows.
        FolderSyncHelper(16, false).syncFolders()
        val folders = dao.getAllFolders().associateBy { it.folderId }
        assertEquals("Pets", folders.getValue("f-pets").folderName)
        assertTrue(folders.getValue("f-trips").deleted)
    }
}
