/*
 * Keeps the state of a calculator: typed digits build an entry, setOperator moves that entry into
 * the left or right operand, and evaluate combines the operands into result. inputDigit and
 * setOperator branch on the ordinal of InputState, so the enum order INIT, LEFT_INPUT,
 * OPERATOR_INPUT, RIGHT_INPUT matters. A pending right operand is evaluated when the next operator
 * arrives, and its result becomes the new left operand, which chains operations. getDisplayText
 * and formatDigits turn the entry or result into text, and logState writes all fields to the debug
 * log.
 */
package app.calculator;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;


import java.util.ArrayList;
import java.util.List;

public final class Calculator {
    public InputState state = InputState.INIT;
    /**
     * The entry as typed, most significant digit first, with -1 standing for the decimal point;
     * toNumber reverses it for DecimalNumber.
     */
    public final ArrayList digits = new ArrayList();
    public Operator operator;
    public DecimalNumber result;
    public DecimalNumber right;
    public boolean negative;
    public DecimalNumber left;
    /** Set when a division by zero left no result; the display shows an error for it once. */
    public boolean divideByZero;

    /**
     * Builds a mantissa with a point after the first digit and an "e<exponent>" suffix, keeping at
     * most 9 minus the suffix length digits. For example, exponent 12 gives "e12", so 6 digits
     * fit: values 1,2,3,4,5,6,7 give "1.23457e12", with the sixth digit raised because the next
     * one, 7, is above 4.
     */
    public static String formatDigits(int exponent, String initial, List values) {
        StringBuilder sb = new StringBuilder(initial);
        String suffix = "e" + exponent;

        int maxLen = 9 - suffix.length();
        int currentLen = 0;
        int idx = 0;

        for (Object element : values) {
            int pos = idx + 1;
            if (idx < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            int val = ((Number) element).intValue();
            if (idx == 1) {
                sb.append('.');
            }

            // the last digit that fits is rounded up from the next one
            boolean shouldBreak = maxLen - currentLen - 1 == 0;
            boolean roundUp = shouldBreak && idx < values.size() - 1 && ((Number) values.get(pos)).intValue() > 4;

            // The increment applies to this digit alone; a 9 is appended unchanged.
            if (roundUp && val != 9) {
                sb.append(String.valueOf(val + 1));
            } else {
                sb.append(String.valueOf(val));
            }

            if (shouldBreak) {
                break;
            }

            currentLen++;
            idx = pos;
        }

        StringBuilder sbAppend = sb.append(suffix);
        String result = sbAppend.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * Reverses the entry into the least-significant-first order the list constructor reads: typed
     * 1,2,-1,5 becomes 5,-1,2,1, which yields digits 5,2,1 with exponent -1, i.e. 12.5.
     */
    public final DecimalNumber toNumber() {
        return new DecimalNumber(CollectionsKt.reversed(this.digits), 0, this.negative);
    }

    /**
     * Appends a digit, or -1 for the point, to the entry. Typing in INIT starts a fresh
     * calculation through reset; typing right after an operator starts the right operand with an
     * empty, positive entry and clears result so the display shows the entry again.
     */
    public final void inputDigit(int digit) {
        int ord = this.state.ordinal();
        ArrayList digitList = this.digits;

        if (ord == 0) {
            reset();
            this.state = InputState.LEFT_INPUT;
        } else if (ord == 2) {
            this.state = InputState.RIGHT_INPUT;
            this.negative = false;
            digitList.clear();
            this.result = null;
        }

        // A zero typed into an empty entry is dropped, so the entry has no leading zeros.
        if (!digitList.isEmpty() || digit != 0) {
            // -1 is the decimal point and does not count towards the limit
            int size = digitList.size();
            int pointCount = digitList.contains(-1) ? 1 : 0;
            // At most 9 digits are kept, the point not counted: 1,2,-1,5 counts as 3.
            boolean overLimit = (size - pointCount) >= 9;

            if (!overLimit) {
                digitList.add(digit);
                logState();
            }
        }
    }

    /**
     * Applies operator to left and right and stores the outcome in result; it does nothing without
     * an operator, and a missing operand counts as DecimalDigits.valueOf(0). It leaves state
     * alone; setOperator moves left and right afterwards.
     */
    public final void evaluate() {
        Operator op = this.operator;
        if (op == null) {
            return;
        }

        if (this.left == null) {
            this.left = app.calculator.DecimalDigits.valueOf(0);
        }
        if (this.right == null) {
            this.right = app.calculator.DecimalDigits.valueOf(0);
        }

        String evalStr = "operator ---> " + this.left + " " + op + " " + this.right;
        Log.d("calculator", String.valueOf(evalStr));

        DecimalNumber res;
        switch (op) {
            case DIVIDE:
                DecimalNumber leftDiv = this.left;
                Intrinsics.checkNotNull(leftDiv);
                DecimalNumber rightDiv = this.right;
                Intrinsics.checkNotNull(rightDiv);
                // A zero divisor (no digits) has no quotient: the result stays unset.
                this.divideByZero = app.calculator.DecimalDigits.isZero((ArrayList) rightDiv.payload);
                res = this.divideByZero ? null : leftDiv.divide(rightDiv);
                break;
            case MULTIPLY:
                DecimalNumber leftMul = this.left;
                Intrinsics.checkNotNull(leftMul);
                DecimalNumber rightMul = this.right;
                Intrinsics.checkNotNull(rightMul);
                res = leftMul.multiply(rightMul);
                break;
            case MINUS:
                DecimalNumber leftMin = this.left;
                Intrinsics.checkNotNull(leftMin);
                DecimalNumber rightMin = this.right;
                Intrinsics.checkNotNull(rightMin);
                // With opposite signs a minus goes through DecimalDigits.add and with equal signs
                // through subtract; PLUS below swaps these cases, leaving the signs to the two
                // helpers.
                if (leftMin.negative != rightMin.negative) {
                    res = app.calculator.DecimalDigits.add(leftMin, rightMin);
                } else {
                    res = app.calculator.DecimalDigits.subtract(leftMin, rightMin);
                }
                break;
            case PLUS:
                DecimalNumber leftPlus = this.left;
                Intrinsics.checkNotNull(leftPlus);
                DecimalNumber rightPlus = this.right;
                Intrinsics.checkNotNull(rightPlus);
                if (leftPlus.negative == rightPlus.negative) {
                    res = app.calculator.DecimalDigits.add(leftPlus, rightPlus);
                } else {
                    res = app.calculator.DecimalDigits.subtract(leftPlus, rightPlus);
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        this.result = res;
    }

    public final String digitsToString() {
        StringBuilder sb = new StringBuilder();
        for (Object num : this.digits) {
            sb.append(((Number) num).intValue());
        }
        String s = sb.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    /**
     * The number on the display without thousands separators: the entry as typed, or the last
     * result in plain digits (e.g. "-12.5", "7934606").
     */
    public final String getDisplayText() {
        StringBuilder sb = new StringBuilder();
        if (this.result == null) {
            sb.append(this.negative ? "-" : "");
            for (Object num : this.digits) {
                int digit = ((Number) num).intValue();
                sb.append(digit == -1 ? "." : String.valueOf(digit));
            }
            return this.digits.isEmpty() ? sb.append('0').toString() : sb.toString();
        }
        // The result payload is least significant first, so it is reversed for printing; an empty
        // payload prints as "0".
        List resultDigits = CollectionsKt.reversed((ArrayList) this.result.payload);
        if (resultDigits.isEmpty()) {
            return "0";
        }
        for (Object num : resultDigits) {
            sb.append(((Number) num).intValue());
        }
        // A positive exponent adds trailing zeros: digits 3 with exponent 2 give "300".
        int exponent = this.result.exponent;
        for (int i = 0; i < exponent; i++) {
            sb.append('0');
        }
        // Pads leading zeros until one integer digit precedes the point: digits 5 with exponent -3
        // grow to "0005" and then become "0.005".
        while (sb.length() + exponent <= 0) {
            sb.insert(0, '0');
        }
        if (exponent < 0) {
            sb.insert(sb.length() + exponent, '.');
        }
        return (this.result.negative ? "-" : "") + sb;
    }

    /**
     * True only for a positive entry of exactly four digits with no point while the first operand
     * is being typed.
     */
    public final boolean isComplete() {
        return this.state == InputState.LEFT_INPUT && !this.negative && !this.digits.contains(-1) && this.digits.size() == 4;
    }

    /**
     * Writes a debug line shaped like "[STATE)] left <op> right = result  >>entry]", with "_" for
     * each unset field.
     */
    public final void logState() {
        StringBuilder sb1 = new StringBuilder("[");
        InputState currentState = this.state;
        StringBuilder sbDash = sb1.append(currentState).append(")] ");
        String leftStr = this.left != null ? this.left.toString() : "_";
        Operator op = this.operator;
        String opStr = op != null ? op.toString() : "_";
        String rightStr = this.right != null ? this.right.toString() : "_";
        String resultStr = this.result != null ? this.result.toString() : "_";

        String fullLog = sbDash
                .append(leftStr)
                .append(" <")
                .append(opStr)
                .append("> ")
                .append(rightStr)
                .append(" = ")
                .append(resultStr)
                .append("  >>")
                .append(this.toNumber())
                .append(']')
                .toString();

        Log.d("calculator", String.valueOf(fullLog));
    }

    /**
     * Moves the entry into the expression according to state, then waits in OPERATOR_INPUT. The
     * digits stay in place here; inputDigit clears them when the next operand begins.
     */
    public final void setOperator(Operator newOperator) {
        int state = this.state.ordinal();

        if (state == 0) {
            // The previous result, which may be null, becomes the left operand, so a calculation
            // can continue from it.
            this.left = this.result;
            this.right = null;
        } else if (state == 1) {
            this.left = this.toNumber();
        } else if (state == 2) {
        } else if (state == 3) {
            // An operator after a right operand first evaluates the pending one: for 2 + 3
            // followed by another operator, left becomes 5 and right is cleared.
            this.right = this.toNumber();
            this.evaluate();
            this.left = this.result;
            this.right = null;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // In OPERATOR_INPUT, a second operator simply replaces the first.
        this.operator = newOperator;
        this.state = InputState.OPERATOR_INPUT;
        this.logState();
    }

    public final void reset() {
        this.state = InputState.INIT;
        this.operator = null;
        this.negative = false;
        this.digits.clear();
        this.result = null;
        this.left = null;
        this.right = null;
        this.logState();
    }
}
