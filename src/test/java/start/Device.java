/*
 * Plays the device around the app under Robolectric, through static helpers that hold no state.
 * Time passes by advancing the main looper and Robolectric's clock together with real sleeps, so
 * both main-thread tasks and background threads progress. Views are looked up and touched only in
 * the topmost shown window; windows() orders roots by window type, so a dialog comes after its
 * activity. The same window list feeds the text dump and the screenshot. Setup helpers start the
 * app's content providers after clearing an earlier test's WorkManager, and they give the device
 * an enrolled fingerprint sensor; AppSession calls both before launching the first activity.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

/** What the device does around the app under Robolectric: time passing, the screen, the sensors. */
public final class Device {
    private Device() {
    }

    /**
     * Lets time pass (main looper and fake clock in 20 ms steps, background threads in real time)
     * until the condition holds, or with a null condition until nothing is due on the main thread
     * for 200 ms; false when timeoutMs passed first.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // quiet counts consecutive rounds in which nothing was due within the next second. Ten
        // such rounds make the 200 ms of quiet, so a task posted 5 s ahead does not keep the wait
        // going.
        int quiet = 0;
        for (long waited = 0; waited < timeoutMs; waited += 20) {
            looper.idle();
            if (condition != null ? condition.getAsBoolean() : quiet >= 10) {
                return true;
            }
            Duration next = looper.getNextScheduledTaskTime();
            // A next-task time of zero is taken as an empty queue; a task scheduled 1000 ms or
            // more ahead of the current uptime counts as not due.
            boolean due = next.toMillis() != 0 && next.toMillis() < SystemClock.uptimeMillis() + 1000;
            quiet = due ? 0 : quiet + 1;
            // Fake time and real time both pass, so background threads get 20 ms each round to
            // post their results.
            looper.idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A 10 s timeout allows up to 500 rounds.
        return false;
    }

    public static void settle() {
        // settle ignores the false that a timeout returns.
        waitFor(null, 10_000);
    }

    /** The shown windows, bottom first (the activity, then its dialogs). */
    public static List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Detached, hidden or zero-width roots are left out, so a dismissed dialog no longer
            // counts.
            if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE && root.getWidth() > 0) {
                shown.add(root);
            }
        }
        // The activity's window (base application type) is added after the dialogs it shows while resuming.
        shown.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        return shown;
    }

    /**
     * The view in the top window (a dialog covers the windows under it) whose id is named name, else whose text or
     * description is name, those that take a tap (clickable, or in a clickable parent) first; "NAME#n" names the n-th.
     */
    public static View find(String name) {
        // "OK#2" gives key OK and n = 2. A name that does not match is taken whole with n = 1, so
        // "#5" alone is looked up as the text "#5".
        boolean numbered = name.matches(".+#\\d+");
        int n = numbered ? Integer.parseInt(name.substring(name.lastIndexOf('#') + 1)) : 1;
        String key = numbered ? name.substring(0, name.lastIndexOf('#')) : name;
        // Ids are tried across the whole top window first; texts and descriptions are tried only
        // when fewer than n views have that id name.
        for (int pass = 0; pass < 2; pass++) {
            boolean byId = pass == 0;
            List<View> found = shown(topWindow(), view -> byId ? key.equals(idName(view)) : key.contentEquals(label(view)));
            // The sort is stable and false sorts before true, so views that take a tap lead, and
            // tree order is kept within each group.
            found.sort(Comparator.comparing(view -> !takesTap(view)));
            if (found.size() >= n) {
                return found.get(n - 1);
            }
        }
        throw new IllegalArgumentException("No view shown with the id or text \"" + name + "\"");
    }

    /** The top window's focused field, else its first shown one. */
    public static EditText field() {
        View focused = topWindow().findFocus();
        return (EditText) (focused instanceof EditText ? focused : shown(topWindow(), view -> view instanceof EditText).get(0));
    }

    /** The top window's shown web views. */
    public static List<View> webViews() {
        return shown(topWindow(), view -> view instanceof WebView);
    }

    private static View topWindow() {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    private static List<View> shown(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        // A hidden or gone view excludes its whole subtree; children are visited depth first in
        // child order.
        if (root.getVisibility() == View.VISIBLE) {
            if (match.test(root)) {
                found.add(root);
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), match));
            }
        }
        return found;
    }

    private static boolean takesTap(View view) {
        // The walk goes up through View parents and ends at the root, whose parent is not a View.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable() || at.isLongClickable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A finger on the view's centre, given to the root of its window as on a device; held past the long-press timeout if hold.
     * A view outside the shown part of its scrolling parents is first scrolled into sight, as a user's swipe would.
     */
    public static void touch(View view, boolean hold) {
        // The true flag scrolls immediately rather than animating, so the new position holds once
        // the looper idles.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Events go to the root view, so coordinates are in window space; a 100 by 40 view at (20,
        // 300) is touched at (70, 320).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            // The looper runs for the long-press timeout, plus the tap timeout, plus 100 ms, so
            // the long-press callback has fired before the lift.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        }
        // A tap lifts before the main thread runs anything: a task that moves the clock could make it a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis() + (hold ? 0 : 50), MotionEvent.ACTION_UP, x, y, 0));
    }

    static String idName(View view) {
        int id = view.getId();
        // Ids with a zero top byte, such as those from View.generateViewId, are not resource ids
        // and get no name.
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static CharSequence label(View view) {
        // An empty text falls back to the content description, and having neither gives the empty
        // string, never null, so callers can compare and measure the result directly.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text == null || text.length() == 0) {
            text = view.getContentDescription();
        }
        return text == null ? "" : text;
    }

    /** One line a shown view with a text (or a clickable one with an id or description): "#id text". */
    public static List<String> visibleTexts() {
        List<String> lines = new ArrayList<>();
        for (View window : windows()) {
            collect(window, lines);
        }
        return lines;
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence label = label(view);
        // An empty field shows its hint instead, marked so it cannot be mistaken for typed text.
        if (view instanceof EditText && label.length() == 0 && ((EditText) view).getHint() != null) {
            label = "(hint) " + ((EditText) view).getHint();
        }
        // A button with id ok and text OK prints "#ok OK"; a clickable view with id close and no
        // label prints "#close " with a trailing space.
        if (label.length() > 0 || (view.isClickable() && id != null)) {
            lines.add((id != null ? "#" + id + " " : "") + label);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }

    /** Draws the shown windows (dialogs centred over a dimmed activity) into a PNG. */
    public static void screenshot(File file) throws IOException {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            return;
        }
        View bottom = windows.get(0);
        // The bitmap takes the bottom window's size, and every later window is centred on it. Each
        // later window first dims everything drawn so far, so two dialogs dim the activity twice.
        Bitmap bitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            if (window != bottom) {
                canvas.drawColor(0x99000000);
            }
            int save = canvas.save();
            // A 300 by 200 dialog over a 540 by 960 activity is drawn at (120, 380).
            canvas.translate((bottom.getWidth() - window.getWidth()) / 2f, (bottom.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Starts the app's content providers (androidx.startup's WorkManager and process lifecycle,
     * the FileProvider), which a device starts with the app and Robolectric only when first used.
     */
    public static void startProviders() throws PackageManager.NameNotFoundException {
        // This runs first, so the providers acquired below start a WorkManager for this test's
        // application.
        forgetWorkManager();
        Context context = RuntimeEnvironment.getApplication();
        // A device names the app's process after its package; unnamed, WorkManager takes it for a secondary process and runs no work.
        context.getApplicationInfo().processName = context.getPackageName();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            // Acquiring a client for each declared authority makes Robolectric create that
            // provider and run its onCreate; the client is closed straight away.
            context.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /**
     * Forgets the WorkManager of an earlier test's application (its statics outlive the test, and
     * WorkManager refuses a second start), so that this test's application starts its own.
     */
    public static void forgetWorkManager() {
        try {
            Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            instance.setAccessible(true);
            WorkManagerImpl earlier = (WorkManagerImpl) instance.get(null);
            if (earlier != null) {
                // The earlier test's work stops, so that it writes nothing into this test's settings and database.
                earlier.cancelAllWork();
            }
            instance.set(null, null);
            // androidx.startup remembers what it started, and would not start WorkManager again.
            Field startup = AppInitializer.class.getDeclaredField("sInstance");
            startup.setAccessible(true);
            startup.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A delegate that an earlier test set on WorkManagerImpl is cleared as well.
        WorkManagerImpl.setDelegate(null);
    }

    /** A fingerprint sensor with one enrolled finger, and the key store it works with. */
    public static void fingerprintSensor() {
        Context context = RuntimeEnvironment.getApplication();
        // The fingerprint feature is declared, hardware is reported as present and one finger is
        // enrolled, so fingerprint authentication is available to the app.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager sensor = Shadow.extract(manager);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        SoftwareKeyStore.install();
    }

    /** The enrolled finger touches the sensor. */
    public static void touchSensor() {
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // This succeeds the pending authentication; with none pending, the shadow throws
        // IllegalStateException, which the finger step catches and reports.
        sensor.authenticationSucceeds();
    }
}
