// Stand-in for Firebase's direct executor (can't be had here): runs each task on the calling thread.
package execution;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
