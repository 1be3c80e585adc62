package databinding;

/**
 * Stand-in for androidx.databinding.ViewDataBinding.CreateWeakListener (databinding-runtime is not
 * served): makes the listener that observes local field localFieldId of a binding.
 */
public interface CreateWeakListener {
    LiveDataListener create(LayoutBinding binding, int localFieldId);
}
