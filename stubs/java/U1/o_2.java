package U1;

import f0.h_2;
import f0.i;

/**
 * Stand-in for androidx.databinding.ViewDataBinding.CreateWeakListener under the name R8 gave it
 * (databinding-runtime is not served): makes the listener that observes local field
 * localFieldId of a binding.
 */
public interface o_2 {
    i a(h_2 binding, int localFieldId);
}
