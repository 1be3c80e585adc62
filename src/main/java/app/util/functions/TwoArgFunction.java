/*
 * Function type that takes two Object arguments and returns an Object.
 */
package app.util.functions;

import app.functional.FunctionMarker;

public interface TwoArgFunction extends FunctionMarker {
    Object invoke(Object arg1, Object arg2);
}
