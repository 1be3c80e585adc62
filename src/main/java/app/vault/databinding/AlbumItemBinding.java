/*
 * Holds either an album cell's views or a storage permission request, depending on the
 * constructor; fields are Object-typed, and each alias pair points to one value. A cell instance
 * has a null fragment and callbacks, a request instance has null views, so each side's members
 * work only on its own kind of instance.
 */
package app.vault.databinding;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Two classes under one name, as R8 merged them. As the view binding of an album cell (album_item):
 * root (also rootView), image (also imageView), overlay, selectIcon, progressView and durationView.
 * As the album's storage permission request (below API 29, for the export): durationView holds the
 * launcher and image the permission; requestPermission runs onGranted at once when it is held,
 * onRationale when the system asks for an explanation, else asks; a refusal runs onDenied.
 */
public final class AlbumItemBinding {
    public final Object root;
    public final Object rootView;
    public final Object image;
    public final Object imageView;
    public final Object overlay;
    public final Object selectIcon;
    public final Object progressView;
    public final Object durationView;
    /** The request's launcher and permission under the picker's names (durationView and image). */
    public final Object requestPermissionLauncher;
    public final Object permission;
    private final Fragment fragment;
    private final Function0 onRationale;
    private final Function0 onGranted;

    /**
     * Cell constructor: each view is stored once and copied into its alias, so root and rootView,
     * image and imageView always match, while requestPermissionLauncher and permission mirror
     * durationView and image.
     */
    public AlbumItemBinding(Object root, Object image, Object overlay, Object selectIcon, Object progressView, Object durationView) {
        this.root = root;
        this.rootView = root;
        this.image = image;
        this.imageView = image;
        this.overlay = overlay;
        this.selectIcon = selectIcon;
        this.progressView = progressView;
        this.durationView = durationView;
        this.requestPermissionLauncher = durationView;
        this.permission = image;
        this.fragment = null;
        this.onRationale = null;
        this.onGranted = null;
    }

    /**
     * Request constructor: registers the launcher at once, which AndroidX allows only before the
     * fragment has started, so it must be built early in the fragment's life. onDenied is not kept
     * as a field; only the result callback uses it.
     */
    public AlbumItemBinding(Fragment fragment, Function0 onRationale, Function0 onDenied, Function0 onGranted) {
        this.root = null;
        this.rootView = null;
        this.image = "android.permission.WRITE_EXTERNAL_STORAGE";
        this.imageView = image;
        this.overlay = null;
        this.selectIcon = null;
        this.progressView = null;
        this.fragment = fragment;
        this.onRationale = onRationale;
        this.onGranted = onGranted;
        this.durationView = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) {
                onGranted.invoke();
            } else {
                onDenied.invoke();
            }
        });
        this.requestPermissionLauncher = durationView;
        this.permission = image;
    }

    /** The picker's name for requestPermission. */
    public void requestStoragePermission() {
        requestPermission();
    }

    /**
     * Checks in order: a held permission runs onGranted with no dialog; a rationale request runs
     * onRationale and launches nothing; otherwise the system dialog opens and its answer arrives
     * through the callback registered in the constructor.
     */
    public void requestPermission() {
        String permission = (String) image;
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted.invoke();
        } else if (fragment.shouldShowRequestPermissionRationale(permission)) {
            onRationale.invoke();
        } else {
            ((ActivityResultLauncher<String>) durationView).launch(permission);
        }
    }
}
