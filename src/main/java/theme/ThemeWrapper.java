/*
 * Wraps a context in a theme overlay chosen by a style attribute, then reapplies any theme set on
 * the view itself. The attribute arrays are built once in the static block: styleAttrs holds the
 * single overlay attribute, and themeAttrs holds android:theme followed by one more attribute.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import overlay.OverlayContext;

public abstract class ThemeWrapper {
    public static final int[] styleAttrs;
    public static final int[] themeAttrs;

    static {
        int[] iArr = new int[2];
        iArr[0] = android.R.attr.theme;
        iArr[1] = 2130969790;
        themeAttrs = iArr;
        iArr = new int[1];
        iArr[0] = 2130969380;
        styleAttrs = iArr;
    }

    // Wraps the context in the theme overlay from the style attributes, unless it already carries that overlay.
    public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();
        // False only when the context is already an OverlayContext with the same resource id,
        // which stops the same overlay from being wrapped twice.
        boolean useOverlay = (!(context instanceof OverlayContext) || ((OverlayContext) context).themeResId != themeOverlayId) ? true : false;
        // An overlay id of 0 means the attribute is unset, so the context is returned unchanged.
        if (themeOverlayId == 0 || !useOverlay) {
            return context;
        }
        Context themedContext = new OverlayContext(context, themeOverlayId);
        int originalThemeId = 0;

        TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
        int theme = ta.getResourceId(0, 0);
        int themeId = ta.getResourceId(1, 0);
        ta.recycle();
        originalThemeId = theme;
        // android:theme wins; the second attribute is used only when android:theme is unset, and
        // nothing is applied if both are 0.
        if (originalThemeId == 0) {
            originalThemeId = themeId;
        }
        if (originalThemeId != 0) {
            // Applying with force true lets the view's own theme override values set by the
            // overlay.
            themedContext.getTheme().applyStyle(originalThemeId, true);
        }

        return themedContext;
    }
}
