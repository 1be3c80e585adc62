/*
 * Keeps a chip's own checked-change listener in the public field D, which other code reads.
 */
package material.chip;

import android.widget.CompoundButton;

/** Material's chip internals under the member name (D, its own checked-change listener) that MultiCheckListener's default kind reads; the app builds none. */
public class Chip {
    public CompoundButton.OnCheckedChangeListener D;
}
