/*
 * Drives the app as a scripted session. run() reads the output folder, the optional media folder
 * and the newline-separated steps from the system properties that AppRunner sets. It starts the
 * device's providers and fingerprint sensor and launches the calculator activity. Then, for each
 * step, it performs the step, lets the device settle, brings the activity stack in line with what
 * the app started or finished, and reports web page loads. It prints new store logs and toasts,
 * the top activity's texts and any pending prompt or request, and saves a numbered screenshot.
 * stack and forResult are parallel lists that grow and shrink together, index for index.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import master.app.photo.vault.calculator.CalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * One run of the app for AppRunner (not a test: surefire runs only *Test classes). The app starts
 * from CalculatorApp and CalculatorActivity; this class does what the device and the user do: it
 * performs the steps, starts the app's activities the app asks for (and hands their results back),
 * and after each step prints the shown texts and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppSession {
    /** The app's activities, bottom first; each with the intent it was started for a result by, if so. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * This list is kept at the same length as stack: launch, the push in followActivities and its
     * removal loop each touch both lists at the same index, and a mismatch would hand results to
     * the wrong activity.
     */
    private final List<Intent> forResult = new ArrayList<>();
    /** How far the clock steps moved the device's clock. */
    private Duration clockOffset = Duration.ZERO;
    /**
     * This is set only when a media folder is given; the confirm-delete branch of answerResult
     * uses it, so that branch needs --media.
     */
    private GalleryProvider gallery;
    /**
     * The counts of toasts and BillingClient log lines already printed, so each step prints only
     * the new ones.
     */
    private int toastsShown;
    private int logsSeen;
    /** The page load each web view last reported to the app's clients. */
    private final Map<WebView, String> pagesReported = new WeakHashMap<>();

    @Test
    public void run() throws Exception {
        // Without --out, screenshots go under target/run.
        File out = new File(System.getProperty("app.out", "target/run"));
        String media = System.getProperty("app.media");
        if (media != null) {
            gallery = GalleryProvider.register(new File(media));
        }
        Device.startProviders();
        Device.fingerprintSensor();
        launch();
        // Steps are split on newlines and blank ones are dropped. "start" is put first, so index 0
        // reports the launched screen without performing anything. Because of that, the second
        // given step has index 2 and is saved as 02.png.
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("app.steps", "").split("\n")));
        steps.removeIf(String::isEmpty);
        steps.add(0, "start");
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get(i);
            System.out.println(String.format("[%d] %s", i, step));
            if (i > 0) {
                perform(step);
            }
            // The order matters. The main looper settles first, so activities the step started or
            // finished are visible to followActivities. Page loads are reported only after that,
            // once the new stack's web views exist.
            Device.settle();
            followActivities();
            reportPageLoads();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BillingClient");
            // The loop resumes from the count already printed; with 3 logs seen and 5 present,
            // only entries 3 and 4 are printed.
            for (; logsSeen < logs.size(); logsSeen++) {
                System.out.println("    (store: " + logs.get(logsSeen).msg + ")");
            }
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsShown < toasts.size(); toastsShown++) {
                // The toast's text is read by reflection from the text field of its shadow.
                System.out.println("    (toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text") + ")");
            }
            // When no activity is left, nothing is printed or captured for this step, and its
            // index has no screenshot.
            if (stack.isEmpty()) {
                System.out.println("    (the app has no activity left: relaunch opens it)");
                continue;
            }
            Activity top = top().get();
            System.out.println("    in " + top.getClass().getSimpleName());
            for (String line : Device.visibleTexts()) {
                System.out.println("    " + line);
            }
            if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
                System.out.println("    (system biometric prompt: " + ShadowBiometricPrompt.getCurrentPrompt().getTitle() + ")");
            }
            // The request is only peeked at, not taken, so a later grant, deny or result step can
            // still answer it.
            ShadowActivity.IntentForResult pending = shadowOf(top).peekNextStartedActivityForResult();
            // A runtime permission request shows up as an activity started for a result with this
            // action, so it is printed by its permission names rather than as a raw intent.
            if (pending != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(pending.intent.getAction())) {
                System.out.println("    (asks for permissions: " + String.join(", ", shadowOf(top).getLastRequestedPermission().requestedPermissions) + ")");
            } else if (pending != null) {
                System.out.println("    (waits for a result: " + pending.intent + ")");
            }
            // %02d pads to two digits: step 7 gives 07.png, and step 123 gives 123.png.
            File shot = new File(out, String.format("%02d.png", i));
            Device.screenshot(shot);
            System.out.println("    screenshot: " + shot.getPath());
        }
    }

    private ActivityController<? extends Activity> top() {
        // This throws on an empty stack, so callers check isEmpty first.
        return stack.get(stack.size() - 1);
    }

    private void launch() {
        // setup() takes the activity through create, start, post-create and resume; a launched
        // activity has no requesting intent, hence the null.
        stack.add(Robolectric.buildActivity(CalculatorActivity.class).setup());
        forResult.add(null);
    }

    private void perform(String step) throws Exception {
        // A step is "verb" or "verb:argument", where the argument is everything after the first
        // colon; "type:pin=12:34" gives the argument "pin=12:34".
        String name = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        Activity activity = stack.isEmpty() ? null : top().get();
        // Only relaunch may run with an empty stack; every other step needs a top activity.
        if (activity == null && !step.equals("relaunch")) {
            throw new IllegalStateException("The app has no activity left: relaunch opens it");
        }
        switch (step.contains(":") ? step.substring(0, step.indexOf(':')) : step) {
            case "tap":
            case "long":
                // Both verbs find the view by name; only long holds the finger past the long-press
                // timeout.
                Device.touch(Device.find(name), step.startsWith("long"));
                break;
            case "type":
                // "type:id=text" fills the named field. "type:text" with no '=' gives eq = -1, so
                // substring(0) sets the whole argument on the focused or first field.
                int eq = name.indexOf('=');
                (eq < 0 ? Device.field() : (EditText) Device.find(name.substring(0, eq))).setText(name.substring(eq + 1));
                break;
            case "back":
                ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                break;
            case "grant":
            case "deny":
                // A bare name gets the platform prefix, so grant:CAMERA grants
                // android.permission.CAMERA; a name containing a dot is used as given.
                answerPermission(activity, name.contains(".") ? name : "android.permission." + name, step.startsWith("grant"));
                break;
            case "result":
                answerResult(activity, name, gallery);
                break;
            case "finger":
                // When no authentication is listening, the shadow's exception is reported instead
                // of ending the session.
                try {
                    Device.touchSensor();
                } catch (IllegalStateException e) {
                    System.out.println("    (no scan is listening to the sensor)");
                }
                break;
            case "home":
            case "relaunch":
                // With no activity left, both home and relaunch build the calculator activity
                // again.
                if (activity == null) {
                    launch();
                    break;
                }
                // Otherwise only the top activity goes to the background and comes back; the
                // activities under it are not touched.
                top().pause().stop();
                // The app is in the background past ProcessLifecycleOwner's delay, then comes back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                top().restart().resume();
                break;
            case "biometric":
                // "biometric:cancel" cancels the prompt; any other argument authenticates
                // successfully.
                if (name.equals("cancel")) {
                    ShadowBiometricPrompt.cancelCurrentSession();
                } else {
                    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                }
                break;
            case "clock":
                // The first character is dropped and the rest becomes an ISO-8601 duration:
                // clock:+25h gives PT25H, and clock:+90m gives PT90M.
                moveClock(Duration.parse("PT" + name.substring(1).toUpperCase(Locale.ROOT)));
                break;
            case "link":
                followLink(name);
                break;
            // wait does nothing itself; the settling after every step is what lets time run.
            case "wait":
                break;
            default:
                // An unknown verb fails the JUnit run, which makes AppRunner exit with 1.
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    /**
     * As a device's WebView does, a page load of a shown web view is reported to the app's clients (progress up to
     * 100, the page started and finished); the page itself is not fetched.
     */
    private void reportPageLoads() {
        // Nothing is reported with an empty stack, because webViews needs a shown window.
        for (View view : stack.isEmpty() ? List.<View>of() : Device.webViews()) {
            WebView web = (WebView) view;
            ShadowWebView shadow = shadowOf(web);
            String url = shadow.getLastLoadedUrl();
            // put returns the previous URL for this web view. A load is therefore reported once,
            // and again only after the view loads a different URL. Weak keys let web views that
            // are gone drop out of the map.
            if (url == null || url.equals(pagesReported.put(web, url))) {
                continue;
            }
            System.out.println("    (page loaded: " + url + ")");
            // Robolectric's own successful load: the clients' callbacks, posted to the main thread.
            ReflectionHelpers.callInstanceMethod(shadow, "performSuccessfulPageLoad", ClassParameter.from(String.class, url));
        }
        // The callbacks were only posted; settling runs them and whatever they start.
        Device.settle();
    }

    /** A link on the shown page is followed: the app's WebViewClient may take it, else the web view loads it. */
    private static void followLink(String url) {
        // The first shown web view of the top window is the one that receives the link.
        WebView web = (WebView) Device.webViews().get(0);
        // The request looks like a tapped link: main frame, GET, a user gesture and no redirect.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
        // A true return means the app handled the link itself. A false return lets the web view
        // load it, and reportPageLoads reports that load after the step.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request)) {
            web.loadUrl(url);
        }
    }

    /** The intent, with its extras' values (arrays spelled out). */
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        // With no extras, the loop runs over an empty set instead of a null bundle.
        for (String key : extras == null ? Set.<String>of() : extras.keySet()) {
            Object value = extras.get(key);
            // Object arrays are spelled out; a String[] of two permissions prints as "[a, b]"
            // rather than a type and hash.
            text.append(' ').append(key).append('=').append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
        }
        return text.toString();
    }

    /**
     * The device's clock moves ahead (clock:+25h): the wall clock through libfaketime's offset file,
     * which build/run-app.sh names in app.clock, then the uptime, running what falls due meanwhile.
     */
    private void moveClock(Duration ahead) throws Exception {
        // The offset is cumulative: clock:+25h and then clock:+1h write +90000 and then +93600
        // seconds.
        clockOffset = clockOffset.plus(ahead);
        Files.writeString(Paths.get(System.getProperty("app.clock")), "+" + clockOffset.getSeconds());
        // Robolectric's uptime advances by the same amount, and main-thread tasks that fall due
        // within it run.
        shadowOf(Looper.getMainLooper()).idleFor(ahead);
    }

    private static void answerPermission(Activity activity, String permission, boolean grant) {
        // The app-wide grant state changes first, so checkSelfPermission below reports the answer.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // With no request in flight (mHasCurrentPermissionsRequest is Activity's own flag), the
        // step only changes the grant state.
        if (request == null || !ReflectionHelpers.<Boolean>getField(activity, "mHasCurrentPermissionsRequest")) {
            return;
        }
        // Each requested permission's current state is read back, so granting one of two leaves
        // the other as it was.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
        // The request also sits in the queue of activities started for a result; taking it out
        // keeps followActivities and later result steps from treating it as another app's
        // activity.
        if (asked != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.intent.getAction())) {
            shadowOf(activity).getNextStartedActivityForResult();
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The answer goes through Activity's own dispatch, carrying the names and results under
        // the platform's extras, so the app's permission callbacks receive it as they would from
        // the system.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
    }

    /**
     * Answers the gallery's pending delete request (yes, or no for cancel), else the last request for another app's
     * activity with the files named (comma separated; the camera gets the first one's bytes at its output), or a cancel.
     */
    private static void answerResult(Activity activity, String files, GalleryProvider gallery) throws IOException {
        // The request is taken off the queue, so each result step answers exactly one request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null) {
            throw new IllegalStateException("No activity result is pending");
        }
        if (GalleryProvider.CONFIRM_DELETE.equals(request.intent.getAction())) {
            // Any argument other than cancel approves the deletes; pendingDeletes is cleared
            // either way, so the next request starts empty.
            boolean yes = !files.equals("cancel");
            if (yes) {
                gallery.approveDeletes();
            }
            gallery.pendingDeletes.clear();
            // The delete confirmation is answered by request code, with no data intent.
            shadowOf(activity).callOnActivityResult(request.requestCode, yes ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            return;
        }
        if (files.equals("cancel")) {
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            return;
        }
        // A request that carries an output URI, as a camera capture does, gets the first file's
        // bytes written there before the result; result:a.jpg,b.jpg copies a.jpg.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                Files.copy(new File(files.split(",")[0]).toPath(), out);
            }
        }
        Intent data = new Intent();
        ClipData clip = null;
        // The first file becomes the data URI and starts the ClipData, and later files are added
        // as items; one file gives a one-item clip, several give a multi-item clip.
        for (String path : files.split(",")) {
            Uri uri = Uri.fromFile(new File(path).getAbsoluteFile());
            if (data.getData() == null) {
                data.setData(uri);
                clip = ClipData.newRawUri(null, uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        data.setClipData(clip);
        // The result grants read access to the returned URIs, as a picker's result would.
        data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /**
     * Starts the app's activities that the top one asked for, drops the finished ones (handing a
     * result to the activity that asked for it), as the system would.
     */
    @SuppressWarnings("unchecked")
    private void followActivities() throws Exception {
        // The loop repeats until a pass neither starts nor drops an activity, because a new
        // activity can start or finish another while it is being set up.
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            Activity top = top().get();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null) {
                // An implicit intent is resolved through the package manager; one that resolves to
                // nothing leaves component null and is reported as outside the app.
                ComponentName component = next.getComponent() != null ? next.getComponent() : next.resolveActivity(top.getPackageManager());
                ShadowActivity.IntentForResult asked = shadowOf(top).peekNextStartedActivityForResult();
                // filterEquals compares action, data, type, component and categories but not
                // extras; it matches the started intent to its for-result record.
                boolean isForResult = asked != null && asked.intent.filterEquals(next);
                if (isForResult && asked.requestCode < 0) {
                    // startActivity passes through startActivityForResult with request code -1: no result is awaited.
                    shadowOf(top).getNextStartedActivityForResult();
                    isForResult = false;
                }
                // Only the app's own activities are built; any other target stays in the
                // for-result queue for a later result step.
                if (component != null && component.getPackageName().equals(top.getPackageName())) {
                    if (isForResult) {
                        shadowOf(top).getNextStartedActivityForResult();
                    }
                    // The caller pauses before the new activity is set up and is stopped only
                    // afterwards; a caller that is already finishing is stopped by the removal
                    // loop below instead.
                    top().pause();
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
                    stack.add(Robolectric.buildActivity(type, next).setup());
                    forResult.add(isForResult ? next : null);
                    if (!top.isFinishing()) {
                        stack.get(stack.size() - 2).stop();
                    }
                } else {
                    System.out.println("    (started outside the app: " + describe(next) + ")");
                }
                changed = true;
            }
            // The loop walks from the top down, so removing index i leaves the indices still to
            // visit unchanged.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (!controller.get().isFinishing()) {
                    continue;
                }
                // Only the top activity is resumed and needs pausing; the ones below were paused
                // and stopped when something was started over them.
                boolean wasTop = i == stack.size() - 1;
                if (wasTop) {
                    controller.pause();
                }
                Intent request = forResult.remove(i);
                stack.remove(i);
                controller.stop().destroy();
                // The finished activity's result code and data go to the activity just below it.
                // The bottom activity has no one to receive a result.
                if (request != null && i > 0) {
                    ShadowActivity finished = shadowOf(controller.get());
                    shadowOf(stack.get(i - 1).get()).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
                }
                // The activity now on top comes back to the foreground.
                if (wasTop && !stack.isEmpty()) {
                    top().restart().resume();
                }
                changed = true;
            }
            // Settling lets the new or restored activity run its posted work before the next pass
            // checks again.
            Device.settle();
        }
    }
}
