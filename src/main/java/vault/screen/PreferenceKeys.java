/*
 * Central table of DataStore preference keys for the vault: device id, account and token, storage
 * capacity, upload and backup options, prompt timestamps, counters and the PIN. It also holds two
 * static callback slots and a helper that gives a fragment's view-lifecycle coroutine scope.
 */
package vault.screen;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class PreferenceKeys {

    /**
     * Static, so a callback stored here outlives any single fragment or screen that set it.
     */
    public static Function1 pendingPrimary;

    public static Function1 pendingSecondary;

    /**
     * DeviceIdWriter fills this key with a random UUID string.
     */
    public static final Preferences.Key<String> deviceIdKey = new Preferences.Key<>("device_id");

    public static final Preferences.Key<String> accountKey = new Preferences.Key<>("account");

    public static final Preferences.Key<String> tokenKey = new Preferences.Key<>("token");

    public static final Preferences.Key<String> accountTypeKey = new Preferences.Key<>("account_type");

    /**
     * Capacity values are Integer, so anything stored under these keys must fit in 32 bits.
     */
    public static final Preferences.Key<Integer> maxCapacityKey = new Preferences.Key<>("max_capacity");

    public static final Preferences.Key<Integer> usedCapacityKey = new Preferences.Key<>("used_capacity");

    public static final Preferences.Key<Boolean> acceptVideoKey = new Preferences.Key<>("accept_video");

    public static final Preferences.Key<Boolean> acceptHdKey = new Preferences.Key<>("accept_hd");

    public static final Preferences.Key<String> accountDisplayNameKey = new Preferences.Key<>("account_display_name");

    public static final Preferences.Key<String> accountPhotoUrlKey = new Preferences.Key<>("account_photo_url");

    public static final Preferences.Key<Boolean> enableBackupKey = new Preferences.Key<>("enable_backup");

    public static final Preferences.Key<Boolean> backupOnlyWifiKey = new Preferences.Key<>("backup_only_wifi");

    /**
     * FirstRunTimestampWriter writes this key from System.currentTimeMillis.
     */
    public static final Preferences.Key<Long> firstRunTimestampKey = new Preferences.Key<>("first_run_timestamp");

    /**
     * Like the other timestamp keys below, this holds milliseconds as a Long.
     */
    public static final Preferences.Key<Long> lastShowRateTimestampKey = new Preferences.Key<>("last_show_rate_timestamp");

    public static final Preferences.Key<Boolean> isRatedKey = new Preferences.Key<>("is_rated");

    public static final Preferences.Key<Boolean> isMediaImportedKey = new Preferences.Key<>("is_media_imported");

    public static final Preferences.Key<Boolean> isFingerprintEnabledKey = new Preferences.Key<>("is_fingerprint_enable");

    /**
     * Its stored name is upper case, unlike every other key here. Key names are compared exactly,
     * so a key named "password" would be a separate entry.
     */
    public static final Preferences.Key<String> passwordKey = new Preferences.Key<>("PASSWORD");

    /**
     * The PIN that opens the vault is this password, under every name the callers use.
     */
    public static final Preferences.Key<String> pinKey = passwordKey;

    /**
     * This is the same key object as passwordKey, so changing the stored name there changes all
     * three names at once.
     */
    public static final Preferences.Key<String> PIN_KEY = passwordKey;

    public static final Preferences.Key<Long> lastShownLoginPromoInfoKey = new Preferences.Key<>("last_shown_login_promo_info");

    public static final Preferences.Key<Long> lastShownVipPromoInfoKey = new Preferences.Key<>("last_shown_vip_promo_info");

    public static final Preferences.Key<Integer> userPermissionRequestCountKey = new Preferences.Key<>("user_permission_request_count");

    public static final Preferences.Key<Boolean> customPermissionGrantDialogShownKey = new Preferences.Key<>("custom_permission_grant_dialog_shown");

    /**
     * Uses the view's lifecycle owner, which Fragment throws for when no view exists, so call this
     * only between onCreateView and onDestroyView. Coroutines launched in the returned scope are
     * cancelled when the view is destroyed.
     */
    public static final LifecycleCoroutineScope toStateFlow(Fragment host) {
        Intrinsics.checkNotNullParameter(host, "<this>");
        return LifecycleOwnerKt.getLifecycleScope(host.getViewLifecycleOwner());
    }
}
