package app.media.folder;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 means owner is a MediaBaseFolderFragment whose isExiting follows the transition. Any
 * other kind means owner is a U0.x_2.
 */
public final class FolderTransitionListener extends U0.y_2 {

    public final int kind;
    public final Object owner;

    public FolderTransitionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void d(U0.x_2 transition) {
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
    public void a(U0.x_2 transition) {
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
    public final void e(U0.x_2 transition) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(transition, "transition");
                ((MediaBaseFolderFragment) this.owner).isExiting = false;
                return;
            default:
                ((U0.x_2) this.owner).H();
                transition.E(this);
                return;
        }
    }
}
