package master.app.photo.vault.modules.network.beans

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The signed-in account a device registers under.
 */
@Keep
data class UserBean(
    @SerializedName("account")
    val account: String
)
