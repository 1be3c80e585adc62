package auth.biometric;

/**
 * A binding whose views route their long clicks through BiometricLongClickListener (the data
 * binding's OnLongClickListener.Listener).
 */
public interface BindingHost {
}
