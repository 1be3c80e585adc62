package auth.biometric;

/** A binding whose keys route their clicks through ClickRouter (the data binding's OnClickListener.Listener). */
public interface ClickRouterHost {
}
