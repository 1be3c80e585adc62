/*
 * Drives the app's launcher activity for the calculator tests. The constructor starts the app's
 * providers, sets up CalculatorActivity and finds its calculator fragment by tag. press clicks
 * keys found by label and lets pending work settle before display reads the text. close must run
 * after each test so the process lifecycle is back at CREATED before the next app starts.
 */
package vault.auth;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import master.app.photo.vault.calculator.CalculatorActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import start.Device;

/** The launcher activity with its calculator fragment, driven through the shown keys. */
final class CalculatorScreen {
    final ActivityController<CalculatorActivity> controller;
    final CalculatorActivity activity;
    final FingerprintFragment fragment;

    CalculatorScreen() {
        try {
            Device.startProviders();
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, which fails the test.
            throw new IllegalStateException(e);
        }
        // setup moves the activity through create, start and resume.
        controller = Robolectric.buildActivity(CalculatorActivity.class).setup();
        activity = controller.get();
        Device.settle();
        // Looked up only after settle; a missing fragment gives null, and one of another type
        // fails the cast.
        fragment = (FingerprintFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentCalculator");
    }

    /** Taps the keys named by their labels, separated by spaces ("1 2 + 3 ="). */
    CalculatorScreen press(String keys) {
        // Labels are split on single spaces, so a label cannot contain one; settle runs once,
        // after all the clicks.
        for (String key : keys.split(" ")) {
            Device.find(key).performClick();
        }
        Device.settle();
        return this;
    }

    /**
     * Leaves the app as the user does, so the process lifecycle (a process-wide singleton, which
     * the next test's app registers with) is stopped again.
     */
    void close() {
        controller.pause().stop().destroy();
        // ProcessLifecycleOwner dispatches its stop after a delay, so this polls for CREATED for
        // up to 2000 instead of checking once.
        Device.waitFor(() -> ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.CREATED, 2000);
    }

    String display() {
        return fragment.binding.displayText.getText().toString();
    }

    /** The class of the activity the screen started last, or null. */
    String started() {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the next one, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
