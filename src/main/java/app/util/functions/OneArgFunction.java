/*
 * Function type that takes one Object argument and returns an Object.
 */
package app.util.functions;

import app.functional.FunctionMarker;

public interface OneArgFunction extends FunctionMarker {
    Object invoke(Object arg1);
}
