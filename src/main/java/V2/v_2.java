/*
 * A FrameLayout with public slots for the labels, a popup, a view and two adapters; the static a
 * and the instance e have empty bodies, so calling them changes nothing.
 */
package V2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

/** ExoPlayer's styled control view internals under the short names that MultiClickListener's library branches (kinds 4 to 7) name; the app builds none (the real library handles its own clicks). */
public class v_2 extends FrameLayout {
    public f2.v0_2 C0;
    public Labels A;
    public PopupWindow F;
    public View U;
    public RecyclerView.Adapter B;
    public RecyclerView.Adapter D;

    public v_2(Context context) {
        super(context);
    }

    public static void a(v_2 view) {
    }

    public void e(RecyclerView.Adapter adapter, View anchor) {
    }

    public static final class Labels {
        /**
         * The label array is null until a caller assigns it.
         */
        public String[] e;
    }
}
