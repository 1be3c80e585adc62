/*
 * Holds an adapter, a list and a v_2 slot, all null until assigned; the nested List is a
 * RecyclerView whose lookup H ignores its argument.
 */
package V2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** ExoPlayer's styled control view internals under the short names that MultiClickListener's library branches (kinds 4 to 7) name; the app builds none (the real library handles its own clicks). */
public class o_2 {
    public RecyclerView.Adapter s;
    public List r;
    public v_2 x;

    public static class List extends RecyclerView {
        public List(Context context) {
            super(context);
        }

        public int H(o_2 holder) {
            // Answers -1 for every holder, a null one included.
            return -1;
        }
    }
}
