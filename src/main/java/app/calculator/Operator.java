/*
 * Arithmetic operations that Calculator.evaluate dispatches on.
 */
package app.calculator;

public enum Operator {
    DIVIDE,
    MULTIPLY,
    MINUS,
    PLUS
}
