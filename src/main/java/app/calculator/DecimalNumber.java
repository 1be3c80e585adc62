/*
 * Represents a signed decimal as a digit list with a power-of-ten exponent and does long division,
 * multiplication, normalization and padding on it; addition and subtraction come from
 * DecimalDigits. The same class also acts as an animation listener: kinds 1 and 2 hold a View in
 * payload and reuse negative as a cancelled flag and exponent as the target visibility. The list
 * constructor, divide and multiply all end in normalize, which moves low zeros into the exponent,
 * zeroes the digits beyond 32 significant ones and trims high zeros.
 */
package app.calculator;

import androidx.core.view.ViewPropertyAnimatorListener;

import kotlin.collections.CollectionsKt;

import app.view.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.util.ArrayList;
import java.util.List;

// Digits are kept least significant first; the value is digits * 10^exponent.
public final class DecimalNumber implements ViewPropertyAnimatorListener {
    /**
     * A digit list, least significant first, for kind 0; a View for kinds 1 and 2.
     */
    public Object payload;
    /**
     * 0 for a number, 1 when built from a ResourceProvider, 2 when built from an
     * ActionBarContextView; toString formats only kind 0.
     */
    public final int kind;

    /**
     * Outside kind 0, negative also serves as the cancelled flag and exponent as the visibility
     * that the view gets at the end.
     */
    public boolean negative;
    public int exponent;

    @Override
    public void onAnimationEnd(View unused) {
        // Applies the stored visibility unless the animation was cancelled after it started.
        if (!negative) {
            ActionBarContextView view = (ActionBarContextView) payload;
            view.setVisibility(exponent);
        }
    }

    @Override
    public void onAnimationCancel(View unused) {
        negative = true;
    }

    @Override
    public void onAnimationStart(View unused) {
        // Shows the view while it animates and clears any cancel left from an earlier run.
        ActionBarContextView view = (ActionBarContextView) payload;
        view.setVisibility(View.VISIBLE);
        negative = false;
    }

    /**
     * Long division that brings down one dividend digit per step from the most significant end,
     * then zeros once the digits run out. The divisor enters without its sign or exponent; both
     * are applied to the quotient afterwards. For 1 / 4: no digit fits into 1; then 10 gives 2
     * with remainder 2, and 20 gives 5 with remainder 0. The quotient list 5,2,-1 becomes 25 with
     * exponent -2, i.e. 0.25.
     */
    public DecimalNumber divide(DecimalNumber right) {
        Intrinsics.checkNotNullParameter(right, "right");
        ArrayList remainder = new ArrayList();
        DecimalNumber divisor = new DecimalNumber((ArrayList) right.payload, 0, false);
        ArrayList quotientDigits = new ArrayList();
        ArrayList leftNum = (ArrayList) payload;
        int idx = leftNum.size() - 1;
        int count = 0;

        // long division; stops when the remainder is zero or after 32 fractional digits
        while (true) {
            if (app.calculator.DecimalDigits.isZero(remainder)) {
                remainder = new ArrayList();
            }

            if (idx < 0) {
                if (app.calculator.DecimalDigits.isZero(remainder)) {
                    break;
                }
                // Prepending a zero multiplies the remainder by ten; the first time this happens,
                // -1 marks the decimal point in the quotient.
                remainder.add(0, 0);
                if (count == 0) {
                    quotientDigits.add(-1);
                }
                count++;
                if (count > 32) {
                    break;
                }
            } else {
                Object leftVal = leftNum.get(idx);
                remainder.add(0, leftVal);
            }

            ArrayList newRemainder = new ArrayList();

            int quotDigit = 0;
            if (!app.calculator.DecimalDigits.isZero(remainder)) {
                // Tries every digit from 1 to 9 and keeps the last one whose product does not
                // exceed the remainder; since the product grows with d, that is the largest digit
                // that fits.
                for (int d = 1; d < 10; d++) {
                    DecimalNumber remainderNum = new DecimalNumber(remainder, 0, false);
                    DecimalNumber multiplied = divisor.multiply(new DecimalNumber(CollectionsKt.listOf(new Integer[]{Integer.valueOf(d)}), 0, false));

                    DecimalNumber diff;
                    if (remainderNum.negative != multiplied.negative) {
                        diff = app.calculator.DecimalDigits.add(remainderNum, multiplied);
                    } else {
                        diff = app.calculator.DecimalDigits.subtract(remainderNum, multiplied);
                    }

                    if (!diff.negative) {
                        // padExponent(0) turns the normalized difference back into plain digits,
                        // so the next digit can be prepended to it.
                        newRemainder = diff.padExponent(0);
                        quotDigit = d;
                    }
                }
            }

            if (quotDigit != 0) {
                remainder = newRemainder;
            }

            idx--;
            // Leading zero quotient digits are skipped; once a digit or the point is present,
            // zeros are kept.
            if (quotientDigits.size() != 0 || quotDigit != 0) {
                quotientDigits.add(quotDigit);
            }
        }

        DecimalNumber result = new DecimalNumber(CollectionsKt.reversed(quotientDigits), 0, false);
        result.negative = this.negative != right.negative;
        // The constructor set the exponent from the point position; the operands' exponents shift
        // it further.
        result.exponent = result.exponent + this.exponent - right.exponent;
        result.normalize();
        return result;
    }

