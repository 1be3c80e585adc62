package handlers;

import androidx.lifecycle.LifecycleOwnerKt;

import app.calculator.Calculator;
import app.calculator.InputState;
import app.calculator.Operator;

import calculator.databinding.CalculatorBindingBase;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import master.app.photo.vault.calculator.widget.CalButton;

import vault.auth.FingerprintFragment;
import vault.auth.StartupReadyCheck;

/**
 * The calculator keys' handler (kind 14, target the FingerprintFragment): the binding's click
 * routers pass each key's id, the digits as themselves and -1 subtract, -2 percent, -3 sign,
 * -4 multiply, -5 clear, -6 equals, -7 point, -8 divide, -9 add. After each key the display is
 * updated.
 */
public final class ActionHandler {
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void handle(int id) {
        FingerprintFragment fragment = (FingerprintFragment) target;
        Calculator calculator = fragment.calculator;
        InputState state = calculator.state;
        boolean entering = state == InputState.LEFT_INPUT || state == InputState.RIGHT_INPUT;
        CalButton operatorKey = null;
        switch (id) {
            case -1:
                operatorKey = fragment.binding.subtractButton;
                calculator.setOperator(Operator.MINUS);
                break;
            case -4:
                operatorKey = fragment.binding.multiplyButton;
                calculator.setOperator(Operator.MULTIPLY);
                break;
            case -8:
                operatorKey = fragment.binding.divideButton;
                calculator.setOperator(Operator.DIVIDE);
                break;
            case -9:
                operatorKey = fragment.binding.addButton;
                calculator.setOperator(Operator.PLUS);
                break;
            case -2:
                if (entering) {
                    percentOfEntry(calculator.digits);
                } else if (state == InputState.INIT && calculator.result != null) {
                    calculator.result = calculator.result.divide(app.calculator.DecimalDigits.valueOf(100));
                }
                break;
            case -3:
                if (entering) {
                    calculator.negative = !calculator.negative;
                } else if (state == InputState.INIT && calculator.result != null) {
                    calculator.result.negative = !calculator.result.negative;
                }
                break;
            case -5:
                calculator.reset();
                break;
            case -6:
                if (calculator.isComplete() && unlock(fragment, calculator.digitsToString())) {
                    return;
                }
                if (state == InputState.RIGHT_INPUT) {
                    calculator.right = calculator.toNumber();
                    calculator.evaluate();
                    calculator.state = InputState.INIT;
                }
                break;
            case -7:
                // One point an entry; after an operator or a result it starts a new entry as "0.".
                if (!entering || !calculator.digits.contains(-1)) {
                    calculator.inputDigit(-1);
                }
                break;
            default:
                calculator.inputDigit(id);
                break;
        }
        clearMarks(fragment.binding, operatorKey);
        fragment.updateDisplay();
    }

    /**
     * The PIN step of "=" for an entry of four digits: in set-up mode a first entry is remembered
     * and the same entry again is saved and opens the vault; afterwards the stored PIN opens it.
     * False when the entry is left to the calculator.
     */
    private static boolean unlock(FingerprintFragment fragment, String pin) {
        if (fragment.detecting) {
            if (pin.equals(fragment.enteredPin)) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupReadyCheck(fragment, null));
            } else {
                fragment.enteredPin = pin;
                fragment.calculator.reset();
                clearMarks(fragment.binding, null);
                fragment.updateDisplay();
            }
            return true;
        }
        if (pin.equals(fragment.lastPin)) {
            fragment.openVault();
            return true;
        }
        return false;
    }

    /** Divides the typed entry by 100 by moving its point two places left, e.g. 5 to 0.05. */
    private static void percentOfEntry(ArrayList digits) {
        int point = digits.indexOf(-1);
        if (point < 0) {
            point = digits.size();
        } else {
            digits.remove(point);
        }
        for (point -= 2; point < 0; point++) {
            digits.add(0, 0);
        }
        digits.add(point, -1);
    }

    /** The operator keys lose their frame, but for the operator just chosen. */
    private static void clearMarks(CalculatorBindingBase binding, CalButton chosen) {
        for (CalButton key : new CalButton[]{binding.addButton, binding.subtractButton, binding.multiplyButton, binding.divideButton}) {
            if (key != chosen && key.highlighted) {
                key.highlighted = false;
                key.invalidate();
            }
        }
    }
}
