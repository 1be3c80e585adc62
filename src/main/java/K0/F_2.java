package K0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter under the names R8 gave its members: a() is getItemCount, c() getItemViewType,
 * e() onBindViewHolder, f() onCreateViewHolder, d() notifyDataSetChanged, and the field a the
 * adapter's observers, whose c(position) is notifyItemChanged.
 */
public abstract class F_2 extends RecyclerView.Adapter<g0> {
    public final Observers a = new Observers();

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public abstract void e(g0 holder, int position);

    public abstract g0 f(ViewGroup parent, int viewType);

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onBindViewHolder(g0 holder, int position) {
        e(holder, position);
    }

    @Override
    public final g0 onCreateViewHolder(ViewGroup parent, int viewType) {
        return f(parent, viewType);
    }

    public final class Observers {
        public void c(int position) {
            notifyItemChanged(position);
        }
    }
}
