// Stand-in for the Google Mobile Ads SDK (can't be had here): writes an object into a call's parcel for an in-process stand-in.
package app.ads.formats;

import android.os.Parcel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ParcelUtils {
    private static final Map<Integer, Object> HELD = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger();

    private ParcelUtils() {
    }

    public static void writeInterface(Parcel parcel, Object value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        // The SDK writes the object's binder; this writes a counter key, which reads back only
        // once.
        int handle = NEXT.incrementAndGet();
        HELD.put(handle, value);
        parcel.writeInt(handle);
    }

    public static Object readInterface(Parcel parcel) {
        int handle = parcel.readInt();
        return handle == 0 ? null : HELD.remove(handle);
    }
}
