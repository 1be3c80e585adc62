package album;

import android.view.View;

import kotlin.jvm.functions.Function3;
import master.app.photo.vault.database.Media;

/**
 * A long click listener for media items.
 * This class handles long click events on media items in the RecyclerView.
 *
 * @param adapter The adapter for the media list.
 * @param holder The view holder of the clicked item.
 * @param position The adapter position of the clicked item.
 * @param media The media object corresponding to the clicked item.
 */
public final class MediaLongClickListener implements View.OnLongClickListener {
    public final MediaAlbumAdapter adapter;
    public final MediaAlbumViewHolder holder;
    public final int position;
    public final Media media;

    public MediaLongClickListener(MediaAlbumAdapter adapter, MediaAlbumViewHolder holder, int position, Media media) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.media = media;
    }

    /**
     * The handler is read at click time, and its result must be a non-null Boolean or the cast and
     * unboxing fail. With no handler this returns false, so the long click is not consumed.
     */
    @Override
    public final boolean onLongClick(View view) {
        Function3 longClickHandler = this.adapter.itemLongClickHandler;
        boolean handled;
        if (longClickHandler != null) {
            Integer integer = this.position;
            handled = (Boolean) longClickHandler.invoke(this.holder, integer, this.media);
        } else {
            handled = false;
        }
        return handled;
    }

}
