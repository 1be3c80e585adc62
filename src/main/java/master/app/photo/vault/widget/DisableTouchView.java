package master.app.photo.vault.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class DisableTouchView extends View {
    public DisableTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses INVISIBLE, so the view keeps its layout space while fading out over 350 ms.
     */
    public final void fadeOut() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(350L);
        animation.setInterpolator(new LinearInterpolator());
        setAnimation(animation);
        setVisibility(View.INVISIBLE);
    }

    /**
     * Mirrors fadeOut with the same 350 ms linear timing, then makes the view VISIBLE.
     */
    public final void fadeIn() {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(350L);
        animation.setInterpolator(new LinearInterpolator());
        setAnimation(animation);
        setVisibility(View.VISIBLE);
    }
}
