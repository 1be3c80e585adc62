/*
 * Holds two animator slots, both null until assigned, next to g(), which does nothing.
 */
package V2;

import android.animation.Animator;

/** ExoPlayer's styled control view internals under the short names that MultiClickListener's library branches (kinds 4 to 7) name; the app builds none (the real library handles its own clicks). */
public class A_2 {
    public Animator q;
    public Animator r;

    public void g() {
    }
}
