/*
 * Declares the server endpoints the vault calls as a Retrofit service: media, folder and order
 * sync, device and user registration, membership and SKU lookup, media creation, upload and file
 * download. Every method takes a Kotlin Continuation as its last parameter, so Retrofit treats it
 * as a suspend call and resumes that continuation with the decoded body. Most paths carry the
 * account and token as segments, so callers need both before using those endpoints.
 */
package master.app.photo.vault.modules.network;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import master.app.photo.vault.modules.network.beans.CreateMediaResponse;
import master.app.photo.vault.modules.network.beans.Device;
import master.app.photo.vault.modules.network.beans.GenerateS3UrlResponse;
import master.app.photo.vault.modules.network.beans.MediaBean;
import master.app.photo.vault.modules.network.beans.MediaSync;
import master.app.photo.vault.modules.network.beans.OrderSync;
import master.app.photo.vault.modules.network.beans.SkuResponse;
import master.app.photo.vault.modules.network.beans.SyncMediaResponse;
import master.app.photo.vault.modules.network.beans.UploadMediaResponse;
import master.app.photo.vault.modules.network.beans.UserBean;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface VaultApi {

    @POST("/media/sync/{account}/{token}")
    Object syncMedia(
            @Path("account") String account,
            @Path("token") String token,
            @Body MediaSync request,
            Continuation<? super SyncMediaResponse> continuation
    );

    @POST("/membership/order_sync/{account}/{token}")
    Object syncOrder(
            @Path("account") String account,
            @Path("token") String token,
            @Body OrderSync request,
            Continuation<? super BaseResponse> continuation
    );

    @POST("/device/register")
    Object registerDevice(@Body Device request, Continuation<? super BaseResponse> continuation);

    /**
     * Unlike the account-scoped calls, this one carries only the device id in the path, with no
     * account or token.
     */
    @POST("/user/register/{deviceId}")
    Object registerUser(
            @Path("deviceId") String deviceId,
            @Body UserBean request,
            Continuation<? super RegisterUserResponse> continuation
    );

    @GET("/membership/get_sku/{locale}")
    Object getSku(
            @Path("locale") String locale,
            Continuation<? super SkuResponse> continuation
    );

    @GET("/user/get_membership/{account}/{token}")
    Object getMembershipStatus(
            @Path("account") String account,
            @Path("token") String token,
            Continuation<? super MembershipResponse> continuation
    );

    @POST("/media/create/{account}/{token}")
    Object createMedia(
            @Path("account") String account,
            @Path("token") String token,
            @Body MediaBean request,
            Continuation<? super CreateMediaResponse> continuation
    );

    @Streaming
    @GET
    Object downloadFile(@Url String fileUrl, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Shares the /media/create prefix with createMedia and differs only by the extra object_key
     * segment and by sending no body; the reply is decoded as GenerateS3UrlResponse.
     */
    @POST("/media/create/{account}/{token}/{object_key}")
    Object generateMediaS3Url(
            @Path("account") String account,
            @Path("token") String token,
            @Path("object_key") String objectKey,
            Continuation<? super GenerateS3UrlResponse> continuation
    );

    /**
     * Sends a single multipart part. Retrofit fills path segments by annotation name, so
     * media_file_type comes first in the URL even though it is the third argument.
     */
    @Multipart
    @POST("/media/upload/{media_file_type}/{account}/{token}")
    Object uploadMedia(
            @Path("account") String account,
            @Path("token") String token,
            @Path("media_file_type") String mediaType,
            @Part MultipartBody.Part file,
            Continuation<? super UploadMediaResponse> continuation
    );

    @POST("/folder/sync/{account}/{token}")
    Object syncFolder(
            @Path("account") String account,
            @Path("token") String token,
            @Body FolderSync request,
            Continuation<? super SyncFolderResponse> continuation
    );
}
