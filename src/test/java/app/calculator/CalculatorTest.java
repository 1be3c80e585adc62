/*
 * Checks the calculator's decimal arithmetic by typing keys and setting operators as a user would.
 * A digit key of -1 enters the decimal point, and setting the next operator computes the pending
 * result. Results print as digits followed by a power of ten; formatDigits rounds long results for
 * the display.
 */
package app.calculator;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalculatorTest {

    /**
     * Sends each key in order, so one call types a whole number, with -1 standing for the point.
     */
    private static void type(Calculator calculator, int... keys) {
        for (int key : keys) {
            calculator.inputDigit(key);
        }
    }

    @Test
    public void multiplyingADecimalGivesAWholeResult() {
        Calculator calculator = new Calculator();
        // 12.5 × 4 = 50, which prints as digits 5 with exponent 1.
        type(calculator, 1, 2, -1, 5);
        calculator.setOperator(Operator.MULTIPLY);
        type(calculator, 4);
        calculator.setOperator(Operator.PLUS);
        assertEquals("5 E1", calculator.result.toString());
        assertEquals("5 E1", calculator.left.toString());
    }

    @Test
    public void subtractionPastZeroTurnsNegative() {
        Calculator calculator = new Calculator();
        type(calculator, 2, -1, 5);
        calculator.setOperator(Operator.MINUS);
        type(calculator, 7);
        calculator.setOperator(Operator.MINUS);
        // 2.5 − 7 = −4.5, printed as −45 × 10^−1; adding 2.5 then gives −2.
        assertEquals("-45 E-1", calculator.result.toString());
        calculator.setOperator(Operator.PLUS);
        type(calculator, 2, -1, 5);
        calculator.setOperator(Operator.PLUS);
        assertEquals("-2 E0", calculator.result.toString());
    }

    @Test
    public void divisionIsRoundedForTheDisplay() {
        Calculator calculator = new Calculator();
        type(calculator, 2);
        calculator.setOperator(Operator.DIVIDE);
        type(calculator, 3);
        calculator.setOperator(Operator.DIVIDE);
        DecimalNumber result = calculator.result;
        // 2 ÷ 3 keeps 32 sixes with exponent −32, and formatDigits rounds them to six digits,
        // 6.66667e-1.
        assertEquals(-32, result.exponent);
        assertEquals(Collections.nCopies(32, 6), result.payload);
        assertEquals("6.66667e-1", Calculator.formatDigits(-1, "", new ArrayList<>(Collections.nCopies(32, 6))));
        // a remainder that ends in 0 (21 ÷ 2.5 leaves 10 after the 8) keeps its place
        calculator = new Calculator();
        type(calculator, 2, 1);
        calculator.setOperator(Operator.DIVIDE);
        type(calculator, 2, -1, 5);
        calculator.setOperator(Operator.DIVIDE);
        // 21 ÷ 2.5 = 8.4, printed as 84 with exponent −1.
        assertEquals("84 E-1", calculator.result.toString());
    }

    @Test
    public void entryKeepsNineDigitsAndDropsALeadingZero() {
        Calculator calculator = new Calculator();
        // The leading 0 is dropped and entry stops after nine digits, so the final 1 is ignored;
        // with no operator set, input stays on the left side.
        type(calculator, 0, 1, 2, 3, 4, -1, 5, 6, 7, 8, 9, 1);
        assertEquals("1234.56789".replace(".", "-1"), calculator.digitsToString());
        assertEquals(InputState.LEFT_INPUT, calculator.state);
    }
}
