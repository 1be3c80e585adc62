package app.picker;

import java.util.List;
import java.util.Map;

/** Resumes the waiting continuation with the picked URIs (kind 0) or the permission result map. */
public final class ResultContinuationCallback implements W5.l_2 {
    public final int kind;
    public final O5.d_2 continuation;

    public ResultContinuationCallback(O5.k_2 safeContinuation, int i) {
        this.kind = i;
        this.continuation = safeContinuation;
    }

    /**
     * Kind 0 casts the value to List and any other kind to Map; the value is then handed to the
     * continuation unchanged.
     */
    @Override // W5.l_2
    public final Object b(Object value) {
        switch (this.kind) {
            case 0:
                List list = (List) value;
                X5.h_2.f(list, "uris");
                this.continuation.i(list);
                return K5.u_2.a;
            default:
                Map map = (Map) value;
                X5.h_2.f(map, "result");
                this.continuation.i(map);
                return K5.u_2.a;
        }
    }
}
