/*
 * Checks the app's generated layout bindings and custom widgets under Robolectric with native
 * graphics. Each layout in LAYOUTS is inflated through DataBindingUtil with the app theme.
 * assertBound then walks the binding's public final fields by reflection, recursing into included
 * bindings, so every view and include must be present and point back to its containing binding.
 * Further tests set binding variables and read the text they produce, follow a plan-card click
 * through MembershipViewModel, draw widgets into bitmaps to inspect pixels and sizes, and load a
 * vault-encoded file through Glide.
 */
package app.vault.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.membership.billing.MembershipViewModel;

import com.bumptech.glide.Glide;
import com.google.gson.internal.sql.AppUtilsKt;

import databinding.LayoutBinding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import master.app.photo.vault.R;
import master.app.photo.vault.widget.DownloadProgressView;
import master.app.photo.vault.widget.ProgressView;
import master.app.photo.vault.widget.RatioAppBarLayout;
import master.app.photo.vault.widget.ScaledImageViewContainer;
import master.app.photo.vault.widget.VaultProgressBar;

import model.VaultModel;

import vault.screen.VaultSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindingsTest {
    /**
     * Every layout the first test inflates; a layout added here needs a binding whose fields
     * assertBound can walk.
     */
    private static final int[] LAYOUTS = {
        R.layout.fragment_cloud, R.layout.fragment_media_folder, R.layout.fragment_membership,
        R.layout.fragment_photo_folder, R.layout.fragment_settings, R.layout.fragment_trash,
        R.layout.item_cloud_sync, R.layout.item_media_folder, R.layout.item_membership_description,
        R.layout.item_pop_menu, R.layout.item_settings, R.layout.item_sku,
        R.layout.layout_menu_image_folder, R.layout.layout_menu_image_list,
    };

    @Before
    public void setUp() {
        // The app class sets it on start; the widgets read the screen density through it.
        VaultSettings.appContext = RuntimeEnvironment.getApplication();
    }

    private static Context context() {
        // Wrapping the application in AppTheme lets the layouts resolve the app's theme
        // attributes.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    private static LayoutBinding inflate(int layout) {
        // Inflated without a parent and not attached; callers cast the result to the concrete
        // binding they expect.
        return databinding.DataBindingUtil.inflate(LayoutInflater.from(context()), layout, null, false);
    }

    /** Every view, include and include holder a binding keeps is found, down through its includes. */
    private static void assertBound(String where, Object holder) throws IllegalAccessException {
        // Walks up from the concrete class and stops before LayoutBinding itself, so only fields
        // of the generated subclasses are checked.
        for (Class<?> type = holder.getClass(); type != LayoutBinding.class && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> fieldType = field.getType();
                // Generated view and include fields are public final instance fields; everything
                // else is skipped.
                if (Modifier.isStatic(modifiers) || !Modifier.isPublic(modifiers) || !Modifier.isFinal(modifiers)) {
                    continue;
                }
                // Includes may be kept as views, nested bindings, IncludedViews or
                // CapacityLayoutBinding; inside an IncludedViews a field of type Object is treated
                // as an include too.
                if (View.class.isAssignableFrom(fieldType) || LayoutBinding.class.isAssignableFrom(fieldType)
                        || fieldType == IncludedViews.class || fieldType == CapacityLayoutBinding.class
                        || (holder instanceof IncludedViews && fieldType == Object.class)) {
                    Object value = field.get(holder);
                    assertNotNull(where + "." + field.getName(), value);
                    if (value instanceof LayoutBinding) {
                        assertSame(where + "." + field.getName(), holder, ((LayoutBinding) value).containingBinding);
                    }
                    // Anything that is not a view is checked in turn, with a dotted path such as
                    // fragment_settings.leftAction for the failure message.
                    if (!(value instanceof View)) {
                        assertBound(where + "." + field.getName(), value);
                    }
                }
            }
        }
    }

    @Test
    public void everyLayoutInflatesIntoItsBindingWithItsViewsAndValues() throws Exception {
        for (int layout : LAYOUTS) {
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout);
            LayoutBinding binding = inflate(layout);
            assertNotNull(name, binding);
            // getBinding on the root must return the same instance, so the binding can be found
            // again from its view.
            assertSame(name, binding, LayoutBinding.getBinding(binding.getRoot()));
            assertBound(name, binding);
            // A newly inflated binding is expected to have work pending, and executing it must
            // clear every dirty flag.
            assertTrue(name, binding.hasPendingBindings());
            binding.executePendingBindings();
            assertFalse(name, binding.hasPendingBindings());
        }
        SettingsFragmentBinding settings = (SettingsFragmentBinding) inflate(R.layout.fragment_settings);
        // Setting the summary only marks the binding; the text appears once executePendingBindings
        // runs.
        settings.setSummary("12 MB");
        settings.executePendingBindings();
        assertEquals("Privacy policy", settings.leftAction.titleView.getText().toString());
        assertEquals("12 MB", settings.detailText.getText().toString());

        VaultHomeBinding home = (VaultHomeBinding) inflate(R.layout.fragment_media_folder);
        // The toolbar include is kept as a general LayoutBinding field, so it is cast to the menu
        // binding.
        LayoutMenuImageFolderBinding menu = (LayoutMenuImageFolderBinding) home.toolbarBinding;
        menu.isVideo = true;
        // isVideo is set as a field, which does not mark the binding dirty, so the flag bit is set
        // by hand while holding the binding's monitor.
        synchronized (menu) {
            menu.dirtyFlags |= 8L;
        }
        menu.executePendingBindings();
        assertEquals("Videos", menu.addItem.titleView.getText().toString());
        assertEquals("New folder", menu.menuItem.titleView.getText().toString());
        assertEquals("Camera", menu.disableItem.titleView.getText().toString());
        // With isVideo true the title reads Videos, and disableItem is hidden although its text is
        // still set.
        assertEquals(View.GONE, menu.disableItem.root.getVisibility());
    }

    @Test
    public void aPlanCardClickChecksThatPlanThroughTheViewModel() {
        // A minimal owner held at RESUMED, so the LiveData observers the binding registers are
        // active at once.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        MembershipPlansBinding binding = (MembershipPlansBinding) inflate(R.layout.fragment_membership);
        MembershipViewModel controller = new MembershipViewModel();
        // Setting the owner lets the binding observe the view model's LiveData, so a later change
        // of selectedSku reaches the cards.
        binding.setViewModel(controller);
        binding.setLifecycleOwner(owner);
        binding.executePendingBindings();
        // Without a choice the yearly plan (thirdItem), the one Continue buys, is the one checked.
        assertTrue(binding.thirdItem.card.isChecked());
        assertEquals("Lifetime", binding.firstItem.titleView.getText().toString());

        // The click goes through the binding to the view model, and the Lifetime card sets
        // selectedSku to 2.
        binding.firstItem.card.performClick();
        assertEquals(Integer.valueOf(2), controller.selectedSku.getValue());
        // The LiveData change is delivered on the main looper; idle() runs it, and
        // executePendingBindings then applies the new selection to the cards.
        shadowOf(Looper.getMainLooper()).idle();
        binding.executePendingBindings();
        assertTrue(binding.firstItem.card.isChecked());
        assertFalse(binding.secondItem.card.isChecked());
    }

    private static Bitmap draw(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view asks for, so pixel coordinates in
        // the checks stay fixed.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The bitmap starts fully transparent, so any pixel with alpha counts as drawn, and a count
     * above zero means the view painted something.
     */
    private static int drawnPixels(View view, int width, int height) {
        Bitmap bitmap = draw(view, width, height);
        int drawn = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    drawn++;
                }
            }
        }
        return drawn;
    }

    @Test
    public void theWidgetsDrawAndLayOut() {
        Context context = context();
        ProgressView progress = new ProgressView(context, null);
        // The ring's right edge is grey until three quarters of progress paint it blue.
        assertEquals(0xFFD8D8D8, draw(progress, 100, 100).getPixel(96, 50));
        progress.setProgress(0.75f);
        assertEquals(0xFF5479F7, draw(progress, 100, 100).getPixel(96, 50));
        assertTrue(drawnPixels(new DownloadProgressView(context, null), 100, 100) > 0);
        assertTrue(drawnPixels(new VaultProgressBar(context, null), 100, 100) > 0);

        RatioAppBarLayout appBar = new RatioAppBarLayout(context, null);
        appBar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Offered 1080 x 300, the layout measures itself 540 high, half its width, ignoring the
        // height it was given.
        assertEquals(540, appBar.getMeasuredHeight());

        // A 2:1 image in a 1000 x 1000 container is fitted to 1000 x 500 and centred at the top.
        ScaledImageViewContainer container = new ScaledImageViewContainer(context, null);
        ImageView image = new ImageView(context);
        container.addView(image);
        container.setRatio(2f);
        // Drawing measures and lays out the container at 1000 x 1000, which is what sizes the
        // child; the pixel count is not used.
        drawnPixels(container, 1000, 1000);
        assertEquals(1000, image.getWidth());
        assertEquals(500, image.getHeight());
    }

    @Test
    public void glideDecodesAVaultPhotoThroughTheRegisteredModule() throws Exception {
        Bitmap original = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        original.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        original.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.vault");
        // Mode 1 encodes the PNG into the vault's format, so Glide can only get the image back by
        // decoding through the registered module.
        AppUtilsKt.desCrypt(1, new ByteArrayInputStream(png.toByteArray()), new FileOutputStream(file));

        Context context = RuntimeEnvironment.getApplication();
        // Glide's blocking get must not run on the main thread, so the load runs on another
        // thread; this one idles the main looper in 10 ms steps for up to 1000 rounds, about the
        // load's own 10-second timeout.
        Future<Bitmap> loaded = Executors.newSingleThreadExecutor().submit(
                () -> Glide.with(context).asBitmap().load(new VaultModel(file.getPath())).submit().get(10, TimeUnit.SECONDS));
        // Glide hands the result over on the main thread, which runs while the test waits.
        for (int i = 0; i < 1000 && !loaded.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A short final wait; if the load failed or timed out, get rethrows its exception here.
        Bitmap bitmap = loaded.get(1, TimeUnit.SECONDS);
        assertEquals(8, bitmap.getWidth());
        assertEquals(6, bitmap.getHeight());
        // Checking a pixel as well as the size shows the colour itself survived encoding and
        // decoding.
        assertEquals(Color.RED, bitmap.getPixel(3, 3));
    }
}
