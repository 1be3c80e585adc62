package album;

import android.view.View;

import kotlin.jvm.functions.Function3;
import master.app.photo.vault.database.Media;

/**
 * A click listener for media items.
 * This class handles click events on media items in the RecyclerView.
 *
 * @param adapter The adapter for the media list.
 * @param holder The view holder of the clicked item.
 * @param position The adapter position of the clicked item.
 * @param media The media object corresponding to the clicked item.
 */
public final class MediaClickListener implements View.OnClickListener {
    public final MediaAlbumAdapter adapter;
    public final MediaAlbumViewHolder holder;
    public final int position;
    public final Media media;

    public MediaClickListener(MediaAlbumAdapter adapter, MediaAlbumViewHolder holder, int position, Media media) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.media = media;
    }

    /**
     * The click goes to adapter.itemClickHandler, read at click time, with the position captured at
     * construction boxed to Integer. If the handler is null, the click does nothing.
     */
    @Override
    public final void onClick(View view) {
        Function3 clickHandler = this.adapter.itemClickHandler;
        if (clickHandler != null) {
            Integer integer = this.position;
            clickHandler.invoke(this.holder, integer, this.media);
        }
    }

}
