package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import master.app.photo.vault.calculator.CalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;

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
    private final List<Intent> forResult = new ArrayList<>();

    @Test
    public void run() throws Exception {
        File out = new File(System.getProperty("app.out", "target/run"));
        String media = System.getProperty("app.media");
        if (media != null) {
            GalleryProvider.register(new File(media));
        }
        Device.startProviders();
        Device.fingerprintSensor();
        stack.add(Robolectric.buildActivity(CalculatorActivity.class).setup());
        forResult.add(null);
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("app.steps", "").split("\n")));
        steps.removeIf(String::isEmpty);
        steps.add(0, "start");
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get(i);
            System.out.println(String.format("[%d] %s", i, step));
            if (i > 0) {
                perform(step);
            }
            Device.settle();
            followActivities();
            Activity top = top().get();
            System.out.println("    in " + top.getClass().getSimpleName());
            for (String line : Device.visibleTexts()) {
                System.out.println("    " + line);
            }
            if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
                System.out.println("    (system biometric prompt: " + ShadowBiometricPrompt.getCurrentPrompt().getTitle() + ")");
            }
            ShadowActivity.IntentForResult pending = shadowOf(top).peekNextStartedActivityForResult();
            if (pending != null) {
                System.out.println("    (waits for a result: " + pending.intent + ")");
            }
            File shot = new File(out, String.format("%02d.png", i));
            Device.screenshot(shot);
            System.out.println("    screenshot: " + shot.getPath());
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void perform(String step) throws Exception {
        String name = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        Activity activity = top().get();
        switch (step.contains(":") ? step.substring(0, step.indexOf(':')) : step) {
            case "tap":
            case "long":
                Device.touch(Device.find(name), step.startsWith("long"));
                break;
            case "type":
                int eq = name.indexOf('=');
                (eq < 0 ? Device.field() : (EditText) Device.find(name.substring(0, eq))).setText(name.substring(eq + 1));
                break;
            case "back":
                ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                break;
            case "grant":
            case "deny":
                answerPermission(activity, name.contains(".") ? name : "android.permission." + name, step.startsWith("grant"));
                break;
            case "result":
                answerResult(activity, name);
                break;
            case "finger":
                Device.touchSensor();
                break;
            case "biometric":
                if (name.equals("cancel")) {
                    ShadowBiometricPrompt.cancelCurrentSession();
                } else {
                    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                }
                break;
            case "wait":
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    private static void answerPermission(Activity activity, String permission, boolean grant) {
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Answers the last request for another app's activity with the files named (comma separated), or a cancel. */
    private static void answerResult(Activity activity, String files) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null) {
            throw new IllegalStateException("No activity result is pending");
        }
        if (files.equals("cancel")) {
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            return;
        }
        Intent data = new Intent();
        ClipData clip = null;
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
        data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /**
     * Starts the app's activities that the top one asked for, drops the finished ones (handing a
     * result to the activity that asked for it), as the system would.
     */
    @SuppressWarnings("unchecked")
    private void followActivities() throws Exception {
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = top().get();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null) {
                ComponentName component = next.getComponent() != null ? next.getComponent() : next.resolveActivity(top.getPackageManager());
                if (component != null && component.getPackageName().equals(top.getPackageName())) {
                    ShadowActivity.IntentForResult asked = shadowOf(top).peekNextStartedActivityForResult();
                    boolean isForResult = asked != null && asked.intent.filterEquals(next);
                    if (isForResult) {
                        shadowOf(top).getNextStartedActivityForResult();
                    }
                    top().pause();
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
                    stack.add(Robolectric.buildActivity(type, next).setup());
                    forResult.add(isForResult ? next : null);
                    if (!top.isFinishing()) {
                        stack.get(stack.size() - 2).stop();
                    }
                } else {
                    System.out.println("    (started outside the app: " + next + ")");
                }
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (!controller.get().isFinishing()) {
                    continue;
                }
                boolean wasTop = i == stack.size() - 1;
                if (wasTop) {
                    controller.pause();
                }
                Intent request = forResult.remove(i);
                stack.remove(i);
                controller.stop().destroy();
                if (stack.isEmpty()) {
                    throw new IllegalStateException("The app finished its last activity");
                }
                if (request != null) {
                    ShadowActivity finished = shadowOf(controller.get());
                    shadowOf(stack.get(i - 1).get()).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
                }
                if (wasTop) {
                    top().restart().resume();
                }
                changed = true;
            }
            Device.settle();
        }
    }
}