    /**
     * Moves low zeros into the exponent, so 0,0,2,1 with exponent 0 becomes 2,1 with exponent 2.
     * It then sets to zero the lowest digits beyond 32 significant ones and drops high zeros while
     * more than one digit remains. A list of only zeros ends up empty.
     */
    public void normalize() {
        ArrayList num = (ArrayList) payload;
        while (num.size() > 0 && ((Number) CollectionsKt.first(num)).intValue() == 0) {
            CollectionsKt.removeFirst(num);
            exponent++;
        }
        if (num.size() > 32) {
            int diff = num.size() - 32;
            for (int i = 0; i < diff; i++) {
                num.set(i, 0);
            }
        }
        while (num.size() > 1 && ((Number) CollectionsKt.last(num)).intValue() == 0) {
            CollectionsKt.removeLast(num);
        }
    }

    /**
     * Schoolbook multiplication: for 12 × 3, the digits 2,1 times 3 give the partial product 6,3,
     * i.e. 36. The sign is set when exactly one operand is negative, and the exponents add.
     */
    public DecimalNumber multiply(DecimalNumber right) {
        Intrinsics.checkNotNullParameter(right, "right");
        ArrayList leftDigits = (ArrayList) payload;
        int leftSize = leftDigits.size();
        ArrayList rightDigits = (ArrayList) right.payload;
        int rightSize = rightDigits.size();

        ArrayList result = new ArrayList();

        // Each partial product is shifted j places and holds raw digit products up to 81 until
        // DecimalDigits.carry runs.
        for (int j = 0; j < rightSize; j++) {
            ArrayList partialProduct = new ArrayList();

            for (int pad = 0; pad < j; pad++) {
                partialProduct.add(0);
            }

            for (int i = 0; i < leftSize; i++) {
                int leftInt = ((Number) leftDigits.get(i)).intValue();

                Object rightVal = rightDigits.get(j);
                Intrinsics.checkNotNullExpressionValue(rightVal, "get(...)");
                int rightInt = ((Number) rightVal).intValue();

                partialProduct.add(rightInt * leftInt);
            }

            app.calculator.DecimalDigits.carry(partialProduct);
            result = app.calculator.DecimalDigits.sumDigits(result, partialProduct);
        }

        DecimalNumber productNum = new DecimalNumber(result, 0, false);
        productNum.negative = this.negative != right.negative;
        productNum.exponent += this.exponent + right.exponent;
        productNum.normalize();
        return productNum;
    }

    /**
     * Returns a copy of the digits written at exponent neededExponent by adding zeros at the low
     * end: digits 3 with exponent 2, padded to 0, give 0,0,3 (300). When exponent is already at or
     * below neededExponent, the copy is unchanged; the exponent field is never modified.
     */
    public ArrayList padExponent(int neededExponent) {
        ArrayList padded = new ArrayList((ArrayList) payload);
        int diff = exponent - neededExponent;
        for (int i = 0; i < diff; i++) {
            padded.add(0, 0);
        }
        return padded;
    }

    /**
     * Debug form of a number: 12.5 prints as "125 E-1".
     */
    public String toString() {
        switch (kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                if (negative) {
                    sb.append("-");
                }
                List<Number> copy = (List<Number>) CollectionsKt.reversed((ArrayList) payload);
                for (Number num : copy) {
                    sb.append(num.intValue());
                }
                sb.append(" E" + exponent);
                String result = sb.toString();
                Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
                return result;
            default:
                return super.toString();
        }
    }

    public DecimalNumber() {
        kind = 0;
    }

    // value lists most significant digit first; -1 marks the decimal point
    public DecimalNumber(List value, int exp, boolean neg) {
        // Copies the list into a new payload, reading it least significant first. A -1 at position
        // p sets the exponent to -p, so 5,-1,2,1 gives digits 5,2,1 with exponent -1; exp is added
        // before normalizing.
        kind = 0;

        Intrinsics.checkNotNullParameter(value, "_value");
        payload = new ArrayList();
        negative = neg;

        int idx = 0;
        for (Object obj : value) {
            int i = idx + 1;
            if (idx < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int digit = ((Number) obj).intValue();
            if (digit == -1) {
                exponent = -idx;
            } else {
                ((ArrayList) payload).add(digit);
            }
            idx = i;
        }
        exponent += exp;
        normalize();
    }

    public DecimalNumber(ResourceProvider value) {
        kind = 1;
        negative = false;
        exponent = 0;
        View ref = (View) value;
        payload = ref;
    }

    public DecimalNumber(ActionBarContextView value) {
        kind = 2;
        payload = value;
        negative = false;
    }
}
