/*
 * Add and subtract first bring both operands to the smaller exponent, so equal indices mean equal
 * places, then combine them digit by digit. sumDigits adds places and lets carry fold values above
 * 9 upward. subtract puts the larger magnitude on top, as compare decides, and borrows place by
 * place.
 */
package app.calculator;

import app.calculator.DecimalNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * The calculator's decimal arithmetic on digit lists, which hold one digit per element, least
 * significant first.
 */
public final class DecimalDigits {
    private DecimalDigits() {
    }

    /** The whole number value as a DecimalNumber. */
    public static DecimalNumber valueOf(int value) {
        ArrayList digits = new ArrayList();
        int rest = Math.abs(value);
        // The do-while writes one digit even for 0, giving [0]; for -305 it gives [5, 0, 3] with
        // exponent 0 and negative set.
        do {
            digits.add(rest % 10);
            rest /= 10;
        } while (rest > 0);
        return new DecimalNumber(digits, 0, value < 0);
    }

    /** True when every digit is 0, and for an empty list. */
    public static boolean isZero(List digits) {
        for (Object digit : digits) {
            if (((Number) digit).intValue() != 0) {
                return false;
            }
        }
        return true;
    }

    /** The magnitudes added, with left's sign, normalized. */
    public static DecimalNumber add(DecimalNumber left, DecimalNumber right) {
        int exponent = Math.min(left.exponent, right.exponent);
        return number(sumDigits(left.padExponent(exponent), right.padExponent(exponent)), exponent, left.negative);
    }

    /**
     * right's magnitude taken from left's, with left's sign, normalized; the sign flips when
     * right's magnitude is the larger.
     */
    public static DecimalNumber subtract(DecimalNumber left, DecimalNumber right) {
        int exponent = Math.min(left.exponent, right.exponent);
        ArrayList larger = left.padExponent(exponent);
        ArrayList smaller = right.padExponent(exponent);
        boolean negative = left.negative;
        // The swap keeps the larger magnitude on top, so no borrow is left at the end; 3 - 5
        // computes 5 - 3 = 2 and flips the sign.
        if (compare(larger, smaller) < 0) {
            ArrayList swap = larger;
            larger = smaller;
            smaller = swap;
            negative = !negative;
        }
        ArrayList difference = new ArrayList();
        int borrow = 0;
        for (int i = 0; i < larger.size(); i++) {
            // Places beyond smaller count as 0. For 100 - 1: 0-1 = -1 becomes 9 with a borrow, 0-1
            // becomes 9 with a borrow, 1-1 gives 0, so the result is [9, 9, 0].
            int digit = ((Number) larger.get(i)).intValue() - borrow - (i < smaller.size() ? ((Number) smaller.get(i)).intValue() : 0);
            borrow = digit < 0 ? 1 : 0;
            difference.add(digit + 10 * borrow);
        }
        return number(difference, exponent, negative);
    }

    /** Carries every place above 9 into the next one, in place. */
    public static void carry(ArrayList digits) {
        int carry = 0;
        for (int i = 0; i < digits.size(); i++) {
            // value / 10 passes everything above 9 upward, so a place of 23 keeps 3 and carries 2;
            // the loop below appends new places while any carry remains.
            int value = ((Number) digits.get(i)).intValue() + carry;
            digits.set(i, value % 10);
            carry = value / 10;
        }
        while (carry > 0) {
            digits.add(carry % 10);
            carry /= 10;
        }
    }

    /** The sum of two digit lists with the same exponent, as a new list. */
    public static ArrayList sumDigits(List left, List right) {
        ArrayList sum = new ArrayList();
        for (int i = 0; i < Math.max(left.size(), right.size()); i++) {
            // Places are summed before any carrying, so [9] + [9, 1] first gives [18, 1], and
            // carry turns that into [8, 2], which is 28.
            int value = (i < left.size() ? ((Number) left.get(i)).intValue() : 0) + (i < right.size() ? ((Number) right.get(i)).intValue() : 0);
            sum.add(value);
        }
        carry(sum);
        return sum;
    }

    /**
     * Returns -1, 0 or 1 by magnitude, scanning from the most significant place down and treating
     * missing places as 0.
     */
    private static int compare(List left, List right) {
        for (int i = Math.max(left.size(), right.size()) - 1; i >= 0; i--) {
            int a = i < left.size() ? ((Number) left.get(i)).intValue() : 0;
            int b = i < right.size() ? ((Number) right.get(i)).intValue() : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    private static DecimalNumber number(ArrayList digits, int exponent, boolean negative) {
        return new DecimalNumber(digits, exponent, negative);
    }
}
