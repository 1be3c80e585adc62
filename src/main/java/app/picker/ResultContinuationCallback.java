/*
 * Hands a one-shot result to a suspended caller. invoke casts the value to a List or a Map
 * according to kind. It rejects null with NullPointerException and then resumes the stored
 * continuation with the value. Instances sit in PickerRouterHelper's pickerCallback and
 * permissionCallback fields, which ResultCallback invokes.
 */
package app.picker;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Resumes the waiting continuation with the picked URIs (kind 0) or the permission result map. */
public final class ResultContinuationCallback implements Function1 {
    public final int kind;
    public final Continuation continuation;

    public ResultContinuationCallback(Continuation safeContinuation, int i) {
        this.kind = i;
        this.continuation = safeContinuation;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "uris");
                // A Kotlin continuation may be resumed only once, so each instance must be invoked
                // at most once.
                this.continuation.resumeWith(list);
                return Unit.INSTANCE;
            default:
                Map map = (Map) value;
                Intrinsics.checkNotNullParameter(map, "result");
                this.continuation.resumeWith(map);
                return Unit.INSTANCE;
        }
    }
}
