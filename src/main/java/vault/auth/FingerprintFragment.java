/*
 * Shows a calculator screen from which the vault is opened after biometric authentication.
 * onCreateView inflates the calculator layout, attaches the key handler and routes backspace to a
 * reset or error dialog, then renders the calculator state through updateDisplay. onCreate starts
 * a fingerprint setup coroutine, onResume starts a hint loader, and onPause cancels the helper's
 * cancellation signal. binding exists only between onCreateView and onDestroyView, and
 * updateDisplay needs it.
 */
package vault.auth;

import app.ads.AdProviders;

import kotlin.collections.CollectionsKt;

import androidx.core.widget.AutoSizeableTextView;
import androidx.core.widget.TextViewCompat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.calculator.Calculator;
import app.calculator.DecimalNumber;


import calculator.databinding.CalculatorBindingBase;
import calculator.databinding.CalculatorBindingImpl;

import databinding.LayoutBinding;
import databinding.DataBindingUtil;

import kotlinx.coroutines.BuildersKt;

import fingerprint.FingerprintHelper;

import app.dialog.PermissionDialog;

import handlers.ActionHandler;

import app.fragment.BaseFragmentHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import master.app.photo.vault.R;
import master.app.photo.vault.modules.main.VaultActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class FingerprintFragment extends BaseFragmentHost {
  public FingerprintHelper fingerprintHelper;
  public CalculatorBindingBase binding;
  public boolean detecting;
  /**
   * Null means no stored PIN, and backspace then shows the error dialog instead of the reset
   * dialog; SaveFlowCollector throws if asked to save it while it is null.
   */
  public String enteredPin;
  public String lastPin;
  public final Calculator calculator = new Calculator();

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
    CalculatorBindingBase binding =
      (CalculatorBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_calculator, container, false);
    ActionHandler handler = new ActionHandler(14, this);
    CalculatorBindingImpl impl = (CalculatorBindingImpl) binding;
    impl.handler = handler;
    // The dirty flag is set under the binding's own lock before the property change and the rebind
    // request, so the next binding pass applies the new handler.
    synchronized (impl) {
      impl.mDirtyFlags |= 1L;
    }
    impl.notifyPropertyChanged(14);
    impl.requestRebind();
    binding.divideButton.highlightEnabled = true;
    binding.multiplyButton.highlightEnabled = true;
    binding.subtractButton.highlightEnabled = true;
    binding.addButton.highlightEnabled = true;
    // Backspace does not edit the number on this screen; it opens the reset dialog when a PIN is
    // known and the error dialog otherwise.
    binding.backspaceView.setOnClickListener(view -> { if (enteredPin != null) showResetDialog(); else showErrorDialog(); });
    this.binding = binding;
    updateDisplay();
    LayoutBinding currentBinding = this.binding;
    Objects.requireNonNull(currentBinding);
    View root = currentBinding.root;
    return root;
  }

  @Override
  public final void onPause() {
    super.onPause();
    FingerprintHelper fingerprintHelper = this.fingerprintHelper;
    if (fingerprintHelper != null) {
      app.util.AppLog.d("stopListener", "fingerprint_helper");
      // Cancelling the signal stops the pending fingerprint listen while the fragment is paused; a
      // null signal is skipped.
      CancellationSignal signal = fingerprintHelper.cancellationSignal;
      if (signal != null) {
        signal.cancel();
      }
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // The views are gone after this point, so any later updateDisplay call fails its null check.
    binding = null;
  }

  @Override
  public final void onResume() {
    super.onResume();
    // A new hint loader runs on every resume in the lifecycle scope, so it is cancelled when the
    // fragment's lifecycle is destroyed.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HintLoader(this, null));
  }

  public final void openVault() {
    Intent intent = new Intent(requireContext(), VaultActivity.class);
    // CLEAR_TOP removes activities above an existing vault activity, and finishing the host
    // activity takes this screen off the back stack.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    requireActivity().finish();
  }

  public final void showResetDialog() {
    Context context = requireContext();
    String title = getString(R.string.app_name);
    String template = getString(R.string.reset_password_summary);
    Locale locale = Locale.getDefault();
    String pin = this.enteredPin;
    // The template receives the current PIN as both format arguments and is formatted in the
    // default locale.
    String message = String.format(locale, template, Arrays.copyOf(new Object[]{pin, pin}, 2));
    String ok = getString(R.string.ok);
    new PermissionDialog(
      context,
      title,
      message,
      true,
      null,
      ok,
      new AdProviders(9),
      new AdProviders(9)).show();
  }

  public final void showErrorDialog() {
    Context context = requireContext();
    String title = getString(R.string.error);
    String message = getString(R.string.error_alert);
    String ok = getString(R.string.ok);
    new PermissionDialog(
      context,
      title,
      message,
      false,
      null,
      ok,
      new AdProviders(9),
      new AdProviders(9)).show();
  }

  /**
   * Shows either the number being typed or the last result, with thousands separators.
   * A digit value of -1 marks the decimal point.
   */
  public final void updateDisplay() {
    CalculatorBindingBase binding = this.binding;
    Objects.requireNonNull(binding);
    Calculator calculator = this.calculator;
    DecimalNumber result = calculator.result;
    String text;
    // With no result yet, the number being typed is drawn from the raw digit list, with a minus
    // sign when the calculator is negative.
    if (result == null) {
      StringBuilder builder = new StringBuilder();
      if (calculator.negative) {
        builder.append('-');
      }
      ArrayList digits = calculator.digits;
      if (digits.isEmpty()) {
        text = builder.append('0').toString();
      } else {
        // A leading decimal point gets a zero in front of it, so digits [-1, 5] show as 0.5.
        if (((Number) CollectionsKt.first(digits)).intValue() == -1) {
          builder.append('0');
        }
        int decimalIndex = (digits.contains(Integer.valueOf(-1))) ?
          digits.indexOf(Integer.valueOf(-1)) : digits.size();
        int index = 0;
        for (Object digit : digits) {
          int nextIndex = index + 1;
          if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
          }
          int value = ((Number) digit).intValue();
          if (value == -1) {
            builder.append('.');
          } else {
            builder.append(value);
            // remaining counts the integer digits still to come after this one, and a comma
            // follows when that count is a positive multiple of three. For example, [1,2,3,4]
            // gives 1,234. Digits after the point give negative values and get no commas.
            int remaining = decimalIndex - index - 1;
            if (remaining % 3 == 0 && remaining > 0) {
              builder.append(',');
            }
          }
          index = nextIndex;
        }
        text = builder.toString();
      }
    } else {
      ArrayList digits = (ArrayList) result.payload;
      // The payload's last element is the first digit printed, so an empty payload or a leading
      // zero digit both show as plain 0.
      if (digits.size() == 0 || ((Number) CollectionsKt.last(digits)).intValue() == 0) {
        text = "0";
      } else {
        StringBuilder builder = new StringBuilder();
        if (result.negative) {
          builder.append('-');
        }
        // The value is the digits times ten to the exponent, so decimalIndex is the number of
        // integer digits. For example, digits 1,2,3,4,5 in print order with exponent -2 give 3,
        // which prints as 123.45. A value below one clamps to 0.
        int decimalIndex = digits.size() + result.exponent;
        if (decimalIndex < 0) {
          decimalIndex = 0;
        }
        List list = CollectionsKt.reversed(digits);
        int exponent = result.exponent;
        int lastIndex = digits.size() + exponent - 1;
        if (decimalIndex == 0) {
          // abs is the number of zeros between the point and the first digit. For example, a
          // single digit 5 with exponent -3 gives abs 2 and prints 0.005. Up to seven zeros are
          // written out; more are passed to Calculator.formatDigits.
          int abs = Math.abs(digits.size() + result.exponent);
          if (abs <= 7) {
            builder.append("0.");
            // length starts at 1 and grows with each zero and digit; the digit written when length
            // reaches 8 is the last one, so zeros plus digits after the point never exceed eight.
            int length = 1;
            for (int zeroIndex = 0; zeroIndex < abs; zeroIndex++) {
              builder.append('0');
              length++;
            }
            Iterator it = list.iterator();
            int index = 0;
            while (it.hasNext()) {
              int nextIndex = index + 1;
              if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
              }
              int value = ((Number) it.next()).intValue();
              int atLimit;
              if (8 - length == 0) {
                atLimit = 1;
              } else {
                atLimit = 0;
              }
              // The last shown digit is rounded up from the next one.
              if (atLimit != 0 && index < list.size() - 1 && ((Number) list.get(nextIndex)).intValue() > 4
                  && value != 9) {
                value = value + 1;
                builder.append(value);
              } else {
                builder.append(value);
              }
              length++;
              if (atLimit != 0) {
                break;
              }
              index = nextIndex;
            }
          } else {
            String s = builder.toString();
            String formatted = Calculator.formatDigits(lastIndex, s, list);
            builder = new StringBuilder(formatted);
          }
        } else if (decimalIndex <= 9) {
          Iterator it = list.iterator();
          int index = 0;
          int count = 0;
          while (it.hasNext()) {
            int nextIndex = index + 1;
            if (index < 0) {
              CollectionsKt.throwIndexOverflow();
              throw null;
            }
            int value = ((Number) it.next()).intValue();
            if (index == decimalIndex) {
              builder.append('.');
            }
            int atLimit;
            // count caps the output at nine digits. The ninth digit is written, rounded from its
            // neighbour only when the value has fractional digits, and then the loop stops.
            if (8 - count == 0) {
              atLimit = 1;
            } else {
              atLimit = 0;
            }
            if (atLimit != 0 && result.exponent < 0 && index < list.size() - 1 && ((Number) list.get(nextIndex)).intValue() > 4
                && value != 9) {
              value = value + 1;
              builder.append(value);
            } else {
              builder.append(value);
            }
            int remaining = decimalIndex - index - 1;
            if (remaining % 3 == 0 && remaining > 0) {
              builder.append(",");
            }
            count++;
            if (atLimit != 0) {
              break;
            }
            index = nextIndex;
          }
          // A positive exponent stands for trailing zeros that are not stored. They are appended
          // with the comma rule continued, so digits 1,2 with exponent 3 print 12,000.
          int extra = result.exponent;
          if (extra > 0) {
            for (int pad = 0; pad < extra; pad++) {
              int position = list.size() + pad;
              builder.append('0');
              int remaining = decimalIndex - position - 1;
              if (remaining % 3 == 0 && remaining > 0) {
                builder.append(",");
              }
            }
          }
        } else {
          // Ten or more integer digits are formatted by Calculator.formatDigits from lastIndex,
          // the string built so far (the sign, if any) and the digits.
          String s = builder.toString();
          String formatted = Calculator.formatDigits(lastIndex, s, list);
          builder = new StringBuilder(formatted);
        }
        text = builder.toString();
      }
    }
    if (calculator.divideByZero) {
      // A division by zero shows an error until the next key.
      text = getString(R.string.error);
      calculator.divideByZero = false;
    }
    binding.displayText.setText(text);
    CalculatorBindingBase currentBinding = this.binding;
    Objects.requireNonNull(currentBinding);
    int sdkVersion = Build.VERSION.SDK_INT;
    TextView view = currentBinding.displayText;
    // The text shrinks uniformly between 32 and 64 sp in 2 sp steps; before API 27 this works only
    // when the view implements AutoSizeableTextView.
    if (sdkVersion >= Build.VERSION_CODES.O_MR1) {
      TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 32, 64, 2, TypedValue.COMPLEX_UNIT_SP);
    } else if (view instanceof AutoSizeableTextView) {
      ((AutoSizeableTextView) view).setAutoSizeTextTypeUniformWithConfiguration(32, 64, 2, TypedValue.COMPLEX_UNIT_SP);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d("fingerprint_helper", "detectFingerprint.");
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FingerprintSetup(this, null));
  }
}
