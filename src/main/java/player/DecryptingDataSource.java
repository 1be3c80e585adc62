/*
 * Wraps a FileDataSource and passes open, close and getUri straight through, changing only read:
 * after the inner read fills part of the caller's buffer, each filled byte is decremented in
 * place. Because the change is per byte and keeps no state, the positions and lengths that open
 * reports stay valid for seeking. open must be called before read, as with the wrapped source.
 */
package player;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Data source over {@link FileDataSource} that decrements every byte it reads. */
public final class DecryptingDataSource implements DataSource {

  /**
   * Owns the underlying file reader; it is created once per instance and closed through close.
   */
  public final FileDataSource source;
  
  public DecryptingDataSource() {
    source = new FileDataSource();
  }
  
  @Override
  public void addTransferListener(TransferListener transferListener) {
    Intrinsics.checkNotNullParameter(transferListener, "transferListener");
  }
  
  @Override
  public void close() throws IOException {
    source.close();
  }
  
  @Override
  public Map getResponseHeaders() {
    return Collections.emptyMap();
  }
  
  @Override
  public long open(DataSpec dataSpec) throws IOException {
    Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
    return source.open(dataSpec);
  }
  
  @Override
  public Uri getUri() {
    return source.getUri();
  }
  
  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");
    // res is the count of bytes filled starting at offset, or a negative end-of-input value.
    int res = source.read(buffer, offset, length);

    // Collect the buffer positions that were just filled.
    IntRange intRange = RangesKt.until(0, res);
    ArrayList intRanges = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intRange, 10));
    Iterator iterator = intRange.iterator();
    while (((IntProgressionIterator) iterator).hasNext()) {
      intRanges.add(Integer.valueOf(((IntIterator) iterator).nextInt() + offset));
    }

    Iterator itr = intRanges.iterator();
    while (itr.hasNext()) {
      // Byte arithmetic wraps, so a stored 0 becomes -1 and -128 becomes 127.
      buffer[((Number) itr.next()).intValue()]--;
    }

    return res;
  }
}
