/*
 * A plain view that returns true from onTouchEvent for every event, consuming touches that reach
 * it so they are not delivered to views behind it.
 */
package master.app.photo.vault.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public final class TouchBlockView extends View {
    public TouchBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
