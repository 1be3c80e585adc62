/*
 * Draws a circular download indicator: a thin outlined circle, with a filled pie wedge on top
 * whose sweep is progress × 360 degrees. setProgress stores the fraction and invalidates the view,
 * so the next onDraw redraws both shapes from the current value. Until setProgress is called,
 * progress is 0.3.
 */
package master.app.photo.vault.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.internal.sql.AppUtilsKt;

public final class DownloadProgressView extends View {
    public final Path arcPath;
    public final Paint paint;
    public float progress;

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // progress is a fraction of a full turn; 0.3 draws a 108-degree wedge before any
        // setProgress call.
        this.progress = 0.3f;
        this.arcPath = new Path();
        this.paint = new Paint();
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float strokeWidth = AppUtilsKt.dpToPx(1.0f);
        Paint paint = this.paint;
        // Paint and Path are long-lived fields, reset on every draw so no objects are allocated
        // inside onDraw.
        paint.reset();
        paint.setColor(-1);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        Path path = this.arcPath;
        path.reset();
        // The stroke is centered on the path, so insetting the oval by the stroke width on each
        // side keeps the outline from being clipped at the view edges.
        path.addArc(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, 0.0f, 360.0f);
        canvas.drawPath(path, paint);
        // filled pie slice for the current progress, starting at 12 o'clock
        paint.reset();
        paint.setColor(-1);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // useCenter true closes the arc through the center, which makes a wedge. For example,
        // progress 0.25 sweeps 90 degrees, ending at 3 o'clock. The value is not clamped.
        canvas.drawArc(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, -90.0f, this.progress * 360.0f, true, paint);
    }

    public final void setProgress(float value) {
        this.progress = value;
        invalidate();
    }
}
