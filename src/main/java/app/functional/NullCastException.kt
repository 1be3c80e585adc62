/*
 * A ClassCastException whose default message reports casting null to a non-null array.
 */
package app.functional

class NullCastException : ClassCastException {
    constructor() : super("null cannot be cast to non-null type kotlin.Array<T>")
    constructor(msg: String) : super(msg)
}
