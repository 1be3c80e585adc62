package app.cloud.tasks;

import app.functional.UnitObject;

import vault.screen.PreferenceKeys;

public final class WifiOnlyBackupCoroutine extends Q5.i implements W5.p_2 {
    public Object preferences;
    public final boolean enabled;

    public WifiOnlyBackupCoroutine(boolean z, O5.d_2 continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    /**
     * Each run gets a fresh copy bound to the given preferences object, so instances are never
     * shared between runs.
     */
    @Override
    public final O5.d_2 a(O5.d_2 continuation, Object obj) {
        WifiOnlyBackupCoroutine coroutine = new WifiOnlyBackupCoroutine(this.enabled, continuation);
        coroutine.preferences = obj;
        return coroutine;
    }

    /**
     * Builds the bound copy and runs its body directly, always yielding the unit value.
     */
    @Override
    public final Object j(Object obj, Object obj2) {
        UnitObject unit = UnitObject.INSTANCE;
        ((WifiOnlyBackupCoroutine) a((O5.d_2) obj2, (l0.b_2) obj)).q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        com.google.gson.internal.sql.a_2.x(obj);
        ((l0.b_2) this.preferences).d(PreferenceKeys.backupOnlyWifiKey, this.enabled);
        return UnitObject.INSTANCE;
    }
}
