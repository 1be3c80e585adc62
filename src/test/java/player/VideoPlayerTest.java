/*
 * Tests the vault's video path: files are stored with every byte raised by one,
 * DecryptingDataSource lowers them again, and VideoPlayerFragment plays the result through
 * ExoPlayer. The first test builds a two-destination navigation graph by hand, navigates from a
 * plain album fragment to the player with the Media and a transition name, steps Robolectric's
 * clock until the player is ready and checks that back releases it. The second test checks the
 * data source alone, including a read that starts partway through a file. wav, storeEncoded and
 * readAll supply the bytes, write them encoded and read them back.
 */
package player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import app.vault.support.VaultUtils;
import master.app.photo.vault.R;
import master.app.photo.vault.database.Media;
import master.app.photo.vault.modules.video.VideoPlayerFragment;
import master.app.photo.vault.widget.ScaledImageViewContainer;
import vault.screen.VaultSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerTest {

    @Before
    public void setUp() {
        VaultSettings.appContext = RuntimeEnvironment.getApplication();
    }

    /** A 0.1 s mono 16-bit WAV that ExoPlayer extracts and plays without a codec. */
    private static byte[] wav() {
        // There are 44 header bytes plus 1600 sample bytes: 8000 samples a second, times 2 bytes
        // each, times 0.1 s.
        ByteBuffer b = ByteBuffer.allocate(44 + 1600).order(ByteOrder.LITTLE_ENDIAN);
        // These are the RIFF/WAVE header fields: the chunk size (36 + 1600), PCM format 1, one
        // channel, 8000 Hz, a byte rate of 16000 (8000 × 2), a block align of 2 and 16 bits, then
        // a data chunk of 1600 bytes.
        b.put("RIFF".getBytes()).putInt(36 + 1600).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(1600);
        // Fills the samples with a changing pattern that wraps at the byte range, so a wrong
        // offset or a missed decode would change the content.
        for (int i = 0; b.hasRemaining(); i++) b.put((byte) (i * 7));
        return b.array();
    }

    /** Stores bytes in the vault's video folder as VideoFileExporter does: every byte one up. */
    private static File storeEncoded(Media video, byte[] original) throws Exception {
        byte[] encoded = original.clone();
        // Increments wrap, so 127 becomes -128 and -1 becomes 0, and the data source has to undo
        // them the same way.
        for (int i = 0; i < encoded.length; i++) encoded[i]++;
        // The file location comes from the media id alone, which is how the player finds it from
        // the Media.
        File file = VaultUtils.getVideoFile(video.getMediaId());
        Files.write(file.toPath(), encoded);
        return file;
    }

    private static byte[] readAll(DataSource source, DataSpec spec) throws Exception {
        source.open(spec);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[100];
        // Reads in chunks of up to 100 bytes until -1 signals the end; a 300-byte file therefore
        // takes three reads plus the final one.
        for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) out.write(buffer, 0, n);
        source.close();
        return out.toByteArray();
    }

    private static Media video(String id) {
        // The 1.5f passed here is the ratio later asserted on the preview container.
        return new Media(id, "clip.wav", "folder", 0L, Media.MEDIA_TYPE_VIDEO, 0L, 0, "", null, null, null, 1.5f, 100L,
                "audio/wav", 0, 0, false);
    }

    @Test
    public void albumOpensThePlayerOverTheDecodedVaultVideoWhichPlaysOnceReadyAndBackReleasesIt() throws Exception {
        Media video = video("v1");
        byte[] original = wav();
        storeEncoded(video, original);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup creates the activity.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        NavController nav = host.getNavController();
        FragmentNavigator fragments = nav.getNavigatorProvider().getNavigator(FragmentNavigator.class);
        NavGraph graph = new NavGraph(nav.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        // Destinations are built in code; the album is a plain Fragment whose only role is to hold
        // the action to the player.
        FragmentNavigator.Destination album = fragments.createDestination();
        album.setId(1);
        album.setClassName(Fragment.class.getName());
        // The action leads to destination 2, the player, and navigate below uses the same action
        // id.
        album.putAction(0x7f0a0053, new NavAction(2));
        FragmentNavigator.Destination playerScreen = fragments.createDestination();
        playerScreen.setId(2);
        playerScreen.setClassName(VideoPlayerFragment.class.getName());
        graph.addDestination(album);
        graph.addDestination(playerScreen);
        graph.setStartDestination(1);
        nav.setGraph(graph);

        Bundle args = new Bundle();
        // The player takes its video and transition name from these argument keys.
        args.putParcelable("videoMedia", video);
        args.putString("transitionName", "video_v1");
        nav.navigate(0x7f0a0053, args);
        // Idling runs the navigation transaction, so the player fragment becomes the host's
        // primary child.
        shadowOf(Looper.getMainLooper()).idle();
        VideoPlayerFragment fragment = (VideoPlayerFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        ExoPlayer player = fragment.player;
        assertEquals("video_v1", fragment.binding.imagePreview.getTransitionName());
        assertEquals(1.5f, fragment.binding.previewContainer.getRatio(), 0f);
        Uri uri = player.getCurrentMediaItem().localConfiguration.uri;
        // The media item points at the encoded file; decoding happens only in the data source.
        assertEquals(Uri.fromFile(VaultUtils.getVideoFile("v1")), uri);
        // Reading the same URI through a fresh data source gives back the original WAV bytes.
        assertArrayEquals(original, readAll(new DecryptingDataSource(), new DataSpec(uri)));

        // The player reads the file through the decoding data source; READY shows it and plays.
        for (long end = System.currentTimeMillis() + 30_000; player.getPlaybackState() != Player.STATE_READY
                && player.getPlayerError() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            // ExoPlayer schedules its work on the clock, which Robolectric moves only when told to.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // The error is checked before the state, so a playback failure reports its cause instead
        // of a bare state mismatch.
        assertEquals(null, player.getPlayerError());
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        // Once ready, the preview gives way to the player view and the spinner hides.
        assertEquals(View.VISIBLE, fragment.binding.playerView.getVisibility());
        assertEquals(View.INVISIBLE, fragment.binding.imagePreview.getVisibility());
        assertEquals(View.INVISIBLE, fragment.binding.progressBar.getVisibility());
        assertTrue(player.getPlayWhenReady());

        AtomicBoolean released = new AtomicBoolean();
        // The listener is attached after the player is ready, so only the release triggered by
        // back can set the flag.
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released.set(true);
            }
        });
        // Back pops to the album, destination 1, and the player is released as its fragment
        // leaves.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, nav.getCurrentDestination().getId());
        assertTrue(released.get());
    }

    @Test
    public void dataSourceDecodesEveryReadAndFromTheOffsetItIsOpenedAt() throws Exception {
        byte[] original = new byte[300];
        for (int i = 0; i < original.length; i++) original[i] = (byte) i;
        Uri uri = Uri.fromFile(storeEncoded(video("v2"), original));
        DataSource source = new DecryptingDataSource();

        // The same source instance is reopened for the second read.
        assertArrayEquals(original, readAll(source, new DataSpec(uri)));
        // Offset 255 leaves 45 bytes, and original[255] is the byte whose encoded form wraps to 0,
        // so the tail has to decode correctly from a position that is not on a chunk boundary;
        // length -1 reads to the end.
        byte[] tail = new byte[original.length - 255];
        System.arraycopy(original, 255, tail, 0, tail.length);
        assertArrayEquals(tail, readAll(source, new DataSpec(uri, 255, -1)));
    }
}
