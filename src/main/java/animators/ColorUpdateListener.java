/*
 * Applies each animated colour value to a CalButton's background.
 */
package animators;

import android.animation.ValueAnimator;

import master.app.photo.vault.calculator.widget.CalButton;

/** Kind 0: paints a CalButton's background with each colour of its release fade. */
public final class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ColorUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind is not checked; a target that is not a CalButton, or a value that is not an Integer,
     * throws ClassCastException.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((CalButton) target).setBackgroundColor((Integer) animation.getAnimatedValue());
    }
}
