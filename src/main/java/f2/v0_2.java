/*
 * Implementations must supply O, which returns a U2.i, and r, which accepts one.
 */
package f2;

/** ExoPlayer's styled control view internals under the short names that MultiClickListener's library branches (kinds 4 to 7) name; the app builds none (the real library handles its own clicks). */
public interface v0_2 {
    U2.i O();

    void r(U2.i parameters);
}
