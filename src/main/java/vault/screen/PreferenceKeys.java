package vault.screen;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.t_2;

import datastore.PreferencesKey;
import fragment.BaseFragmentHost;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each string is the name a value is saved under. Renaming one leaves values saved under the old
 * name unread.
 */
public abstract class PreferenceKeys {

    /**
     * Mutable statics shared by every caller, and null until assigned.
     */
    public static Function1 pendingPrimary;

    public static Function1 pendingSecondary;

    public static final PreferencesKey deviceIdKey = new PreferencesKey("device_id");

    public static final PreferencesKey accountKey = new PreferencesKey("account");

    public static final PreferencesKey tokenKey = new PreferencesKey("token");

    public static final PreferencesKey accountTypeKey = new PreferencesKey("account_type");

    public static final PreferencesKey maxCapacityKey = new PreferencesKey("max_capacity");

    public static final PreferencesKey usedCapacityKey = new PreferencesKey("used_capacity");

    public static final PreferencesKey acceptVideoKey = new PreferencesKey("accept_video");

    public static final PreferencesKey acceptHdKey = new PreferencesKey("accept_hd");

    public static final PreferencesKey accountDisplayNameKey = new PreferencesKey("account_display_name");

    public static final PreferencesKey accountPhotoUrlKey = new PreferencesKey("account_photo_url");

    public static final PreferencesKey enableBackupKey = new PreferencesKey("enable_backup");

    public static final PreferencesKey backupOnlyWifiKey = new PreferencesKey("backup_only_wifi");

    public static final PreferencesKey firstRunTimestampKey = new PreferencesKey("first_run_timestamp");

    public static final PreferencesKey lastShowRateTimestampKey = new PreferencesKey("last_show_rate_timestamp");

    public static final PreferencesKey isRatedKey = new PreferencesKey("is_rated");

    public static final PreferencesKey isMediaImportedKey = new PreferencesKey("is_media_imported");

    /**
     * Stored as "is_fingerprint_enable". Keep that spelling or existing values go unread.
     */
    public static final PreferencesKey isFingerprintEnabledKey = new PreferencesKey("is_fingerprint_enable");

    /**
     * The only upper-case name. Keep the string exact to reach values already saved.
     */
    public static final PreferencesKey passwordKey = new PreferencesKey("PASSWORD");

    public static final PreferencesKey lastShownLoginPromoInfoKey = new PreferencesKey("last_shown_login_promo_info");

    public static final PreferencesKey lastShownVipPromoInfoKey = new PreferencesKey("last_shown_vip_promo_info");

    public static final PreferencesKey userPermissionRequestCountKey = new PreferencesKey("user_permission_request_count");

    public static final PreferencesKey customPermissionGrantDialogShownKey = new PreferencesKey("custom_permission_grant_dialog_shown");

    /**
     * Built from the host's view lifecycle owner rather than the host itself.
     */
    public static final t_2 toStateFlow(BaseFragmentHost host) {
        // Fails fast on a null receiver, reporting it as "<this>".
        Intrinsics.checkNotNullParameter(host, "<this>");
        return b0_2.g(host.getViewLifecycleOwner());
    }
}
