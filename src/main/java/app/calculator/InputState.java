/*
 * Stages of calculator input, in the ordinal order that Calculator branches on.
 */
package app.calculator;

public enum InputState {
    INIT,
    LEFT_INPUT,
    OPERATOR_INPUT,
    RIGHT_INPUT
}
