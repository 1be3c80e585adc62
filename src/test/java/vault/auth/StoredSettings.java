/*
 * Blocking access for Java tests to VaultSettings' default preferences DataStore. Each helper runs
 * one suspend call under runBlocking, passing the continuation by hand: reset empties the store in
 * a single edit and may then seed one key, and read looks a key up in the first snapshot of the
 * data flow. Tests seed with reset before opening the calculator and wipe with reset(null, null)
 * afterwards.
 */
package vault.auth;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import vault.screen.VaultSettings;

/**
 * The app's settings store as the device keeps it between runs. The store is a process-wide
 * singleton that outlives a test's application, so the tests clear it after each run (the next
 * test's app starts as a new install) and set what a test starts from.
 */
public final class StoredSettings {
    private StoredSettings() {
    }

    /** Clears the store, then stores value under key (when given). */
    public static <T> void reset(Preferences.Key<T> key, T value) {
        DataStore<Preferences> store = VaultSettings.INSTANCE.getDefaultStore();
        try {
            // The clear and the set share one edit transaction, and the edit returns only after
            // the new preferences are written, so a following read sees them.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> PreferencesKt.edit(store, (preferences, edited) -> {
                ((MutablePreferences) preferences).clear();
                if (key != null) {
                    ((MutablePreferences) preferences).set(key, value);
                }
                return Unit.INSTANCE;
            }, done));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T read(Preferences.Key<T> key) {
        DataStore<Preferences> store = VaultSettings.INSTANCE.getDefaultStore();
        try {
            Preferences preferences = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> FlowKt.first(store.getData(), done));
            return preferences.get(key);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
