/*
 * Robolectric tests of how the calculator screen opens the vault: by the same four digits entered
 * twice when no PIN is stored, by typing the stored PIN, by a fingerprint when that unlock is on,
 * and by biometrics after a long press on percent. Each test seeds the settings store through
 * StoredSettings, drives a CalculatorScreen and checks which activity it started. Teardown closes
 * the screen and empties the store.
 */
package vault.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import master.app.photo.vault.modules.main.VaultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import start.Device;
import vault.screen.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private static final String VAULT = VaultActivity.class.getName();

    private CalculatorScreen screen;

    @After
    public void closeApp() {
        // Runs even when a test failed before it built the screen, so screen may still be null.
        if (screen != null) {
            screen.close();
        }
        StoredSettings.reset(null, null);
    }

    @Test
    public void theSameFourDigitsTwiceSetThePinAndOpenTheVault() {
        screen = new CalculatorScreen().press("OK");
        assertEquals("0", screen.press("1 2 3 4 =").display());
        assertEquals("1234", screen.fragment.enteredPin);
        assertNull(StoredSettings.read(PreferenceKeys.PIN_KEY));
        // another entry replaces the first one
        screen.press("5 6 7 8 =");
        assertEquals("5678", screen.fragment.enteredPin);
        assertNull(screen.started());
        screen.press("5 6 7 8 =");
        // Only the repeat stores the PIN: 1234 was held and then replaced by 5678, and the second
        // 5678 both stores it and starts the vault.
        assertEquals("5678", StoredSettings.read(PreferenceKeys.PIN_KEY));
        assertEquals(VAULT, screen.started());
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void theStoredPinOpensTheVault() {
        StoredSettings.reset(PreferenceKeys.PIN_KEY, "2580");
        screen = new CalculatorScreen();
        assertFalse(screen.fragment.detecting);
        assertNull(ShadowDialog.getLatestDialog());
        screen.press("2 5 8 0 =");
        assertEquals(VAULT, screen.started());
    }

    @Test
    public void anotherEntryStaysACalculation() {
        StoredSettings.reset(PreferenceKeys.PIN_KEY, "2580");
        screen = new CalculatorScreen();
        // With a PIN stored, 1 2 3 4 = shows 1,234, where with none stored the same keys showed 0
        // and were held as a PIN.
        assertEquals("1,234", screen.press("1 2 3 4 =").display());
        assertEquals("1,235", screen.press("+ 1 =").display());
        // 2580 followed by a point or by ± shows the stored digits yet stays a calculation.
        assertEquals("2,580.", screen.press("C 2 5 8 0 . =").display());
        assertEquals("-2,580", screen.press("C 2 5 8 0 ± =").display());
        assertNull(screen.started());
    }

    @Test
    public void anEnrolledFingerOpensTheVaultWhenFingerprintUnlockIsOn() throws Exception {
        StoredSettings.reset(PreferenceKeys.isFingerprintEnabledKey, true);
        Device.fingerprintSensor();
        screen = new CalculatorScreen();
        assertTrue(screen.fragment.fingerprintHelper.keyStore.containsAlias(fingerprint.FingerprintHelper.KEY_NAME));
        Device.touchSensor();
        Device.settle();
        assertEquals(VAULT, screen.started());
    }

    @Test
    public void aLongPressOnPercentOverTheTriggerNumberAsksForBiometrics() {
        screen = new CalculatorScreen().press("OK");
        // performLongClick returns whether a listener took the press: it is refused at 7934605 and
        // taken at 7934606, one higher.
        assertFalse(screen.press("7 9 3 4 6 0 5").fragment.binding.percentButton.performLongClick());
        screen.press("C 7 9 3 4 6 0 6");
        assertTrue(screen.fragment.binding.percentButton.performLongClick());
        Device.settle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Device.settle();
        assertEquals(VAULT, screen.started());
    }
}
