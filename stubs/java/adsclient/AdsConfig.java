// Stand-in for the Google Mobile Ads SDK (can't be had here): the SDK's flag values, as CalculatorApp names them.
package adsclient;

public final class AdsConfig {
    public static final AdsConfig INSTANCE = new AdsConfig();
    public final app.ads.client.AdsConfig.Flags flags = app.ads.client.AdsConfig.instance.flagValues;
}
