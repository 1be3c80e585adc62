/*
 * Carries the single folderId navigation argument of the folder settings screen, reads it from a
 * Bundle, and compares instances by that value.
 */
package app.media.folder;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class FolderSettingFragmentArgs implements androidx.navigation.NavArgs {

    public final String folderId;

    public FolderSettingFragmentArgs(String folderId) {
        this.folderId = folderId;
    }

    /**
     * The class loader is set before reading so that parcelled values in the bundle can be
     * rebuilt. A missing folderId key and a key holding null both throw IllegalArgumentException,
     * each with its own message. Any non-null string is accepted as is.
     */
    public static final FolderSettingFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(FolderSettingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("folderId")) {
            String string = bundle.getString("folderId");
            if (string != null) {
                return new FolderSettingFragmentArgs(string);
            }
            throw new IllegalArgumentException(
                    "Argument \"folderId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FolderSettingFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.folderId, ((FolderSettingFragmentArgs) obj).folderId)) {
            return false;
        }
        return true;
    }

    /**
     * The hash uses folderId alone, matching equals, so two instances with the same id behave as
     * the same map key.
     */
    @Override
    public final int hashCode() {
        return this.folderId.hashCode();
    }

    @Override
    public final String toString() {
        return "FolderSettingFragmentArgs(folderId=" + this.folderId + ')';
    }
}
