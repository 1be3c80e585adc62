/*
 * Maps a plan SKU to its store product type by its suffix alone.
 */
package android.support.v4.media.session;

/** The store's SKU types of the app's plans. */
public final class b_2 {
    private b_2() {
    }

    /** The store's SKU type of a plan: the lifetime plan is a one-time item ("inapp"), the others subscriptions ("subs"). */
    public static String z(String sku) {
        // "pro_lifetime" gives "inapp" and "pro_monthly" gives "subs"; a null SKU throws
        // NullPointerException.
        return sku.endsWith("_lifetime") ? "inapp" : "subs";
    }
}
