package auth.biometric;

/** The calculator binding as the host of its percent key's long-click listener. */
public interface PercentKeyHost extends BindingHost {
}
