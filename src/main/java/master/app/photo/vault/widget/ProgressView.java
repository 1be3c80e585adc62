/*
 * Draws a ring progress indicator: a full circular track in one color, then an arc in a second
 * color on top, both stroked 4 dp wide. The arc sweeps progress × 360 degrees clockwise from the
 * top. setProgress stores the value and invalidates the view to trigger a redraw. progress starts
 * at 0, so only the track shows until it is set.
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

public final class ProgressView extends View {
    public final Path arcPath;
    public final Paint paint;
    public float progress;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        float strokeWidth = AppUtilsKt.dpToPx(4.0f);
        Paint paint = this.paint;
        paint.reset();
        paint.setColor(-2565928);
        paint.setStrokeWidth(strokeWidth);
        // The style is kept in a local because reset clears it, and both passes need STROKE.
        Paint.Style style = Paint.Style.STROKE;
        paint.setStyle(style);
        paint.setAntiAlias(true);
        Path path = this.arcPath;
        path.reset();
        // Insetting by the stroke width keeps the centered stroke inside the view bounds.
        path.addArc(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, 0.0f, 360.0f);
        canvas.drawPath(path, paint);
        // progress ring drawn clockwise from 12 o'clock over the background track
        paint.reset();
        paint.setColor(-11240969);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setAntiAlias(true);
        path.reset();
        // Unlike DownloadProgressView's wedge, this adds an open arc to the path. Progress 0.5
        // sweeps 180 degrees, from 12 to 6 o'clock; the value is not clamped.
        path.addArc(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, -90.0f, this.progress * 360.0f);
        canvas.drawPath(path, paint);
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
