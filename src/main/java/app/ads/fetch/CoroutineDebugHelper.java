package app.ads.fetch;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.graphics.TypefaceCompatUtil;

import java.io.File;
import java.io.InputStream;

/**
 * Static helpers under the decompile's name; the typeface file helpers are androidx.core's
 * TypefaceCompatUtil.
 */
public final class CoroutineDebugHelper {
    private CoroutineDebugHelper() {
    }

    public static File getTempFile(Context context) {
        return TypefaceCompatUtil.getTempFile(context);
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        return TypefaceCompatUtil.copyToFile(file, resources, id);
    }

    public static boolean copyStreamToFile(File file, InputStream stream) {
        return TypefaceCompatUtil.copyToFile(file, stream);
    }
}
