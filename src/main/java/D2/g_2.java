package D2;

import com.google.android.exoplayer2.upstream.DataSource;

import player.DecryptingDataSource;

/**
 * A multi-role class of the decompile; the player uses kind 25: the DataSource.Factory that hands
 * out a DecryptingDataSource, so a vault video's bytes are decoded as VideoFileExporter encoded them.
 */
public final class g_2 implements DataSource.Factory {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public DataSource createDataSource() {
        return new DecryptingDataSource();
    }
}
