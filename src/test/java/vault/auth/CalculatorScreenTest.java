/*
 * Checks the calculator launcher: its startup state and first-run hint, arithmetic and number
 * formatting on the display, the keys that edit the current entry, operator highlighting, and the
 * help key's dialog. Each test builds a CalculatorScreen, usually pressing "OK" to dismiss the
 * start hint, and closeApp closes the screen and resets StoredSettings after every test.
 */
package vault.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import master.app.photo.vault.R;
import master.app.photo.vault.calculator.app.CalculatorApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.Device;
import vault.screen.PreferenceKeys;
import vault.screen.VaultSettings;

@RunWith(RobolectricTestRunner.class)
public class CalculatorScreenTest {
    private CalculatorScreen screen;

    @After
    public void closeApp() {
        // Null when the constructor failed before assignment.
        if (screen != null) {
            screen.close();
        }
        // Clears stored values such as the device id and password so they don't carry into the
        // next test.
        StoredSettings.reset(null, null);
    }

    private static String message(Dialog dialog) {
        // The dialog's message text view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void appStartsOnTheCalculatorWithTheSetUpHint() {
        screen = new CalculatorScreen();
        assertTrue(RuntimeEnvironment.getApplication() instanceof CalculatorApp);
        assertSame(RuntimeEnvironment.getApplication(), VaultSettings.appContext);
        // Opening the calculator is logged as an OPEN_CALCULATOR analytics event.
        assertTrue(FirebaseAnalytics.getInstance(screen.activity).client.events.toString().contains("OPEN_CALCULATOR"));
        // The device id is stored asynchronously, so the test polls for up to 5000 before checking
        // its length.
        Device.waitFor(() -> StoredSettings.read(PreferenceKeys.deviceIdKey) != null, 5000);
        assertEquals(36, StoredSettings.read(PreferenceKeys.deviceIdKey).length());
        assertEquals("0", screen.display());
        assertTrue(screen.fragment.detecting);
        assertEquals(View.VISIBLE, screen.fragment.binding.backspaceView.getVisibility());
        // The first-run hint is the latest dialog shown.
        assertEquals(screen.activity.getString(R.string.error_alert), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void keysCalculate() {
        // "OK" dismisses the start hint so that later keys reach the calculator.
        screen = new CalculatorScreen().press("OK");
        // 12 + 30 = 42, and the next "× 2 =" continues from that result to give 84.
        assertEquals("42", screen.press("1 2 + 3 0 =").display());
        assertEquals("84", screen.press("× 2 =").display());
        assertEquals("0", screen.press("C").display());
        // 2 ÷ 3 is shown with eight decimals.
        assertEquals("0.66666667", screen.press("2 ÷ 3 =").display());
        // Typed digits are grouped with commas.
        assertEquals("123,456,789", screen.press("C 1 2 3 4 5 6 7 8 9").display());
        // 123456789 × 100 = 12345678900, shown as 1.23457e10.
        assertEquals("1.23457e10", screen.press("× 1 0 0 =").display());
        assertEquals("-6", screen.press("C 2 − 8 =").display());
        // Division by zero shows Error, and the next digit starts a fresh entry, 5.
        assertEquals("Error", screen.press("C 7 ÷ 0 =").display());
        assertEquals("5", screen.press("5").display());
    }

    @Test
    public void pointSignAndPercentEditTheEntry() {
        screen = new CalculatorScreen().press("OK");
        // % divides the entry by 100: 5 gives 0.05.
        assertEquals("0.05", screen.press("5 %").display());
        // The second point is ignored, so "1 . . 5" gives 1.5.
        assertEquals("1.5", screen.press("C 1 . . 5").display());
        assertEquals("-1.5", screen.press("±").display());
        assertEquals("0.", screen.press("+ .").display());
        // "+" kept -1.5 and "." started a new entry of 0., so typing 5 makes 0.5, and -1.5 + 0.5 =
        // -1.
        assertEquals("-1", screen.press("5 =").display());
        assertEquals("1", screen.press("±").display());
        assertEquals("0.01", screen.press("%").display());
    }

    @Test
    public void anOperatorKeyStaysMarkedUntilTheEntryGoesOn() {
        screen = new CalculatorScreen().press("OK");
        screen.press("8");
        // tap sends real touch events to the key view, unlike press, which finds a key by label
        // and clicks it.
        tap(screen.fragment.binding.addButton);
        assertTrue(screen.fragment.binding.addButton.highlighted);
        tap(screen.fragment.binding.subtractButton);
        assertFalse(screen.fragment.binding.addButton.highlighted);
        assertTrue(screen.fragment.binding.subtractButton.highlighted);
        screen.press("3");
        assertFalse(screen.fragment.binding.subtractButton.highlighted);
        // Only the last operator counts: the − that replaced + gives 8 − 3 = 5.
        assertEquals("5", screen.press("=").display());
    }

    private static void tap(View key) {
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up both land at (1, 1) inside the view, with the up 50 later.
        key.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        Device.settle();
    }

    @Test
    public void helpShowsTheHintThenTheChosenPassword() {
        screen = new CalculatorScreen().press("OK");
        Dialog hint = tapHelp();
        // Before any password is chosen, help shows the same hint as the start, and enteredPin is
        // still null.
        assertEquals(screen.activity.getString(R.string.error_alert), message(hint));
        hint.dismiss();
        assertNull(screen.fragment.enteredPin);
        screen.press("1 2 3 4 =");
        // Typing 1234 and = sets the password, and help then tells it.
        assertEquals("Your password is now 1234. Type 1234 and = to open the vault.", message(tapHelp()));
    }

    private Dialog tapHelp() {
        // The help key is the view found by "backspaceKey", the backspace view that the first test
        // sees is visible.
        Device.find("backspaceKey").performClick();
        Device.settle();
        return ShadowDialog.getLatestDialog();
    }
}
