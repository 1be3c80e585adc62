/*
 * Gives each thread its own default value, created on that thread's first get and chosen by kind;
 * any kind other than 0 to 3 yields FALSE.
 */
package app.ads.fetch;

import okhttp3.internal.Util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * ThreadLocal whose initial value is chosen by {@link #kind}.
 */
public final class PerThreadDefault extends ThreadLocal {
    public final int kind;

    public PerThreadDefault(int kind) {
        this.kind = kind;
    }

    @Override public final Object initialValue() {
        switch (kind) {
            case 0: return 0L;
            case 1: return new Random();
            case 2: return Boolean.TRUE;
            // SimpleDateFormat is not thread-safe, so each thread gets its own; non-lenient
            // parsing rejects out-of-range fields instead of rolling them over.
            case 3: {
                SimpleDateFormat df =
                        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                df.setLenient(false);
                df.setTimeZone(Util.UTC);
                return df;
            }
            default: return Boolean.FALSE;
        }
    }
}
