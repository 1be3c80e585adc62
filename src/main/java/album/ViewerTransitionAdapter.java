package album;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both kind values take the same path, so kind has no effect on behavior here.
 */
public final class ViewerTransitionAdapter extends U0.y_2 {
    public final int kind;

    public ViewerTransitionAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void e(U0.x_2 transition) {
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
