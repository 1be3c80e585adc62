package album;

import app.util.functions.FourArgFunction;
import runtime.FunctionReference;

/**
 * Function reference that adds nothing to its base class.
 */
public final class EmptyReference extends FunctionReference implements FourArgFunction {
    /**
     * Declares no invoke of its own, so all behaviour comes from FunctionReference.
     */
    public EmptyReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
