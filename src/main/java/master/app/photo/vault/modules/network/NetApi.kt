package master.app.photo.vault.modules.network

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import master.app.photo.vault.modules.network.beans.CreateMediaResponse
import master.app.photo.vault.modules.network.beans.Device
import master.app.photo.vault.modules.network.beans.GenerateS3UrlResponse
import master.app.photo.vault.modules.network.beans.MediaBean
import master.app.photo.vault.modules.network.beans.MediaSync
import master.app.photo.vault.modules.network.beans.OrderSync
import master.app.photo.vault.modules.network.beans.SkuResponse
import master.app.photo.vault.modules.network.beans.SyncMediaResponse
import master.app.photo.vault.modules.network.beans.UploadMediaResponse
import master.app.photo.vault.modules.network.beans.UserBean
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

// Kotlin's names for the client that VaultApiKt builds, and VaultApi's endpoints as suspend
// functions: each hands its caller's continuation to the Java method (Retrofit reads a trailing
// Continuation parameter as a suspend function).

@get:JvmName("netApi")
val netApi: VaultApi
    get() = VaultApiKt.getNetApi()

fun getNetApi(): VaultApi = VaultApiKt.getNetApi()

suspend fun VaultApi.syncMedia(account: String?, token: String?, request: MediaSync?): SyncMediaResponse =
    suspendCoroutineUninterceptedOrReturn { syncMedia(account, token, request, it) }

suspend fun VaultApi.syncOrder(account: String?, token: String?, request: OrderSync?): BaseResponse =
    suspendCoroutineUninterceptedOrReturn { syncOrder(account, token, request, it) }

suspend fun VaultApi.registerDevice(request: Device?): BaseResponse =
    suspendCoroutineUninterceptedOrReturn { registerDevice(request, it) }

suspend fun VaultApi.registerUser(deviceId: String?, request: UserBean?): RegisterUserResponse =
    suspendCoroutineUninterceptedOrReturn { registerUser(deviceId, request, it) }

suspend fun VaultApi.getSku(locale: String?): SkuResponse =
    suspendCoroutineUninterceptedOrReturn { getSku(locale, it) }

suspend fun VaultApi.getMembershipStatus(account: String?, token: String?): MembershipResponse =
    suspendCoroutineUninterceptedOrReturn { getMembershipStatus(account, token, it) }

suspend fun VaultApi.createMedia(account: String?, token: String?, request: MediaBean?): CreateMediaResponse =
    suspendCoroutineUninterceptedOrReturn { createMedia(account, token, request, it) }

suspend fun VaultApi.downloadFile(fileUrl: String?): Response<ResponseBody> =
    suspendCoroutineUninterceptedOrReturn { downloadFile(fileUrl, it) }

suspend fun VaultApi.generateMediaS3Url(account: String?, token: String?, objectKey: String?): GenerateS3UrlResponse =
    suspendCoroutineUninterceptedOrReturn { generateMediaS3Url(account, token, objectKey, it) }

suspend fun VaultApi.uploadMedia(account: String?, token: String?, mediaType: String?, file: MultipartBody.Part?): UploadMediaResponse =
    suspendCoroutineUninterceptedOrReturn { uploadMedia(account, token, mediaType, file, it) }

suspend fun VaultApi.syncFolder(account: String?, token: String?, request: FolderSync?): SyncFolderResponse =
    suspendCoroutineUninterceptedOrReturn { syncFolder(account, token, request, it) }
