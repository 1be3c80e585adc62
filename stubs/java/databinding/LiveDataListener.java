package databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the LiveData listener of androidx.databinding.ViewDataBinding (WeakListener with
 * LiveDataListener; databinding-runtime is not served): observes the LiveData held in one local
 * field of a binding, for the binding's lifecycle owner, and reports its changes to the binding.
 * It holds the binding weakly, so a LiveData that outlives the view does not keep it.
 */
public final class LiveDataListener implements Observer<Object> {
    private final WeakReference<LayoutBinding> binding;
    private final int localFieldId;
    private LifecycleOwner owner;
    /** The observed LiveData, null when unregistered. */
    public LiveData<?> target;

    public LiveDataListener(LayoutBinding binding, int localFieldId) {
        this.binding = new WeakReference<>(binding);
        this.localFieldId = localFieldId;
    }

    /** Starts observing newTarget, once the binding has a lifecycle owner. */
    @SuppressWarnings("unchecked")
    public void setTarget(LiveData<?> newTarget) {
        unregister();
        target = newTarget;
        if (newTarget != null && owner != null) {
            ((LiveData<Object>) newTarget).observe(owner, this);
        }
    }

    /** Stops observing; true when something was observed. */
    public boolean unregister() {
        LiveData<?> oldTarget = target;
        target = null;
        if (oldTarget == null) {
            return false;
        }
        oldTarget.removeObserver(this);
        return true;
    }

    /** Observes the target again for owner (not at all for null). */
    @SuppressWarnings("unchecked")
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
        LiveData<?> current = target;
        if (current != null) {
            current.removeObserver(this);
            if (owner != null) {
                ((LiveData<Object>) current).observe(owner, this);
            }
        }
    }

    @Override
    public void onChanged(Object value) {
        LayoutBinding bound = binding.get();
        if (bound == null) {
            unregister();
        } else {
            bound.handleFieldChange(localFieldId, target, 0);
        }
    }
}
