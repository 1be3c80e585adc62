// Stand-in for Firebase Analytics' consent state (the measurement SDK is not served here).
package analytics;

/**
 * Consent settings as Firebase writes them: "G1" followed by one character a consent type, in
 * ConsentType order, '1' granted and '0' denied; a type the string leaves out counts as granted.
 */
public final class ConsentState {
    public final int source;
    public final String settings;

    private ConsentState(int source, String settings) {
        this.source = source;
        this.settings = settings;
    }

    public static ConsentState create(int source, String settings) {
        return new ConsentState(source, settings);
    }

    public boolean hasConsent(ConsentType type) {
        int index = 2 + type.ordinal();
        if (settings == null || !settings.startsWith("G1") || settings.length() <= index) {
            return true;
        }
        return settings.charAt(index) != '0';
    }
}
