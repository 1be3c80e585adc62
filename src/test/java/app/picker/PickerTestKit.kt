/*
 * Provides the shared setup for the picker tests: a fresh settings state, a fake MediaStore
 * gallery built from files in the cache directory, and a small navigation graph that opens the
 * bucket screen. waitFor drives the main looper until asynchronous work finishes. Tests call
 * resetPickerSettings first and build the gallery before opening a screen. They then use waitFor,
 * shown and laidOut to reach and read the screens.
 */
package app.picker

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.get
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import java.io.File
import master.app.photo.vault.R
import master.app.photo.vault.modules.media.picker.LocalMediaData
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.GalleryProvider
import vault.screen.VaultSettings
import vault.auth.StoredSettings

/** Runs the main looper, its clock moving on, and lets the IO threads work until condition holds. */
fun waitFor(condition: () -> Boolean) {
    // The deadline is ten seconds of wall-clock time, after which check throws an
    // IllegalStateException reading "timed out".
    val end = System.currentTimeMillis() + 10_000
    // The condition is checked before any idling, so a condition that already holds returns at
    // once without running the looper.
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Advances the paused main looper's clock by 20 ms and runs whatever falls due, then
        // sleeps 5 ms so that background threads can make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}

/** A list laid out at phone size, so that its children exist. */
fun RecyclerView.laidOut(): RecyclerView = apply {
    // Exact 1080 by 1920 specs, so the list takes a phone-sized area whatever its layout
    // parameters say.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** A fresh settings store for the picker: no permission requests counted, no dialog shown. */
fun resetPickerSettings() {
    // The application context is assigned before StoredSettings is reset.
    VaultSettings.appContext = RuntimeEnvironment.getApplication()
    StoredSettings.reset<Any>(null, null)
}

/** A gallery of PNG photos and MP4 "videos" given as bucket to file names, served as MediaStore. */
fun gallery(vararg buckets: Pair<String, List<String>>): GalleryProvider {
    // Deleted first, so each call starts from an empty gallery.
    val root = File(RuntimeEnvironment.getApplication().cacheDir, "gallery").apply { deleteRecursively() }
    // Each file is stamped a minute later than the one before, in argument order. With Camera c1
    // then c2, c2 is 60 000 ms newer, which is why newest-first lists put it first.
    var time = 1_700_000_000_000L
    for ((bucket, names) in buckets) for (name in names) {
        val file = File(root, "$bucket/$name").apply { parentFile!!.mkdirs() }
        // Only .png names get a real image; every other name gets 64 bytes counting up from zero,
        // enough for the file to exist.
        if (name.endsWith(".png")) file.outputStream().use {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        } else file.writeBytes(ByteArray(64) { it.toByte() })
        file.setLastModified(time)
        time += 60_000
    }
    // Registering the root serves these files as MediaStore items.
    return GalleryProvider.register(root)
}

/**
 * The picker's part of a tab's graph: a stand-in for the tab (photoFragment), the bucket screen
 * (mainMenuFragment) opened over it with args, and the album's grid behind the bucket screen's action.
 */
fun openBuckets(args: MediaPickerArguments, grid: Class<out Fragment>): Pair<AppCompatActivity, NavController> {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val host = NavHostFragment()
    // The nav host fills the activity's content view, where shown finds it by
    // android.R.id.content.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    val nav = host.navController
    // The grid destination is built from the given class, so a test can use a plain Fragment when
    // it only needs to see that navigation happened.
    val graph = nav.createGraph(startDestination = R.id.photoFragment) {
        fragment<Fragment>(R.id.photoFragment) {}
        fragment<MediaPickerBucketFragment>(R.id.mainMenuFragment) {
            action(R.id.action_mainMenuFragment_to_mediaPickerFragment) { destinationId = R.id.mediaPickerFragment }
        }
        destination(FragmentNavigatorDestinationBuilder(provider[FragmentNavigator::class], R.id.mediaPickerFragment, grid.kotlin))
    }
    nav.graph = graph
    // The bucket screen reads its arguments under "data"; idling the looper creates the screen
    // before this returns.
    nav.navigate(R.id.mainMenuFragment, Bundle().apply { putParcelable("data", args) })
    shadowOf(Looper.getMainLooper()).idle()
    return activity to nav
}

/** The fragment the host shows now. */
fun <T : Fragment> AppCompatActivity.shown(): T {
    // The current destination's fragment is the primary navigation fragment of the nav host's
    // child manager. The cast to T is unchecked, so a wrong T fails only where the result is used
    // as that type.
    val host = supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment
    @Suppress("UNCHECKED_CAST")
    return host.childFragmentManager.primaryNavigationFragment as T
}

/** The items the bucket screen passed to the grid. */
fun Bundle.pickedItems(): List<LocalMediaData> = getParcelableArray("data")!!.map { it as LocalMediaData }
