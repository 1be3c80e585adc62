package vault.auth;

import coroutines.Completion;

import app.functional.UnitObject;

import app.util.functions.TwoArgFunction;

import keys.PreferenceKeys;

import prefs.PreferenceEditor;
import prefs.PreferenceKey;

import suspending.SuspendBlock;

import java.util.Objects;

public final class SaveFlowCollector extends SuspendBlock implements TwoArgFunction {
  public Object capturedValue;
  public final FingerprintFragment fragment;

  public SaveFlowCollector(FingerprintFragment fragment, Completion completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Completion create(Completion completion, Object value) {
    SaveFlowCollector copy = new SaveFlowCollector(fragment, completion);
    copy.capturedValue = value;
    return copy;
  }

  @Override
  public final Object invoke(Object editor, Object completion) {
    PreferenceEditor preferenceEditor = (PreferenceEditor) editor;
    SaveFlowCollector copy = (SaveFlowCollector) create((Completion) completion, preferenceEditor);
    UnitObject unit = UnitObject.INSTANCE;
    copy.runBody(unit);
    return unit;
  }

  /** Stores the entered PIN in the preferences being edited. */
  @Override
  public final Object runBody(Object result) {
    PreferenceKey key = PreferenceKeys.PIN_KEY;
    com.google.gson.internal.sql.a_2.x(result);
    PreferenceEditor editor = (PreferenceEditor) this.capturedValue;
    String enteredPin = fragment.enteredPin;
    Objects.requireNonNull(enteredPin);
    editor.put(key, enteredPin);
    return UnitObject.INSTANCE;
  }
}
