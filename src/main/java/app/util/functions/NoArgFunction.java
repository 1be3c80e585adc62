/*
 * Function type that takes no arguments and returns an Object.
 */
package app.util.functions;

import app.functional.FunctionMarker;

public interface NoArgFunction extends FunctionMarker {
    Object invoke();
}
