package vault.screen;

import fragment.BaseFragmentHost;
import state.BooleanState;

public abstract class BaseFragment extends BaseFragmentHost {

    /**
     * Primary and quaternary start true, while secondary and tertiary start false. Each call
     * replaces all four with fresh instances, dropping earlier values.
     */
    public final void initStates() {
        BooleanState primaryState = new BooleanState(true);
        getStates().primaryState = primaryState;

        BooleanState secondaryState = createBooleanState();
        getStates().secondaryState = secondaryState;

        BooleanState tertiaryState = createBooleanState();
        getStates().tertiaryState = tertiaryState;

        BooleanState quaternaryState = new BooleanState(true);
        getStates().quaternaryState = quaternaryState;
    }

    public static BooleanState createBooleanState() {
        return new BooleanState(false);
    }
}
