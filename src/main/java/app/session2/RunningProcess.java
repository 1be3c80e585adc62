/*
 * An immutable record of one process, with every field final.
 */
package app.session2;

/**
 * One running process of the app: its pid, importance, name and whether it is the app's default
 * process.
 */
public final class RunningProcess {
    public final int pid;
    public final int importance;
    public final String processName;
    public final boolean isDefaultProcess;

    /**
     * The arguments are stored exactly as given, with no checks.
     */
    public RunningProcess(int pid, int importance, String processName, boolean isDefaultProcess) {
        this.pid = pid;
        this.importance = importance;
        this.processName = processName;
        this.isDefaultProcess = isDefaultProcess;
    }
}
