package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks by kind. 1 observes the vault's selected tab (its NavController): each tab
 * screen sets up its own toolbar, so nothing more is done with it. CalculatorApp keeps kind 9 as
 * PreferenceKeys.pendingPrimary, which nothing invokes.
 */
public final class AdCallbacks implements Function1 {
    public final int kind;

    public AdCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
