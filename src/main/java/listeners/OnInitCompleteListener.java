package listeners;

import android.util.Log;

import adsclient.InitCompleteListener;
import adsclient.InitStatus;

/**
 * Told when the ads SDK has started.
 */
public final class OnInitCompleteListener implements InitCompleteListener {
    @Override
    public void onInitializationComplete(InitStatus status) {
        Log.d("CalculatorApp", "[MobileAds] initialized");
    }
}
