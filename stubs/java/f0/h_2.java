package f0;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import databinding.LayoutBinding;

/**
 * Stand-in for androidx.databinding.ViewDataBinding as R8 renamed it (databinding-runtime is not
 * served; see LayoutBinding, which holds the behaviour under the library's names). The app's
 * generated bindings were compiled against this renamed class and call its members by the short
 * names: E executeBindings, H hasPendingBindings, J invalidateAll, M onFieldChange, O
 * requestRebind, F executeBindingsInternal, L mapBindings, Q setRootTag, t notifyPropertyChanged,
 * P setLifecycleOwner, N registerTo, I inflateInternal, G executePendingBindings; h is the root, g the LiveData listeners
 * of the local fields, p set while a LiveData listener is registered, r the listener factory.
 */
public abstract class h_2 extends LayoutBinding {
    public static final U1.o_2 r = i::new;

    public final View h;
    public final i[] g;
    public boolean p;

    public h_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        h = root;
        g = new i[localFieldCount];
    }

    public abstract void E();

    public final void G() {
        executePendingBindings();
    }

    public abstract boolean H();

    public abstract void J();

    public abstract boolean M(int localFieldId, int fieldId, Object object);

    @Override
    public final void executeBindings() {
        E();
    }

    @Override
    public final boolean hasPendingBindings() {
        return H();
    }

    @Override
    public final void invalidateAll() {
        J();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return M(localFieldId, fieldId, object);
    }

    /** A LiveData that reports its current value while being registered is not a change. */
    @Override
    public final void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (!p) {
            super.handleFieldChange(localFieldId, object, fieldId);
        }
    }

    public static Object[] L(View root, int numBindings, C6.l_2 includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static LayoutBinding I(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return c_2.inflate(inflater, layoutId, parent, attachToParent);
    }

    public final void O() {
        requestRebind();
    }

    public final void F() {
        executeBindingsInternal();
    }

    public final void Q(View view) {
        setRootTag(view);
    }

    public final void t(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    /**
     * Observes observable in local field 3, the only field the app's bindings observe a LiveData
     * in (R8 folded the field id into this method).
     */
    public final void N(Object observable, U1.o_2 factory) {
        i listener = g[3];
        if (listener == null) {
            listener = factory.a(this, 3);
            g[3] = listener;
            listener.setLifecycleOwner(getLifecycleOwner());
        }
        listener.setTarget((LiveData<?>) observable);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        P(lifecycleOwner);
    }

    /** Sets the owner the LiveData of this binding are observed for. */
    public void P(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        for (i listener : g) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }
}
