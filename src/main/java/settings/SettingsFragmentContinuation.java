package settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.vault.databinding.SettingsItemBinding;

import master.app.photo.vault.modules.settings.SettingsFragment;

/**
 * Continuation used by {@code SettingsFragment.loadProfile}.
 *
 * <p>Stores the resumed result and re-enters {@code loadProfile} with itself
 * so the suspended execution can continue.
 */
public final class SettingsFragmentContinuation extends ContinuationImpl {

    public Object pendingResult;
    public int resultState;
    public SettingsFragment settingsFragment;
    public SettingsItemBinding settingsState;
    public String sourceTag;
    public String sourceId;
    public final SettingsFragment owner;

    /**
     * Constructor for SettingsFragmentContinuation.
     *
     * @param owner The fragment instance for which the continuation is being created.
     * @param completion The continuation instance to be completed once the coroutine completes.
     */
    public SettingsFragmentContinuation(SettingsFragment owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The resumed value is stored before loadProfile is re-entered so it can be read there.
        this.pendingResult = $result;
        // The sign bit is added without clearing lower bits; state 2 becomes -2147483646.
        this.resultState |= Integer.MIN_VALUE;
        return SettingsFragment.loadProfile(this.owner, this);
    }

}
