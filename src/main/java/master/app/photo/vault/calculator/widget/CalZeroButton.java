/*
 * Draws a calculator key that, after each measure, pads its right side by half its measured width,
 * which confines the text to the left half.
 */
package master.app.photo.vault.calculator.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CalZeroButton extends CalButton {

    public CalZeroButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a measured width of 400 px gives 200 px of right padding, so the text lays
        // out within the left 200 px.
        setPadding(0, 0, getMeasuredWidth() / 2, 0);
    }
}
