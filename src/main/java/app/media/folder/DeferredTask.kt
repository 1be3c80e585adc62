/*
 * DeferredTask is a dispatcher: callers pick an operation by id and pass its single input through
 * the untyped param, which each branch casts to the type it needs.
 */
package app.media.folder

import androidx.datastore.preferences.core.edit
import master.app.photo.vault.calculator.app.CalculatorApp
import master.app.photo.vault.modules.media.folder.FolderSettingFragment
import master.app.photo.vault.modules.network.BaseResponse
import master.app.photo.vault.modules.network.getNetApi
import master.app.photo.vault.modules.network.getSku
import master.app.photo.vault.modules.network.registerDevice
import master.app.photo.vault.modules.network.beans.Device
import master.app.photo.vault.modules.settings.trash.TrashFragment
import vault.screen.VaultSettings

    // Runs one of several deferred operations, selected by id.
    class DeferredTask(private val id: Int, private val param: Any?) {
        /**
         * Each branch casts param to its own type, so a param of the wrong type for the id throws
         * ClassCastException. Only ids 1 and 4 return a real value; the rest return Unit.
         */
        suspend fun run(): Any? {
            when (id) {
                // The folder delete is handed to awaitMinimumDelay together with 600L.
                0 -> { com.google.gson.internal.sql.awaitMinimumDelay(600L, FolderDeleteTask(param as FolderSettingFragment)); return Unit }
                1 -> return getNetApi().getSku(param as String)
                2 -> { TrashFragment.restoreSelected(param as TrashFragment); return Unit }
                3 -> {
                    val response = getNetApi().registerDevice(param as Device) as BaseResponse
                    // The response code is logged on every call, but success is logged only for
                    // code 0; the result is Unit either way.
                    app.util.AppLog.d("[deviceCheckIn] ==> ${response.code}", "AccountSyncManager")
                    if (response.code == 0) {
                        app.util.AppLog.d("[deviceCheckIn] check in success.", "AccountSyncManager")
                    }
                    return Unit
                }
                // Returns whatever the supplied suspend lambda produces.
                4 -> { return (param as suspend () -> Any?).invoke() }
                else -> { VaultSettings.getStore(param as CalculatorApp).edit(ObserveStoreCoroutine(2)); return Unit }
            }
        }
    }
