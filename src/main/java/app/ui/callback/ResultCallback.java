package app.ui.callback;

import app.analytics.AnalyticsEventReceiver;

/**
 * Callback that receives an {@link AnalyticsEventReceiver}.
 */
public interface ResultCallback {

    /**
     * Invoked with the delivered value.
     *
     * @param results The delivered {@link AnalyticsEventReceiver}.
     */
    void onResult(AnalyticsEventReceiver results);
}
