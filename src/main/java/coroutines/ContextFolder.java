/*
 * Two fold operations over coroutine context elements, chosen by kind. MERGE (kind 1, taking the
 * default branch) adds one element to an accumulated context, replacing any element with the same
 * key and giving the continuation interceptor its own outer slot. FOLD_TO_STRING (kind 0) joins
 * elements into a comma-separated string.
 */
package coroutines;

import app.util.functions.TwoArgFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextFolder extends Lambda implements TwoArgFunction {
    public static final ContextFolder MERGE = new ContextFolder(2, 1);
    public static final ContextFolder FOLD_TO_STRING = new ContextFolder(2, 0);
    public final int kind;

    public ContextFolder(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.kind) {
            default: {
                CoroutineContext next = (CoroutineContext) a;
                Element element = (Element) b;
                Intrinsics.checkNotNullParameter(next, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Removing the element's key first means an element with the same key is replaced,
                // never duplicated.
                CoroutineContext minus = next.minusKey(element.getKey());
                EmptyContext empty = EmptyContext.INSTANCE;
                // For example, adding B to a context that holds only an older B leaves nothing
                // else, so B alone is returned.
                if (minus == empty) {
                    return element;
                }
                // Keeps the interceptor outermost so it is found quickly.
                ContinuationInterceptorKey key = ContinuationInterceptorKey.INSTANCE;
                ContinuationInterceptor interceptor = (ContinuationInterceptor) minus.get(key);
                if (interceptor == null) {
                    return new CombinedContext(element, minus);
                }
                CoroutineContext left = minus.minusKey(key);
                if (left == empty) {
                    return new CombinedContext(interceptor, element);
                }
                return new CombinedContext(interceptor, new CombinedContext(element, left));
            }
            case 0: {
                String acc = (String) a;
                Element element2 = (Element) b;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element2, "element");
                // For example, "" and then A gives "A"; "A" and then B gives "A, B".
                if (acc.length() == 0) {
                    return element2.toString();
                }
                return acc + ", " + element2;
            }
        }
    }
}
