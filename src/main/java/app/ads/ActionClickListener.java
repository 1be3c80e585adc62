/*
 * Sends a click on a master ad to the store listing of the promoted package.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Kind 0: a click on a master ad opens the promoted app's store page.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final MasterAd ad;
    public final int kind;
    public final View view;

    public ActionClickListener(MasterAd ad, int kind, View view) {
        this.ad = ad;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        // The listing link is the package name appended to the store's details address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ad.packageName));
        // The context comes from the view given at construction, not the clicked one; NEW_TASK
        // lets a context that is not an activity start it.
        view.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
