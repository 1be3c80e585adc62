package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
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
        int quiet = 0;
        for (long waited = 0; waited < timeoutMs; waited += 20) {
            looper.idle();
            if (condition != null ? condition.getAsBoolean() : quiet >= 10) {
                return true;
            }
            Duration next = looper.getNextScheduledTaskTime();
            boolean due = next.toMillis() != 0 && next.toMillis() < SystemClock.uptimeMillis() + 1000;
            quiet = due ? 0 : quiet + 1;
            looper.idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    public static void settle() {
        waitFor(null, 10_000);
    }

    /** The shown windows, bottom first (the activity, then its dialogs). */
    public static List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE && root.getWidth() > 0) {
                shown.add(root);
            }
        }
        // The activity's window (base application type) is added after the dialogs it shows while resuming.
        shown.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        return shown;
    }

    /** The view in the top window (a dialog covers the windows under it) whose id is named name, else whose text or description is name. */
    public static View find(String name) {
        List<View> windows = windows();
        for (int pass = 0; pass < 2; pass++) {
            View found = find(windows.get(windows.size() - 1), name, pass == 0);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("No view shown with the id or text \"" + name + "\"");
    }

    private static View find(View view, String name, boolean byId) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (byId ? name.equals(idName(view)) : name.contentEquals(label(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name, byId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String idName(View view) {
        int id = view.getId();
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
        if (view instanceof EditText && label.length() == 0 && ((EditText) view).getHint() != null) {
            label = "(hint) " + ((EditText) view).getHint();
        }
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
        Bitmap bitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            if (window != bottom) {
                canvas.drawColor(0x99000000);
            }
            int save = canvas.save();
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
        forgetWorkManager();
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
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
            instance.set(null, null);
            // androidx.startup remembers what it started, and would not start WorkManager again.
            Field startup = AppInitializer.class.getDeclaredField("sInstance");
            startup.setAccessible(true);
            startup.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManagerImpl.setDelegate(null);
    }

    /** A fingerprint sensor with one enrolled finger, and the key store it works with. */
    public static void fingerprintSensor() {
        Context context = RuntimeEnvironment.getApplication();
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
        sensor.authenticationSucceeds();
    }
}
