/*
 * The class keeps no state, so the single INSTANCE serves all callers, and each version is read
 * straight from SdkExtensions for the given extension.
 */
package compat;

import android.os.ext.SdkExtensions;

/** Reads the SDK extension versions of the device, available from API 30. */
public final class ExtensionVersions {
    public static final ExtensionVersions INSTANCE = new ExtensionVersions();

    public int getExtensionVersion(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
