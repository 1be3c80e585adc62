/*
 * Animation listener that sets the held view's alpha to fully opaque once the animation ends, so
 * it stays visible afterwards; start and repeat events are ignored.
 */
package album;

import android.view.View;
import android.view.animation.Animation;

public final class ViewFadeInListener implements Animation.AnimationListener {
    public final View view;

    public ViewFadeInListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
