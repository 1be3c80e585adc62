/*
 * Fetches the SKU list for the device's locale country and posts it to the view model's skuList
 * only when the response code is 0.
 */
package app.membership.billing

import app.media.folder.DeferredTask
import com.google.gson.internal.sql.safeSuspendCall
import master.app.photo.vault.modules.network.beans.SkuResponse
import vault.screen.VaultSettings

suspend fun fetchSkuList(viewModel: MembershipViewModel) {

    val country = checkNotNull(VaultSettings.appContext).resources.configuration.locale.country

    val operate = DeferredTask(1, country)

    // A null result passes this nullable cast and ends the fetch below; a non-null result of
    // another type would throw ClassCastException.
    val response = safeSuspendCall("MembershipViewModel", operate::run) as SkuResponse?

    if (response == null) {
        return
    }

    val code = response.code
    if (code == 0) {
        viewModel.skuList.postValue(response.skuList)
    }


}
