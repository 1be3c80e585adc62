/*
 * A no-argument callback that checks the fragment still has a binding before showing its ad card.
 */
package app.media.folder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Called by the folder screen's ad manager once its native ad is ready: the ad card is shown
 * (faded in) while the screen has its view.
 */
public final class FolderAdReadyAction implements Function0 {
    public final MediaBaseFolderFragment fragment;
    public final int kind;

    public FolderAdReadyAction(MediaBaseFolderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // A null binding means the fragment's view is gone, so the ad is not shown.
        if (this.fragment.binding != null) {
            this.fragment.showFolderAd(true);
        }
        return Unit.INSTANCE;
    }
}
