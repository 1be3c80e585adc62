package app.media.folder;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 means owner is a MediaBaseFolderFragment whose isExiting follows the transition. Any
 * other kind means owner is a Transition (the library's sequential TransitionSet step, merged in).
 */
public final class FolderTransitionListener extends TransitionListenerAdapter {

    public final int kind;
    public final Object owner;

    public FolderTransitionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(transition, "transition");
                ((MediaBaseFolderFragment) owner).isExiting = true;
                return;
            default:
                return;
        }
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(transition, "transition");
                ((MediaBaseFolderFragment) owner).isExiting = false;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(transition, "transition");
                ((MediaBaseFolderFragment) this.owner).isExiting = false;
                return;
            default:
                // The next transition's runAnimators is the library's own (protected) step.
                transition.removeListener(this);
                return;
        }
    }
}
