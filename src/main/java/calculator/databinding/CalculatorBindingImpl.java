/*
 * Binds the calculator keypad views in an inflated layout and routes their clicks. The constructor
 * maps the layout into a 24-slot array and hands the views to the base by slot. It then clears
 * tags, creates one ClickRouter per key plus a long-click listener for the percent key, and calls
 * invalidateAll. That call sets dirty flag 2 and requests a rebind. Later, executeBindings takes
 * and clears the flags under the lock and, when bit 2 is set, attaches the routers to the keys. No
 * observable data is tracked, so onFieldChange never asks for a rebind.
 */
package calculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.LayoutBinding;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.calculator.widget.CalButton;
import master.app.photo.vault.calculator.widget.CalZeroButton;

import auth.biometric.BiometricLongClickListener;

import ui.click.ClickRouter;

import auth.biometric.PercentKeyHost;
import auth.biometric.ClickRouterHost;

public final class CalculatorBindingImpl extends CalculatorBindingBase implements ClickRouterHost, PercentKeyHost {
    /**
     * Gives the four views looked up by id their fixed slots 20 to 23 in the mapped array; the
     * static block fills it.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bitmask of pending binding work, read and written only inside synchronized (this). Bit value
     * 2 means the listeners still need attaching.
     */
    public long mDirtyFlags;
    /**
     * Each router's number matches the id passed to it, not the view's slot: the zero key at slot
     * 19 gets mCallback20, and no mCallback3 exists.
     */
    public final ClickRouter mCallback1;
    public final ClickRouter mCallback10;
    public final ClickRouter mCallback11;
    public final ClickRouter mCallback12;
    public final ClickRouter mCallback13;
    public final ClickRouter mCallback14;
    public final ClickRouter mCallback15;
    public final ClickRouter mCallback16;
    public final ClickRouter mCallback17;
    public final ClickRouter mCallback18;
    public final ClickRouter mCallback19;
    public final ClickRouter mCallback2;
    public final ClickRouter mCallback20;
    public final ClickRouter mCallback4;
    public final ClickRouter mCallback5;
    public final ClickRouter mCallback6;
    public final ClickRouter mCallback7;
    public final ClickRouter mCallback8;
    public final ClickRouter mCallback9;
    /**
     * The only long-click listener, attached to the percent key alone and built with this binding
     * as its argument.
     */
    public final BiometricLongClickListener mLongClickCallback;

    public CalculatorBindingImpl(View view) {
        // Maps the layout into 24 slots with no included layouts.
        this(view, LayoutBinding.mapBindings(view, 24, null, sViewsWithIds));
    }

