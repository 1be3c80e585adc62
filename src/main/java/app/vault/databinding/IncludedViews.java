/*
 * Pairs two views with a kind code. The typed getters cast on every call, so calling them for a
 * kind whose views are not CompoundButtons throws ClassCastException.
 */
package app.vault.databinding;

/**
 * The views of an included layout that a binding keeps, in the one holder class R8 merged them
 * into; kind tells the layouts apart: 2 the cloud tab's backup switches (first the Wi-Fi-only
 * switch, the cloud tab's left item; second the switch that turns backup on, its right item: the
 * toggle task unchecks second when there is no account and enables first with it), 3 the
 * membership screen's content (first its frame, second its continue button).
 */
public final class IncludedViews {
    public final Object first;
    public final int kind;
    public final Object second;

    /**
     * Nothing here checks that first and second match kind; the getters depend on the caller
     * keeping them matched.
     */
    public IncludedViews(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    public final android.widget.CompoundButton getLeftItem() {
        return (android.widget.CompoundButton) first;
    }

    public final android.widget.CompoundButton getRightItem() {
        return (android.widget.CompoundButton) second;
    }
}
