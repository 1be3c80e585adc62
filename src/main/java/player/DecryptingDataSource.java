package player;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import W2.A_2;
import W2.S_2;
import W2.m_2;
import W2.q_2;
import W2.z_2;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Data source over {@link A_2} that decrements every byte it reads. */
public final class DecryptingDataSource implements m_2 {

  public final A_2 source;
  
  public DecryptingDataSource() {
    source = new A_2(false);
  }
  
  @Override
  public void b(S_2 transferListener) {
    Intrinsics.checkNotNullParameter(transferListener, "transferListener");
  }
  
  @Override
  public void close() throws z_2 {
    source.close();
  }
  
  @Override
  public Map e() {
    return Collections.emptyMap();
  }
  
  @Override
  public long i(q_2 dataSpec) {
    Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
    return source.i(dataSpec);
  }
  
  @Override
  public Uri l() {
    return source.A;
  }
  
  @Override
  public int s(byte[] buffer, int offset, int length) throws z_2 {
    Intrinsics.checkNotNullParameter(buffer, "buffer");
    int res = source.s(buffer, offset, length);

    // Collect the buffer positions that were just filled.
    IntRange intRange = RangesKt.until(0, res);
    ArrayList intRanges = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intRange, 10));
    Iterator iterator = intRange.iterator();
    while (((IntProgressionIterator) iterator).hasNext()) {
      intRanges.add(Integer.valueOf(((IntIterator) iterator).nextInt() + offset));
    }

    Iterator itr = intRanges.iterator();
    while (itr.hasNext()) {
      buffer[((Number) itr.next()).intValue()]--;
    }

    return res;
  }
}
