package app.sync

import com.bumptech.glide.c_2
import master.app.photo.vault.modules.network.beans.UserBean
import master.app.photo.vault.modules.network.netApi
import master.app.photo.vault.modules.network.registerUser
import vault.screen.PreferenceKeys
import vault.screen.VaultSettings
import vaultserver.VaultServer

/** The server stand-in for the cloud tests: one per test JVM, as VaultApiTest starts it. */
object CloudServer {
    fun start() {
        if (System.getProperty("vault.host") == null) {
            System.setProperty("vault.host", "http://127.0.0.1:" + VaultServer.start(0))
        }
    }

    /** A token for the account on another device. */
    suspend fun token(account: String, deviceId: String): String = netApi.registerUser(deviceId, UserBean(account)).token

    /** This device signed in to account: its id, the account and a token stored as the app keeps them. */
    suspend fun signIn(account: String, deviceId: String): String {
        val token = token(account, deviceId)
        c_2.l(VaultSettings.getDefaultStore()) {
            it[PreferenceKeys.deviceIdKey] = deviceId
            it[PreferenceKeys.accountKey] = account
            it[PreferenceKeys.tokenKey] = token
        }
        return token
    }
}
