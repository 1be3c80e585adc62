/*
 * Immutable holder for the video player screen's views, filled once in the constructor so that the
 * fragment reaches each view through a final field instead of looking it up. The player view, the
 * preview image, its container and the progress bar are separate references. The fragment can
 * therefore show or hide each one on its own. kind is only stored with them.
 */
package playback;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import master.app.photo.vault.widget.ScaledImageViewContainer;

/**
 * View binding of fragment_video_player: the player view over the preview image in its ratio
 * container, and the progress shown until the player is ready. kind is the number the fragment
 * passes with it.
 */
public final class FragmentVideoPlayerBinding {
    public final ConstraintLayout root;
    public final StyledPlayerView playerView;
    public final AppCompatImageView imagePreview;
    public final ScaledImageViewContainer previewContainer;
    public final ProgressBar progressBar;
    public final int kind;

    public FragmentVideoPlayerBinding(ConstraintLayout root, StyledPlayerView playerView, AppCompatImageView imagePreview,
            ScaledImageViewContainer previewContainer, ProgressBar progressBar, int kind) {
        this.root = root;
        this.playerView = playerView;
        this.imagePreview = imagePreview;
        this.previewContainer = previewContainer;
        this.progressBar = progressBar;
        this.kind = kind;
    }
}
