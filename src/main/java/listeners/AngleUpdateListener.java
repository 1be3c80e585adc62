package listeners;

import android.animation.ValueAnimator;

import master.app.photo.vault.widget.VaultProgressBar;

/**
 * Animation update listener that R8 merged for several views; kind selects the target. Kind 4
 * turns VaultProgressBar's arc to the animated angle, the only kind the code creates.
 */
public final class AngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AngleUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 4) {
            VaultProgressBar bar = (VaultProgressBar) target;
            bar.startAngle = (Float) animation.getAnimatedValue();
            bar.invalidate();
        }
    }
}
