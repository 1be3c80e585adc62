/*
 * Function type that takes three Object arguments and returns an Object.
 */
package app.util.functions;

import app.functional.FunctionMarker;

public interface ThreeArgFunction extends FunctionMarker {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
