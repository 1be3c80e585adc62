/*
 * Holds the views of a calculator keypad layout for data binding: nineteen keys, a backspace
 * image, and two text views for the entry and the result. A subclass resolves each view from the
 * inflated layout and passes it to the constructor, which only stores it. The view fields are
 * final, so the set of views is fixed once the binding is built. The handler field is the only
 * mutable one; it starts null and nothing in this class reads it.
 */
package calculator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.LayoutBinding;

import master.app.photo.vault.calculator.widget.CalButton;
import master.app.photo.vault.calculator.widget.CalZeroButton;

import handlers.ActionHandler;

public abstract class CalculatorBindingBase extends LayoutBinding {
    /**
     * Public and not final, so outside code can assign it at any time after construction.
     */
    public ActionHandler handler;
    public final CalButton addButton;
    public final CalButton clearButton;
    public final TextView displayText;
    public final CalButton divideButton;
    /**
     * The zero key alone uses the CalZeroButton type; every other key is a CalButton.
     */
    public final CalZeroButton zeroButton;
    public final CalButton oneButton;
    public final CalButton  twoButton;
    public final CalButton threeButton;

    public final CalButton fourButton;
    public final CalButton fiveButton;
    public final CalButton sixButton;
    public final CalButton sevenButton;
    public final CalButton eightButton;
    public final CalButton nineButton;
    public final CalButton decimalButton;

    public final CalButton equalsButton;
    public final ImageView backspaceView;
    public final CalButton multiplyButton;
    public final CalButton percentButton;
    public final TextView resultText;
    public final CalButton signButton;
    public final CalButton subtractButton;


    /**
     * Passed to the superclass as the number of observable fields. The subclass's onFieldChange
     * matches this by returning false for every call.
     */
    public final static int LOCAL_FIELD_COUNT = 0;

    /**
     * Arguments are positional and differ from the field order. Passing views in another order
     * binds the wrong keys.
     */
    public CalculatorBindingBase(Object bindingComponent, View view, CalZeroButton zeroButton, CalButton oneButton, CalButton twoButton, CalButton threeButton, CalButton fourButton, CalButton fiveButton, CalButton sixButton, CalButton sevenButton, CalButton eightButton, CalButton nineButton, ImageView backspaceView, TextView displayText, CalButton addButton, CalButton subtractButton, CalButton multiplyButton, CalButton divideButton, CalButton equalsButton, CalButton clearButton, CalButton percentButton, CalButton signButton, CalButton decimalButton, TextView resultText) {
        // Must run first; the final view fields below are each assigned exactly once after it.
        super(bindingComponent, view, LOCAL_FIELD_COUNT);
        this.zeroButton = zeroButton;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
        this.fourButton = fourButton;
        this.fiveButton = fiveButton;
        this.sixButton = sixButton;
        this.sevenButton = sevenButton;
        this.eightButton = eightButton;
        this.nineButton = nineButton;
        this.backspaceView = backspaceView;
        this.displayText = displayText;
        this.addButton = addButton;
        this.subtractButton = subtractButton;
        this.multiplyButton = multiplyButton;
        this.divideButton = divideButton;
        this.equalsButton = equalsButton;
        this.clearButton = clearButton;
        this.percentButton = percentButton;
        this.signButton = signButton;
        this.decimalButton = decimalButton;
        this.resultText = resultText;
    }

}
