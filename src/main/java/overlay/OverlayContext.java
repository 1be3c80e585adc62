/*
 * Applies a theme overlay to a base context through ContextThemeWrapper and keeps the overlay's
 * resource id in a public final field.
 */
package overlay;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** A context wrapped in a theme overlay, which remembers the overlay it carries. */
public class OverlayContext extends ContextThemeWrapper {
    public final int themeResId;

    public OverlayContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
