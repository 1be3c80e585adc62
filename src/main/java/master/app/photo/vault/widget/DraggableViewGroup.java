/*
 * Container that lets a vertical drag on its content drive a shrink-and-follow gesture, while
 * leaving horizontal drags to its children. dispatchTouchEvent tracks whether a second finger is
 * down. onInterceptTouchEvent records the down point and, once movement passes the paging touch
 * slop, locks the gesture to one axis. After a vertical lock it intercepts, and onTouchEvent
 * pushes the finger position and a scale into the fragment reached through the DragHandler, then
 * calls animateToSharedElement on release. Every child is placed at the top-left at its measured
 * size.
 */
package master.app.photo.vault.widget;

import app.vault.databinding.ViewableMediaAlbumBinding;

import functions.DragHandler;

import androidx.core.view.ViewGroupKt;

import album.DragHandlerReference;
import album.ViewableMediaAlbumBaseFragment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.Iterator;

public final class DraggableViewGroup extends ViewGroup {
    /**
     * Cast in onTouchEvent to DragHandlerReference, whose fragment must be a
     * ViewableMediaAlbumBaseFragment. When null, vertical drags are still consumed but have no
     * effect.
     */
    public DragHandler dragHandler;
    /**
     * Position of the ACTION_DOWN in this view's coordinates. It is used both to measure slop and
     * as the drag origin passed to the image container.
     */
    public float downX;
    public float downY;
    /**
     * Axis locks: at most one is set per gesture, because each early return in
     * onInterceptTouchEvent stops the other from being set. Both are cleared on DOWN, UP and
     * CANCEL.
     */
    public boolean horizontalDrag;
    public boolean multiTouch;
    /**
     * The paging slop is larger than the ordinary touch slop, so small wobbles in a swipe do not
     * lock an axis.
     */
    public final int scaledTouchSlop;
    public boolean touchStarted;
    public boolean verticalDrag;