    private CalculatorBindingImpl(View view, Object[] mapBindings) {
        // A size of 24 covers slots 0–23. Slot 0 is the root layout and slot 21 is the button
        // frame.
        // Slots map by position: 19 zero; 13–15 one to three; 9–11 four to six; 5–7 seven to nine;
        // 22 backspace; 20 display; 18 add; 1 subtract; 4 multiply; 17 divide; 12 equals; 8 clear;
        // 2 percent; 3 sign; 16 decimal; 23 result.
        super(null, view, (CalZeroButton) mapBindings[19], (CalButton) mapBindings[13], (CalButton) mapBindings[14], (CalButton) mapBindings[15], (CalButton) mapBindings[9], (CalButton) mapBindings[10], (CalButton) mapBindings[11], (CalButton) mapBindings[5], (CalButton) mapBindings[6], (CalButton) mapBindings[7], (ImageView) mapBindings[22], (TextView) mapBindings[20], (CalButton) mapBindings[18], (CalButton) mapBindings[1], (CalButton) mapBindings[4], (CalButton) mapBindings[17], (CalButton) mapBindings[12], (CalButton) mapBindings[8], (CalButton) mapBindings[2], (CalButton) mapBindings[3], (CalButton) mapBindings[16], (TextView) mapBindings[23]);

        // Sets every dirty bit. invalidateAll at the end of the constructor overwrites this with
        // 2.
        this.mDirtyFlags = -1;

        // Tags are cleared on every key and on the root layout, but not on the four views found by
        // id.
        this.zeroButton.setTag(null);
        this.oneButton.setTag(null);
        this.twoButton.setTag(null);
        this.threeButton.setTag(null);
        this.fourButton.setTag(null);
        this.fiveButton.setTag(null);
        this.sixButton.setTag(null);
        this.sevenButton.setTag(null);
        this.eightButton.setTag(null);
        this.nineButton.setTag(null);
        this.addButton.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        this.subtractButton.setTag(null);
        this.multiplyButton.setTag(null);
        this.divideButton.setTag(null);
        this.equalsButton.setTag(null);
        this.clearButton.setTag(null);
        this.percentButton.setTag(null);
        this.signButton.setTag(null);
        this.decimalButton.setTag(null);
        setRootTag(view);
        this.mCallback17 = new ClickRouter(17, 1, this);
        this.mCallback15 = new ClickRouter(15, 1, this);
        this.mCallback13 = new ClickRouter(13, 1, this);
        this.mCallback11 = new ClickRouter(11, 1, this);
        this.mCallback19 = new ClickRouter(19, 1, this);
        this.mCallback8 = new ClickRouter(8, 1, this);
        this.mCallback6 = new ClickRouter(6, 1, this);
        this.mCallback4 = new ClickRouter(4, 1, this);
        this.mCallback2 = new ClickRouter(2, 1, this);
        this.mCallback20 = new ClickRouter(20, 1, this);
        this.mCallback16 = new ClickRouter(16, 1, this);
        this.mCallback14 = new ClickRouter(14, 1, this);
        this.mCallback12 = new ClickRouter(12, 1, this);
        this.mCallback10 = new ClickRouter(10, 1, this);
        this.mCallback9 = new ClickRouter(9, 1, this);
        this.mCallback18 = new ClickRouter(18, 1, this);
        this.mCallback7 = new ClickRouter(7, 1, this);
        this.mCallback5 = new ClickRouter(5, 1, this);
        this.mLongClickCallback = new BiometricLongClickListener(this);
        this.mCallback1 = new ClickRouter(1, 1, this);
        // Runs after every final callback is assigned, so a rebind it requests never attaches a
        // null listener.
        invalidateAll();
    }

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 21, the button frame, is mapped here but not passed to the base, so no field holds
        // it.
        sparseIntArray.put(R.id.text, 20);
        sparseIntArray.put(R.id.buttonFrame, 21);
        sparseIntArray.put(R.id.backspaceKey, 22);
        sparseIntArray.put(R.id.resultText, 23);
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing inside the lock means an invalidateAll arriving during the listener
        // updates sets the flags again and gets another pass, instead of being lost.
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 2, and 2 & 2 is nonzero, so every listener is set; a
        // second call with the flags at 0 does nothing.
        if ((mDirtyFlags & 2) != 0) {
            this.zeroButton.setOnClickListener(this.mCallback20);
            this.oneButton.setOnClickListener(this.mCallback14);
            this.twoButton.setOnClickListener(this.mCallback15);
            this.threeButton.setOnClickListener(this.mCallback16);
            this.fourButton.setOnClickListener(this.mCallback10);
            this.fiveButton.setOnClickListener(this.mCallback11);
            this.sixButton.setOnClickListener(this.mCallback12);
            this.sevenButton.setOnClickListener(this.mCallback6);
            this.eightButton.setOnClickListener(this.mCallback7);
            this.nineButton.setOnClickListener(this.mCallback8);
            this.addButton.setOnClickListener(this.mCallback19);
            this.subtractButton.setOnClickListener(this.mCallback1);
            this.multiplyButton.setOnClickListener(this.mCallback5);
            this.divideButton.setOnClickListener(this.mCallback18);
            this.equalsButton.setOnClickListener(this.mCallback13);
            this.clearButton.setOnClickListener(this.mCallback9);
            this.percentButton.setOnClickListener(this.mCallback2);
            this.percentButton.setOnLongClickListener(this.mLongClickCallback);
            this.signButton.setOnClickListener(this.mCallback4);
            this.decimalButton.setOnClickListener(this.mCallback17);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending work.
            if (this.mDirtyFlags == 0) return false;
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, int n2, Object o) {
        // No observable fields exist, so a change never marks the binding dirty.
        return false;
    }
}
