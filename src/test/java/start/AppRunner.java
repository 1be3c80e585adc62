/*
 * Command-line entry point that turns its arguments into system properties and runs AppSession
 * once through JUnit; every argument that is neither --out nor --media nor their value becomes one
 * step line.
 */
package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs the app under Robolectric with the steps given (see README, "Run the app"):
 * {@code AppRunner [--out DIR] [--media DIR] step...}.
 */
public final class AppRunner {
    private AppRunner() {
    }

    public static void main(String[] args) {
        StringBuilder steps = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--out") || args[i].equals("--media")) {
                // --out becomes app.out and --media becomes app.media, and the following argument
                // is consumed as the value.
                System.setProperty("app." + args[i].substring(2), args[++i]);
            } else {
                steps.append(args[i]).append('\n');
            }
        }
        System.setProperty("app.steps", steps.toString());
        Result result = new JUnitCore().run(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
