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
    public final void onMeasure(int i, int i2) {
        // The height spec from the parent is ignored. For example, a 1080 px wide spec measures
        // 540 px tall.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i) / 2, View.MeasureSpec.EXACTLY));
    }
}
