/*
 * Draws a horizontal capacity bar from two mipmap bitmaps. The background is stretched over the
 * whole view, and the foreground, also stretched to full size, is clipped to the left fraction
 * given by progress. setProgress stores the fraction and invalidates the view, so onDraw repaints
 * with the new clip.
 */
package master.app.photo.vault.modules.cloud;

import master.app.photo.vault.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.util.AppLog;
import com.google.gson.internal.sql.AppUtilsKt;

public final class CapacityProgressView extends View {
    /**
     * Fraction of the width to fill, normally 0 to 1. Nothing clamps it, so a value above 1 shows
     * the whole foreground and a value at or below 0 shows none of it.
     */
    public float progress;
    public final Paint paint;
    public final Bitmap foregroundBitmap;
    public final Bitmap backgroundBitmap;
    public final Rect backgroundSrcRect;
    public final Rect foregroundSrcRect;
    public final Rect backgroundDestRect;
    public final Rect foregroundDestRect;

    public CapacityProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Path();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        this.paint = paint;
        // Both bitmaps are decoded once, in the constructor; the null checks throw if a resource
        // can't be decoded.
        Bitmap foregroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_progress_fg);
        Intrinsics.checkNotNullExpressionValue(foregroundBitmap, "decodeResource(...)");
        this.foregroundBitmap = foregroundBitmap;
        Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_progress_bg);
        Intrinsics.checkNotNullExpressionValue(backgroundBitmap, "decodeResource(...)");
        this.backgroundBitmap = backgroundBitmap;
        // Source rects cover each whole bitmap, so drawBitmap scales the full image into the
        // destination rect.
        this.backgroundSrcRect = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        this.foregroundSrcRect = new Rect(0, 0, foregroundBitmap.getWidth(), foregroundBitmap.getHeight());
        this.backgroundDestRect = new Rect();
        this.foregroundDestRect = new Rect();
    }

    private final float getProgressWidth() {
        // Subtracts a 2 dp inset from each side; e.g. a 400 px wide view at 2 px per dp leaves
        // 392.
        return getWidth() - AppUtilsKt.dpToPx(2.0f) * 2;
    }

    private final float getProgressHeight() {
        return getHeight() - AppUtilsKt.dpToPx(2.0f) * 2;
    }

    /**
     * Half of the height left after the same two insets.
     */
    private final float getRadius() {
        return (getHeight() - AppUtilsKt.dpToPx(2.0f) * 2) / 2.0f;
    }

    private final int getCurrentForegroundColor() {
        float current = this.progress;
        // Exactly 0.5 matches neither of the first two tests and gets the last color, as does
        // anything above 0.8.
        return current < 0.5f ? -12981708 : (current > 0.5f && current <= 0.8f) ? -461540 : -1560519;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        Rect rect = this.backgroundDestRect;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(this.backgroundBitmap, this.backgroundSrcRect, rect, this.paint);
        canvas.save();
        // Only the part up to the current progress shows the foreground bitmap.
        canvas.clipRect(0.0f, 0.0f, getWidth() * this.progress, getHeight());
        Rect rect2 = this.foregroundDestRect;
        rect2.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(this.foregroundBitmap, this.foregroundSrcRect, rect2, this.paint);
        canvas.restore();
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        invalidate();
        AppLog.d("progress changed " + this.progress + " " + progress + " " + this.progress, "progress_view");
    }
}
