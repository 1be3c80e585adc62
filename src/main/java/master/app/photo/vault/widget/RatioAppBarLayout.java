/*
 * AppBarLayout whose height is forced to exactly half the width it is offered, whatever height
 * spec the parent passes. A 1080-pixel width spec, for example, gives a 540-pixel EXACTLY height
 * spec.
 */
package master.app.photo.vault.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class RatioAppBarLayout extends AppBarLayout {
    public RatioAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // height is fixed to half of the width
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec) / 2, View.MeasureSpec.EXACTLY));
    }
}
