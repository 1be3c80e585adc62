/*
 * Renders a calculator key as a TextView with themed normal and pressed background colors. A
 * touch-down switches at once to the pressed color. Release or cancel fades back to the normal
 * color over 270 ms. If highlightEnabled is set, a release also marks the key as highlighted, and
 * onDraw then adds a black border. colorAnimator is shared by the touch and detach handlers, so a
 * new press or a detach cancels any fade still running.
 */
package master.app.photo.vault.calculator.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.internal.sql.AppUtilsKt;

public class CalButton extends TextView {
    public static final int DEFAULT_VALUE = 0;
    public final Paint borderPaint;
    /**
     * Only a release sets this, and only while highlightEnabled is true. Nothing in this class
     * clears it.
     */
    public boolean highlighted;
    /**
     * Holds the latest fade animator, which may already have finished. It is set to null on
     * touch-down and on detach.
     */
    public ValueAnimator colorAnimator;
    public final int normalColor;
    public final int pressedColor;
    /**
     * Defaults to false, so no border is drawn unless a caller enables it.
     */
    public boolean highlightEnabled;

    public CalButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);

        // Indices 0 and 1 follow the order of CalButtonAttrs.attrs. A missing attribute yields
        // 0, which is fully transparent ARGB.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, CalButtonAttrs.attrs, DEFAULT_VALUE, DEFAULT_VALUE);
        this.normalColor = typedArray.getColor(0, 0);
        this.pressedColor = typedArray.getColor(1, 0);
        typedArray.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resetting on attach means a reattached key starts at the normal color, even if a fade
        // was cut off.
        setBackgroundColor(normalColor);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops a running fade from updating a view that is no longer in the
        // window.
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        colorAnimator = null;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {

        super.onDraw(canvas);
       
        if (this.highlightEnabled && this.highlighted) {
            Paint paint = this.borderPaint;
            paint.setStyle(Paint.Style.STROKE); 
            // The stroke is centered on the rectangle edges, so part of the border lies outside
            // the view bounds.
            paint.setStrokeWidth(AppUtilsKt.dpToPx(2.0F)); 
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
        }
    }
    @Override
    public final boolean onTouchEvent( MotionEvent event) {
        // Boxing lets a null event count as no action, so neither color branch runs.
        Integer action;
        if (event != null) {
            action = event.getAction();
        } else {
            action = null;
        }
        final int pressedColor = this.pressedColor;
        // Cancelling first stops an unfinished fade from painting over the pressed color.
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            if (this.colorAnimator != null) {
                this.colorAnimator.cancel();
            }
            this.colorAnimator = null;
            setBackgroundColor(pressedColor);
        } else if ((action != null && action == MotionEvent.ACTION_UP) || (action != null && action == MotionEvent.ACTION_CANCEL)) {
            this.colorAnimator = ValueAnimator.ofArgb(pressedColor, this.normalColor);
            this.colorAnimator.addUpdateListener(new animators.ColorUpdateListener(DEFAULT_VALUE, this));
            this.colorAnimator.setDuration(270L);
            this.colorAnimator.setInterpolator(new LinearInterpolator());
            this.colorAnimator.start();
            if (this.highlightEnabled) {
                this.highlighted = true;
            }
        }
        // Passing the event on keeps normal click handling, so click listeners still fire.
        return super.onTouchEvent(event);
    }
}
