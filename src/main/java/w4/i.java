/*
 * Holds just a method u with an empty body, so a call to it has no effect.
 */
package w4;

/** Material's text-field end-icon delegates under the short names that MultiClickListener's library branches (kinds 10 to 12) name; the app builds none (the real library handles its own clicks). */
public class i {
    public void u() {
    }
}
