// Stand-in for Google Play Billing, which can't be had here (com.android.billingclient is not
// served): it answers unpaid.
package o1;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.y_2;

import java.util.ArrayList;

/**
 * A purchase flow's parameters, as the decompiled callers set them (f: the SKUs to buy). The
 * stand-in reads none of them: its flow ends unbought whatever is asked.
 */
public final class c_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public y_2 e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
