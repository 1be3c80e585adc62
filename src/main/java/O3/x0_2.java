/*
 * Declares only an abstract yes-or-no query keyed by an int command, which subclasses must answer.
 */
package O3;

/** ExoPlayer's styled control view internals under the short names that MultiClickListener's library branches (kinds 4 to 7) name; the app builds none (the real library handles its own clicks). */
public abstract class x0_2 {
    public abstract boolean V(int command);
}
