package album;

import loader.AlbumLoader;

public final class MediaAlbumSuspendContinuation extends Q5.c_2 {
    public int label;
    public Object result;

    public MediaAlbumSuspendContinuation(O5.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        // Stores the result and sets the sign bit of label before calling AlbumLoader.load again
        // with this object.
        label |= 0x80000000;
        return AlbumLoader.load(null, this);
    }
}
