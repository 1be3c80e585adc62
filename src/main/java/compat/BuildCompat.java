/*
 * Reports whether the device runs API 33 or later, also counting a preview build at API 32 whose
 * codename sorts at or after Tiramisu. Loading the class queries several extension versions when
 * the device runs API 30 or later.
 */
package compat;

import android.os.Build;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class BuildCompat {
    public static final boolean isAtLeastTiramisu() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 33) {
            return true;
        }
        // Builds below 32 cannot be a Tiramisu preview, so no codename check is made.
        if (i < 32) {
            return false;
        }
        String str = Build.VERSION.CODENAME;
        Intrinsics.checkNotNullExpressionValue(str, "CODENAME");
        // "REL" marks a final release, which at API 32 is not Tiramisu.
        if (!"REL".equals(str)) {
            Locale locale = Locale.ROOT;
            String upperCase = str.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            String upperCase2 = "Tiramisu".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            // Codenames are compared in upper case with Locale.ROOT, so alphabetical order
            // decides: "TIRAMISU" and "UPSIDEDOWNCAKE" pass, "SV2" does not.
            if (upperCase.compareTo(upperCase2) >= 0) {
                return true;
            }
        }
        return false;
    }

    static {
        // The returned versions are not kept; each lookup runs only on API 30 or later.
        int i = Build.VERSION.SDK_INT;
        ExtensionVersions extensionVersions = ExtensionVersions.INSTANCE;
        if (i >= 30) {
            extensionVersions.getExtensionVersion(30);
        }
        if (i >= 30) {
            extensionVersions.getExtensionVersion(31);
        }
        if (i >= 30) {
            extensionVersions.getExtensionVersion(33);
        }
        if (i >= 30) {
            extensionVersions.getExtensionVersion(1000000);
        }
    }
}
