/*
 * Fits its first child inside itself at the aspect ratio set by setRatio, and can place that child
 * scaled and offset during a drag. onMeasure sizes the child to the largest box of that ratio that
 * fits. onLayout either centers it along the axis with spare space, or, when a touch point is set,
 * positions the scaled child so the spot grabbed at startX/startY follows touchX/touchY.
 * DraggableViewGroup writes those fields and scale, then calls requestLayout. The child is neither
 * measured nor laid out until ratio is positive.
 */
package master.app.photo.vault.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class ScaledImageViewContainer extends ViewGroup {
    /**
     * Child width divided by height. -1 until set, which skips the child in both measure and
     * layout.
     */
    public float ratio;
    public float scale;
    public float startX;
    public float startY;
    /**
     * A touch point of (0,0) is treated as no drag, and layout then centers the child instead.
     */
    public float touchX;
    public float touchY;

    public ScaledImageViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ratio = -1.0f;
        this.scale = 1.0f;
    }

    public final float getRatio() {
        return this.ratio;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0 && this.ratio > 0.0f) {
            View childAt = getChildAt(0);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // When the child fills the container exactly, no scaling or offset is applied, even if
            // scale is below 1.
            if (measuredWidth == getMeasuredWidth() && measuredHeight == getMeasuredHeight()) {
                childAt.layout(0, 0, measuredWidth, measuredHeight);
                return;
            }
            // Truncation to int can leave the scaled size a pixel short.
            int scaledWidth = (int) (measuredWidth * this.scale);
            int scaledHeight = (int) (measuredHeight * this.scale);
            // while dragging, keep the point under the finger at the same relative spot of the scaled child
            if (measuredWidth < getMeasuredWidth()) {
                if (this.touchX == 0.0f && this.touchY == 0.0f) {
                    // This branch centers horizontally and aligns to the top. For example, a child
                    // 800 wide at scale 0.85 is 680 wide; in a 1080 container, left is (1080 −
                    // 680) / 2 = 200.
                    childAt.layout((getMeasuredWidth() - scaledWidth) / 2, 0, (getMeasuredWidth() + scaledWidth) / 2, scaledHeight);
                    return;
                } else {
                    // The left edge keeps the start point's fraction across the child. For
                    // example, with container 1080, child 800 and startX 540, (540 − 140) / 800 =
                    // 0.5, so left = touchX − 0.5 × scaledWidth.
                    int left = (int) (this.touchX - ((this.startX - ((getMeasuredWidth() - measuredWidth) / 2)) / measuredWidth) * scaledWidth);
                    // The child fills the height in this branch, so startY's fraction of the
                    // container height is used directly.
                    int top = (int) (this.touchY - ((this.startY / getMeasuredHeight()) * scaledHeight));
                    childAt.layout(left, top, left + scaledWidth, top + scaledHeight);
                    return;
                }
            } else if (measuredHeight < getMeasuredHeight()) {
                if (this.touchX == 0.0f && this.touchY == 0.0f) {
                    childAt.layout(0, (getMeasuredHeight() - scaledHeight) / 2, scaledWidth, (getMeasuredHeight() + scaledHeight) / 2);
                    return;
                } else {
                    int left = (int) (this.touchX - ((this.startX / getMeasuredWidth()) * scaledWidth));
                    int top = (int) (this.touchY - scaledHeight * ((this.startY - ((getMeasuredHeight() - measuredHeight) / 2)) / measuredHeight));
                    childAt.layout(left, top, left + scaledWidth, top + scaledHeight);
                    return;
                }
            } else {
                // Thrown when the child is smaller in neither dimension yet does not match both,
                // for example a 1080×2000 child in a 1080×1900 container. The message lists both
                // sizes.
                throw new IllegalArgumentException("child[" + measuredWidth + "-" + measuredHeight + "] parent[" + getMeasuredWidth() + "-" + getMeasuredHeight() + "]");
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container takes its own size from super; only the child is fitted to the ratio.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0 && this.ratio > 0.0f) {
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
            // fit the child inside the bounds while keeping its aspect ratio
            if (this.ratio > (size * 1.0f) / size2) {
                size2 = (int) (size / this.ratio);
            } else {
                size = (int) (size2 * this.ratio);
            }
            getChildAt(0).measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size2, View.MeasureSpec.EXACTLY));
        }
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
        // ratio changes both the child's measured size and its placement, so a full layout pass is
        // requested.
        requestLayout();
    }
}
