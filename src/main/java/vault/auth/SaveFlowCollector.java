/*
 * Suspend lambda that writes the fragment's entered PIN into a preferences edit under
 * PreferenceKeys.PIN_KEY. create binds the MutablePreferences argument to a new instance. invoke
 * runs that instance's body straight away and returns Unit, and invokeSuspend performs the write
 * without suspending.
 */
package vault.auth;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import vault.screen.PreferenceKeys;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Objects;

public final class SaveFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object capturedValue;
  public final FingerprintFragment fragment;

  public SaveFlowCollector(FingerprintFragment fragment, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Each call gets its own instance, so the editor captured for one edit is never seen by
    // another.
    SaveFlowCollector copy = new SaveFlowCollector(fragment, completion);
    copy.capturedValue = value;
    return copy;
  }

  @Override
  public final Object invoke(Object editor, Object completion) {
    MutablePreferences preferenceEditor = (MutablePreferences) editor;
    SaveFlowCollector copy = (SaveFlowCollector) create(preferenceEditor, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    copy.invokeSuspend(unit);
    return unit;
  }

  /** Stores the entered PIN in the preferences being edited. */
  @Override
  public final Object invokeSuspend(Object result) {
    Preferences.Key<String> key = PreferenceKeys.PIN_KEY;
    com.google.gson.internal.sql.AppUtilsKt.throwOnFailure(result);
    MutablePreferences editor = (MutablePreferences) this.capturedValue;
    String enteredPin = fragment.enteredPin;
    // The PIN must be entered before the edit runs; a null here throws before anything is stored
    // under the key.
    Objects.requireNonNull(enteredPin);
    editor.set(key, enteredPin);
    return Unit.INSTANCE;
  }
}
