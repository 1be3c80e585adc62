package calculator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.LayoutBinding;

import master.app.photo.vault.calculator.widget.CalButton;
import master.app.photo.vault.calculator.widget.CalZeroButton;

import handlers.ActionHandler;

/**
 * Holds the calculator layout's views in final fields; the subclass supplies every view to the
 * constructor.
 */
public abstract class CalculatorBindingBase extends LayoutBinding {
    /**
     * The constructor never sets this, so it stays null until assigned.
     */
    public ActionHandler handler;
    public final CalButton addButton;
    public final CalButton clearButton;
    public final TextView displayText;
    public final CalButton divideButton;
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


    public final static int LAYOUT_ID = 0;

    /**
     * Arguments are positional and differ from the field order. twobutton and tibutton fill
     * twoButton and threeButton. subby, mulBut, divBut and persentButton fill subtract, multiply,
     * divide and percent. Passing views in another order binds the wrong keys.
     */
    public CalculatorBindingBase(Object innerClass, View view, CalZeroButton zeroButton, CalButton oneButton, CalButton twobutton, CalButton tibutton, CalButton fourbutton, CalButton fivebutton, CalButton sixbutton, CalButton sevenbutton, CalButton eightbutton, CalButton nineButton, ImageView backspaceView, TextView displayText, CalButton addButton, CalButton subby, CalButton mulBut, CalButton divBut, CalButton equalsButton, CalButton clearButton, CalButton persentButton, CalButton signButton, CalButton decimalButton, TextView resultText) {
        // LAYOUT_ID is always 0.
        super(innerClass, view, LAYOUT_ID);
        this.zeroButton = zeroButton;
        this.oneButton = oneButton;
        this.twoButton = twobutton;
        this.threeButton = tibutton;
        this.fourButton = fourbutton;
        this.fiveButton = fivebutton;
        this.sixButton = sixbutton;
        this.sevenButton = sevenbutton;
        this.eightButton = eightbutton;
        this.nineButton = nineButton;
        this.backspaceView = backspaceView;
        this.displayText = displayText;
        this.addButton = addButton;
        this.subtractButton = subby;
        this.multiplyButton = mulBut;
        this.divideButton = divBut;
        this.equalsButton = equalsButton;
        this.clearButton = clearButton;
        this.percentButton = persentButton;
        this.signButton = signButton;
        this.decimalButton = decimalButton;
        this.resultText = resultText;
    }

}
