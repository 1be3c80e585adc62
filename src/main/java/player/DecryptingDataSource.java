package player;

import L5.l_2;
import L5.y_2;

import W2.A_2;
import W2.S_2;
import W2.m_2;
import W2.q_2;
import W2.z_2;

import X5.h_2;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/** Data source over {@link A_2} that decrements every byte it reads. */
public final class DecryptingDataSource implements m_2 {

  public final A_2 source;
  
  public DecryptingDataSource() {
    source = new A_2(false);
  }
  
  @Override
  public void b(S_2 transferListener) {
    h_2.f(transferListener, "transferListener");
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
    h_2.f(dataSpec, "dataSpec");
    return source.i(dataSpec);
  }
  
  @Override
  public Uri l() {
    return source.A;
  }
  
  @Override
  public int s(byte[] buffer, int offset, int length) throws z_2 {
    h_2.f(buffer, "buffer");
    int res = source.s(buffer, offset, length);

    // Collect the buffer positions that were just filled.
    b6.a_2 intRange = G4.b_2.L(0, res);
    ArrayList intRanges = new ArrayList<>(l_2.J(intRange, 10));
    Iterator iterator = intRange.iterator();
    while (((b6.b_2) iterator).x) {
      intRanges.add(Integer.valueOf(((y_2) iterator).a() + offset));
    }

    Iterator itr = intRanges.iterator();
    while (itr.hasNext()) {
      buffer[((Number) itr.next()).intValue()]--;
    }

    return res;
  }
}
