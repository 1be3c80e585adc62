/*
 * Draws an indeterminate spinner: a 300-degree stroked arc that begins at the startAngle field.
 * onAttachedToWindow starts an 800 ms linear ValueAnimator from 0 to 360 with an
 * AngleUpdateListener attached. onDetachedFromWindow cancels and drops it, so the animator exists
 * only while the view is attached. The paint is configured once in the constructor and reused for
 * every draw.
 */
package master.app.photo.vault.widget;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import listeners.AngleUpdateListener;

import com.google.gson.internal.sql.AppUtilsKt;

public final class VaultProgressBar extends View {
    /**
     * Start value of each spin cycle.
     */
    public static final int defaultAngle = 0;
    public final Path arcPath = new Path();
    public final Paint paint;
    public float startAngle;
    public ValueAnimator spinAnimator;

    public VaultProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        Paint paint = this.paint;
        paint.setColor(-11240969);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AppUtilsKt.dpToPx(4.0f));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // rotates the start angle of the arc while attached
        ValueAnimator duration = ValueAnimator.ofFloat(defaultAngle, 360f).setDuration(800L);
        duration.setInterpolator(new LinearInterpolator());
        // Repeat mode 1 is ValueAnimator.RESTART, so each cycle jumps back to 0. 10000 repeats at
        // 800 ms each run for roughly 8000 seconds.
        duration.setRepeatCount(10000);
        duration.setRepeatMode(1);
        duration.addUpdateListener(new AngleUpdateListener(4, this));
        // Kept so onDetachedFromWindow can cancel it. Each attach creates and starts a new
        // animator.
        this.spinAnimator = duration;
        duration.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.spinAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Clearing the reference means a detached view holds no animator, and a later attach
        // starts from scratch.
        this.spinAnimator = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float strokeWidth = AppUtilsKt.dpToPx(3.0f);
        Path path = this.arcPath;
        path.reset();
        // The 300-degree sweep leaves a 60-degree gap whose position moves with startAngle.
        path.addArc(strokeWidth, strokeWidth, getWidth() - (2 * strokeWidth), getHeight() - (2 * strokeWidth), this.startAngle, 300.0f);
        canvas.drawPath(path, this.paint);
    }
}
