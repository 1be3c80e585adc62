/*
 * Transition listener whose only override, onTransitionEnd, just checks that the transition is
 * non-null; the kind 0 branch and the branch for every other kind do the same, so kind changes
 * nothing.
 */
package album;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ViewerTransitionAdapter extends TransitionListenerAdapter {
    public final int kind;

    public ViewerTransitionAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(transition, "transition");
                break;
            default:
                Intrinsics.checkNotNullParameter(transition, "transition");
                break;
        }
    }
}
