package K0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.ViewHolder under the name R8 gave it; a is its itemView. */
public abstract class g0 extends RecyclerView.ViewHolder {
    public final View a;

    public g0(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}
