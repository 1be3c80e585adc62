package app.cloud.tasks;

import app.functional.UnitObject;

import vault.screen.PreferenceKeys;

public final class BackupEnabledCoroutine extends Q5.i implements W5.p_2 {
    public Object preferences;
    public final boolean enabled;

    public BackupEnabledCoroutine(boolean z, O5.d_2 continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    /**
     * Every call returns a new instance holding the preferences object, leaving this one
     * unchanged.
     */
    @Override
    public final O5.d_2 a(O5.d_2 continuation, Object obj) {
        BackupEnabledCoroutine coroutine = new BackupEnabledCoroutine(this.enabled, continuation);
        coroutine.preferences = obj;
        return coroutine;
    }

    /**
     * Runs the body on a freshly bound copy and returns the unit value.
     */
    @Override
    public final Object j(Object obj, Object obj2) {
        UnitObject unit = UnitObject.INSTANCE;
        ((BackupEnabledCoroutine) a((O5.d_2) obj2, (l0.b_2) obj)).q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        com.google.gson.internal.sql.a_2.x(obj);
        ((l0.b_2) this.preferences).d(PreferenceKeys.enableBackupKey, this.enabled);
        return UnitObject.INSTANCE;
    }
}
