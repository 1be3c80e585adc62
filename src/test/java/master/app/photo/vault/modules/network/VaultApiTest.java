/*
 * Calls the vault's network API end to end against the local CloudServer from Java, bridging each
 * suspend function through runBlocking. The single test chains device registration, user
 * registration, a membership lookup with the returned token and the SKU list, and each step uses
 * what the previous response returned.
 */
package master.app.photo.vault.modules.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import master.app.photo.vault.modules.network.beans.Device;
import master.app.photo.vault.modules.network.beans.Sku;
import master.app.photo.vault.modules.network.beans.SkuResponse;
import master.app.photo.vault.modules.network.beans.UserBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VaultApiTest {

    /** VaultApiKt reads vault.host once, so the stand-in starts once per test JVM and keeps running. */
    @BeforeClass
    public static void startServer() {
        app.sync.CloudServer.INSTANCE.start();
    }

    /**
     * Java cannot call suspend functions directly, so each call is written as a lambda taking the
     * scope and continuation, and it is run to completion on the calling thread.
     */
    private static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void aRegisteredUserReadsItsMembershipAndTheSkus() throws Exception {
        VaultApi api = VaultApiKt.getNetApi();
        BaseResponse device = call((scope, c) -> NetApiKt.registerDevice(api, new Device("device-1", "Pixel", null, "----", 0), c));
        // Code 0 marks success in every response checked here.
        assertEquals(0, device.getCode());

        // The user is registered under the device id from the previous step.
        RegisterUserResponse user = call((scope, c) -> NetApiKt.registerUser(api, "device-1", new UserBean("vault-api-test@example.com"), c));
        assertEquals(0, user.getCode());
        assertEquals("FREE", user.getMembership().getAccountType());

        // The token from registration authorises the lookup, and the answer must equal the
        // membership embedded in the registration response.
        MembershipResponse membership = call((scope, c) -> NetApiKt.getMembershipStatus(api, "vault-api-test@example.com", user.getToken(), c));
        assertEquals(user.getMembership(), membership);

        // The first SKU for the US region must be a subscription with the lowest price shown on
        // the membership screen.
        SkuResponse skus = call((scope, c) -> NetApiKt.getSku(api, "US", c));
        assertEquals(0, skus.getCode());
        Sku first = skus.getSkuList().get(0);
        assertEquals("subs", first.getType());
        assertEquals("$2.99", first.getPrice());
    }
}
