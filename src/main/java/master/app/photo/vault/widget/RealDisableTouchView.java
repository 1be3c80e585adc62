/*
 * A DisableTouchView that consumes every touch event reaching its onTouchEvent by returning true,
 * so touches stop here instead of passing to views beneath. It keeps the inherited fade
 * animations.
 */
package master.app.photo.vault.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class RealDisableTouchView extends DisableTouchView {
    public RealDisableTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
