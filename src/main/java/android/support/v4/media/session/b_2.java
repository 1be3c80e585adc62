package android.support.v4.media.session;

import app.calculator.DecimalNumber;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers shared across the app. Digit lists hold one digit per element, least significant
 * first.
 */
public final class b_2 {
    private b_2() {
    }

    /** The whole number value as a DecimalNumber. */
    public static DecimalNumber o(int value) {
        ArrayList digits = new ArrayList();
        int rest = Math.abs(value);
        do {
            digits.add(rest % 10);
            rest /= 10;
        } while (rest > 0);
        return new DecimalNumber(digits, 0, value < 0);
    }

    /** True when every digit is 0, and for an empty list. */
    public static boolean D(List digits) {
        for (Object digit : digits) {
            if (((Number) digit).intValue() != 0) {
                return false;
            }
        }
        return true;
    }

    /** The magnitudes added, with left's sign, normalized. */
    public static DecimalNumber M(DecimalNumber left, DecimalNumber right) {
        int exponent = Math.min(left.exponent, right.exponent);
        return number(N(left.padExponent(exponent), right.padExponent(exponent)), exponent, left.negative);
    }

    /**
     * right's magnitude taken from left's, with left's sign, normalized; the sign flips when
     * right's magnitude is the larger.
     */
    public static DecimalNumber I(DecimalNumber left, DecimalNumber right) {
        int exponent = Math.min(left.exponent, right.exponent);
        ArrayList larger = left.padExponent(exponent);
        ArrayList smaller = right.padExponent(exponent);
        boolean negative = left.negative;
        if (compare(larger, smaller) < 0) {
            ArrayList swap = larger;
            larger = smaller;
            smaller = swap;
            negative = !negative;
        }
        ArrayList difference = new ArrayList();
        int borrow = 0;
        for (int i = 0; i < larger.size(); i++) {
            int digit = ((Number) larger.get(i)).intValue() - borrow - (i < smaller.size() ? ((Number) smaller.get(i)).intValue() : 0);
            borrow = digit < 0 ? 1 : 0;
            difference.add(digit + 10 * borrow);
        }
        return number(difference, exponent, negative);
    }

    /** Carries every place above 9 into the next one, in place. */
    public static void K(ArrayList digits) {
        int carry = 0;
        for (int i = 0; i < digits.size(); i++) {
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
    public static ArrayList N(List left, List right) {
        ArrayList sum = new ArrayList();
        for (int i = 0; i < Math.max(left.size(), right.size()); i++) {
            int value = (i < left.size() ? ((Number) left.get(i)).intValue() : 0) + (i < right.size() ? ((Number) right.get(i)).intValue() : 0);
            sum.add(value);
        }
        K(sum);
        return sum;
    }

    /**
     * Closes closeable after a use that ended with cause, or normally when cause is null; a failure
     * to close is added to cause as suppressed instead of replacing it.
     */
    public static void j(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            if (cause == null) {
                throw b_2.<RuntimeException>rethrow(closeFailure);
            }
            cause.addSuppressed(closeFailure);
        }
    }

    /** Throws t as it is, checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Copies a vault video to target in plain form: the vault stores every byte raised by one, so
     * each is lowered by one. False when the copy fails.
     */
    public static boolean m(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                for (int i = 0; i < read; i++) {
                    buffer[i]--;
                }
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes a vault photo file read from source to target in plain form (the vault's DES coding
     * undone, AppUtilsKt.desCrypt mode 2), for a share or an upload. Both streams are closed; true once written.
     */
    public static boolean l(FileInputStream source, File target) throws IOException {
        com.google.gson.internal.sql.AppUtilsKt.desCrypt(2, source, new FileOutputStream(target));
        return true;
    }

    /**
     * Writes the bytes of source to target in the vault's coded form (AppUtilsKt.desCrypt mode 1), as stored
     * photos and thumbnails are kept. Both streams are closed; true once written.
     */
    public static boolean n(InputStream source, File target) throws IOException {
        com.google.gson.internal.sql.AppUtilsKt.desCrypt(1, source, new FileOutputStream(target));
        return true;
    }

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

    /** The store's SKU type of a plan: the lifetime plan is a one-time item ("inapp"), the others subscriptions ("subs"). */
    public static String z(String sku) {
        return sku.endsWith("_lifetime") ? "inapp" : "subs";
    }
}
