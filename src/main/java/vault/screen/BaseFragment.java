/*
 * Gives each screen one set of Material elevation-scale transitions: initStates installs growing
 * scales for entering and re-entering, and shrinking ones from createBooleanState for returning
 * and exiting.
 */
package vault.screen;

import app.fragment.BaseFragmentHost;
import com.google.android.material.transition.MaterialElevationScale;

public abstract class BaseFragment extends BaseFragmentHost {

    public final void initStates() {
        MaterialElevationScale primaryState = new MaterialElevationScale(true);
        setEnterTransition(primaryState);

        MaterialElevationScale secondaryState = createBooleanState();
        setReturnTransition(secondaryState);

        MaterialElevationScale tertiaryState = createBooleanState();
        setExitTransition(tertiaryState);

        MaterialElevationScale quaternaryState = new MaterialElevationScale(true);
        setReenterTransition(quaternaryState);
    }

    /**
     * Serves both the return and exit slots; each call builds a new instance, so those two
     * transitions never share one object.
     */
    public static MaterialElevationScale createBooleanState() {
        return new MaterialElevationScale(false);
    }
}