    public DraggableViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scaledTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null) {
            ev.getPointerId(ev.getActionIndex());
            // A second finger marks the gesture as multi-touch until the
            // next ACTION_DOWN. This is done here because dispatchTouchEvent sees every event,
            // while onInterceptTouchEvent can be skipped.
            if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                this.multiTouch = true;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                this.multiTouch = false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final DragHandler getDragHandler() {
        return this.dragHandler;
    }

    public final int getScaledTouchSlop() {
        return this.scaledTouchSlop;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // While multiTouch is set, none of the locking logic runs and ViewGroup's default applies,
        // so a pinch never starts a drag.
        if (ev != null && !this.multiTouch) {
            // CANCEL and UP end the gesture and clear both axis locks.
            if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
                this.verticalDrag = false;
                this.horizontalDrag = false;
                return false;
            }
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                this.verticalDrag = false;
                this.horizontalDrag = false;
                this.touchStarted = true;
                this.multiTouch = false;
            }
            // Once the gesture is locked horizontally, it defers to the default, which normally
            // does not intercept, so children such as the pager keep the gesture.
            if (this.horizontalDrag) {
                return super.onInterceptTouchEvent(ev);
            }
            // Once the gesture is locked vertically, it keeps intercepting so every later event
            // reaches this view's onTouchEvent.
            if (this.verticalDrag) {
                return true;
            }
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                this.downX = ev.getX();
                this.downY = ev.getY();
                return super.onInterceptTouchEvent(ev);
            }
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // once the slop is exceeded, lock the gesture to its dominant axis
                    float x = ev.getX();
                    float y = ev.getY();
                    float abs = Math.abs(x - this.downX);
                    float abs2 = Math.abs(y - this.downY);
                    int i = this.scaledTouchSlop;
                    // The lock is chosen only after either axis passes the slop; ties go to
                    // horizontal. For example, with a 16 px slop, moving from (100,100) to
                    // (105,130) gives 5 and 30, so the vertical lock is set.
                    if (abs > i || abs2 > i) {
                        if (abs >= abs2) {
                            this.horizontalDrag = true;
                        } else {
                            this.verticalDrag = true;
                        }
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    this.horizontalDrag = false;
                }
            } else {
                this.horizontalDrag = false;
            }
            if (!this.verticalDrag && !this.horizontalDrag) {
                return super.onInterceptTouchEvent(ev);
            }
            // Returning true only for the vertical lock hands the stream to onTouchEvent;
            // ViewGroup then sends the child a CANCEL.
            if (this.horizontalDrag) {
                return false;
            }
            return this.verticalDrag;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        Iterator it = ViewGroupKt.iterator(this);
        while (it.hasNext()) {
            View view = (View) it.next();
            // Layout offsets and padding are ignored, so all children overlap at 0,0.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sizes this view from the specs using View's default; each child is then measured
        // against the same parent specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Iterator it = ViewGroupKt.iterator(this);
        while (it.hasNext()) {
            measureChild((View) it.next(), widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            Log.d("scaled_image", String.valueOf("onTouchEvent --> " + event.getActionMasked()));
            // Horizontal gestures belong to the children, so this view declines the event.
            if (this.horizontalDrag) {
                return false;
            }
            // Without a vertical lock, events fall back to View's default handling.
            if (!this.verticalDrag) {
                return super.onTouchEvent(event);
            }
            if (!this.touchStarted) {
                this.touchStarted = true;
                event.getX();
                event.getY();
            }
            Log.d("dragging", String.valueOf("onDragging " + event.getAction() + " " + (event.getX() - this.downX) + " " + (event.getY() - this.downY)));
            DragHandler dragHandler = this.dragHandler;
            if (dragHandler != null) {
                float startX = this.downX;
                float startY = this.downY;
                float x = event.getX();
                float y = event.getY();
                // The final UP or CANCEL still updates the container below before the release
                // animation starts.
                boolean released = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
                // The handler is cast to DragHandlerReference, so any other DragHandler implementation
                // throws ClassCastException here.
                ViewableMediaAlbumBaseFragment viewableMediaAlbumBaseFragment = (ViewableMediaAlbumBaseFragment) ((DragHandlerReference) dragHandler).fragment;
                ViewableMediaAlbumBinding viewableMediaAlbumBinding = viewableMediaAlbumBaseFragment.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding);
                // The root height sets the drag distance that maps to full shrink: the 0.3 cap is
                // reached after moving 30% of it.
                int height = viewableMediaAlbumBinding.root.getHeight();
                ViewableMediaAlbumBinding viewableMediaAlbumBinding2 = viewableMediaAlbumBaseFragment.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding2);
                // On the first drag event this shows the animated image and makes the pager INVISIBLE.
                if (viewableMediaAlbumBinding2.animatedImageView.getVisibility() != View.VISIBLE) {
                    ViewableMediaAlbumBinding viewableMediaAlbumBinding3 = viewableMediaAlbumBaseFragment.binding;
                    Intrinsics.checkNotNull(viewableMediaAlbumBinding3);
                    viewableMediaAlbumBinding3.animatedImageView.setVisibility(View.VISIBLE);
                    ViewableMediaAlbumBinding viewableMediaAlbumBinding4 = viewableMediaAlbumBaseFragment.binding;
                    Intrinsics.checkNotNull(viewableMediaAlbumBinding4);
                    viewableMediaAlbumBinding4.viewPager.setVisibility(View.INVISIBLE);
                }
                // shrink down to 70% as the finger moves vertically away from the start point
                float scale = 1 - Math.min(0.3f, Math.abs(y - startY) / height);
                ViewableMediaAlbumBinding viewableMediaAlbumBinding5 = viewableMediaAlbumBaseFragment.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding5);
                // Since scale never drops below 0.7, 2 × scale is at least 1.4, so this alpha is
                // 0.7 on every drag event.
                viewableMediaAlbumBinding5.image.setAlpha(Math.min(scale * 2, 0.7f));
                ViewableMediaAlbumBinding viewableMediaAlbumBinding6 = viewableMediaAlbumBaseFragment.binding;
                Intrinsics.checkNotNull(viewableMediaAlbumBinding6);
                ScaledImageViewContainer scaledImageViewContainer = viewableMediaAlbumBinding6.imageContainer;
                // The container uses the start and touch points to keep the grabbed spot under the
                // finger; requestLayout makes its onLayout apply them.
                scaledImageViewContainer.touchX = x;
                scaledImageViewContainer.touchY = y;
                scaledImageViewContainer.startX = startX;
                scaledImageViewContainer.startY = startY;
                scaledImageViewContainer.scale = scale;
                scaledImageViewContainer.requestLayout();
                if (released) {
                    viewableMediaAlbumBaseFragment.animateToSharedElement();
                }
            }
            // The event is consumed even when no handler is set, so the vertical gesture stays
            // with this view until it ends.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public final void setDragHandler(DragHandler dragHandler) {
        this.dragHandler = dragHandler;
    }
}
