/*
 * Lets a bound function reference be passed where a DragHandler is expected.
 */
package album;

import functions.DragHandler;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReference;

/**
 * The album fragment's onDragging as the drag layout's DragHandler; it adds nothing to its base class.
 */
public final class DragHandlerReference extends FunctionReference implements DragHandler {
    /** The receiver: the album fragment whose binding the drag moves. */
    public final Object fragment;

    /**
     * Declares no invoke of its own, so all behaviour comes from FunctionReference.
     */
    public DragHandlerReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        // This is the same object that the base class keeps as its bound receiver, reachable here
        // without going through the base.
        this.fragment = receiver;
    }
}
