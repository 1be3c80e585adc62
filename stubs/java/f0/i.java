package f0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the LiveData listener of androidx.databinding.ViewDataBinding (WeakListener with
 * LiveDataListener) under the name R8 gave it (databinding-runtime is not served): observes the
 * LiveData held in one local field of a binding, for the binding's lifecycle owner, and reports
 * its changes to the binding. It holds the binding weakly, so a LiveData that outlives the view
 * does not keep it.
 */
public final class i implements Observer<Object> {
    private final WeakReference<h_2> binding;
    private final int localFieldId;
    private LifecycleOwner owner;
    /** The observed LiveData, null when unregistered. */
    public LiveData<?> c;

    public i(h_2 binding, int localFieldId) {
        this.binding = new WeakReference<>(binding);
        this.localFieldId = localFieldId;
    }

    /** Starts observing target, once the binding has a lifecycle owner. */
    @SuppressWarnings("unchecked")
    public void setTarget(LiveData<?> target) {
        b();
        c = target;
        if (target != null && owner != null) {
            ((LiveData<Object>) target).observe(owner, this);
        }
    }

    /** Stops observing; true when something was observed. */
    public boolean b() {
        LiveData<?> target = c;
        c = null;
        if (target == null) {
            return false;
        }
        target.removeObserver(this);
        return true;
    }

    /** Observes the target again for owner (not at all for null). */
    @SuppressWarnings("unchecked")
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
        LiveData<?> target = c;
        if (target != null) {
            target.removeObserver(this);
            if (owner != null) {
                ((LiveData<Object>) target).observe(owner, this);
            }
        }
    }

    @Override
    public void onChanged(Object value) {
        h_2 bound = binding.get();
        if (bound == null) {
            b();
        } else {
            bound.handleFieldChange(localFieldId, c, 0);
        }
    }
}
