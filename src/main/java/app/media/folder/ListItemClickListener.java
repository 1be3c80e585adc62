/*
 * Forwards a row tap from one of two adapters to that adapter's click callback, together with the
 * row's position. Mode 0 serves MediaGridAdapter and passes the row's binding. Any other mode
 * serves BucketAdapter and passes its media list as an array.
 */
package app.media.folder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.picker.BucketAdapter;

import master.app.photo.vault.modules.media.picker.LocalMediaData;
import kotlin.jvm.functions.Function2;

public final class ListItemClickListener implements View.OnClickListener {

    public final int actionId;

    public final RecyclerView.Adapter owner;

    public final int position;

    public final Object item;

    /**
     * The parameter order is adapter, position, item, then actionId. The position is fixed when
     * the listener is built, not read at tap time.
     */
    public ListItemClickListener(RecyclerView.Adapter adapter, int i, Object obj, int i2) {
        this.actionId = i2;
        this.owner = adapter;
        this.position = i;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                Function2 listener = ((MediaGridAdapter) owner).listener;
                // If no callback is set, the tap does nothing, in both modes.
                if (listener != null) {
                    listener.invoke(Integer.valueOf(position),
                            ((ItemHolder) this.item).binding);
                    return;
                }
                return;
            default:
                Function2 clickListener = ((BucketAdapter) owner).clickListener;
                if (clickListener != null) {
                    // Every element of the list must be a LocalMediaData, or the array copy throws
                    // ArrayStoreException.
                    clickListener.invoke(Integer.valueOf(position),
                            ((ArrayList) item).toArray(new LocalMediaData[0]));
                    return;
                }
                return;
        }
    }
}
