/*
 * Dispatches a click to one of fourteen behaviours chosen by kind. target is cast to the type each
 * kind expects, so a mismatched target throws ClassCastException. Kinds 0 to 3 do four things:
 * navigate to cloud setup, confirm a ConfirmDialog, navigate up from the media picker, or start
 * LaunchBillingFlow. Kinds 10 and 12 clear an EditText or switch password masking on a TextView.
 * The default kind opens one of two FingerprintFragment dialogs.
 */
package app.cloud.tasks;

import O3.x0_2;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ConfirmDialog;
import app.membership.billing.LaunchBillingFlow;
import app.vault.databinding.MembershipBaseBinding;

import f2.v0_2;

import master.app.photo.vault.R;
import master.app.photo.vault.modules.cloud.CloudFragment;
import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;
import master.app.photo.vault.modules.membership.MembershipFragment;

import vault.auth.FingerprintFragment;
import vault.screen.VaultScreenBase;

import V2.A_2;
import V2.j_2;
import V2.o_2;
import V2.v_2;

import w4.c_2;
import w4.s_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VaultScreenBase screen = (CloudFragment) this.target;
                screen.prepareNavigation();
                NavHostFragment.findNavController(screen).navigate(R.id.action_tabCloud_to_cloudSetup, null, null);
                return;
            case 1:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                View.OnClickListener onConfirmListener = confirmDialog.onConfirmListener;
                // The confirm listener, when set, runs before the dismiss. Without one the dialog
                // is still dismissed.
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(view);
                }
                confirmDialog.dismiss();
                return;
            case 2:
                NavHostFragment.findNavController((MediaPickerBucketFragment) this.target).navigateUp();
                return;
            case 3:
                MembershipFragment membershipFragment = (MembershipFragment) this.target;
                MembershipBaseBinding binding = membershipFragment.binding;
                Intrinsics.checkNotNull(binding);
                // Both binding reads need the fragment's view to exist. The progress bar shows and
                // the second content view is disabled before the billing coroutine starts.
                binding.progressBar.setVisibility(View.VISIBLE);
                MembershipBaseBinding binding2 = membershipFragment.binding;
                Intrinsics.checkNotNull(binding2);
                ((TextView) binding2.contentBinding.second).setEnabled(false);
                // LaunchBillingFlow runs in the fragment's lifecycle scope and is cancelled with
                // that lifecycle.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(membershipFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBillingFlow(membershipFragment, null));
                return;
            case 4:
                v_2.a((v_2) this.target);
                return;
            case 5:
                v_2 controlView = ((j_2) this.target).g;
                v0_2 player = controlView.C0;
                // Nothing happens unless C0 is non-null and its V(29) check returns true.
                if (player != null && ((x0_2) player).V(29)) {
                    U2.i parameters = controlView.C0.O();
                    v0_2 currentPlayer = controlView.C0;
                    parameters.getClass();
                    // The new parameters start as a copy seeded from the current ones. They are
                    // changed through the builder and then passed back to the same object through
                    // r.
                    U2.h_2 builder = new U2.h_2(parameters);
                    builder.b(1);
                    builder.f(1);
                    currentPlayer.r(builder.a());
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    controlView.A.e[1] = string;
                    controlView.F.dismiss();
                    return;
                }
                return;
            case 6:
                o_2 viewHolder = (o_2) this.target;
                RecyclerView.Adapter boundAdapter = viewHolder.s;
                // position stays -1 unless four things hold. The holder has a bound adapter. It
                // sits in a RecyclerView that has an adapter. That adapter is the bound one. H
                // gives a position other than -1. If any of these fails, the click goes to the
                // last branch.
                int position = -1;
                if (boundAdapter != null) {
                    RecyclerView recyclerView = viewHolder.r;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            int adapterPosition = viewHolder.r.H(viewHolder);
                            if (adapterPosition != -1 && viewHolder.s == adapter) {
                                position = adapterPosition;
                            }
                        }
                    }
                }
                v_2 settingsOwner = viewHolder.x;
                View anchor = settingsOwner.U;
                // Positions 0 and 1 pass different members with the same anchor view. Any other
                // position, -1 included, takes the F dismiss branch.
                if (position == 0) {
                    settingsOwner.e(settingsOwner.B, anchor);
                    return;
                } else if (position == 1) {
                    settingsOwner.e(settingsOwner.D, anchor);
                    return;
                } else {
                    settingsOwner.F.dismiss();
                    return;
                }
            case 7:
                v_2 controlView2 = ((j_2) this.target).g;
                v0_2 player2 = controlView2.C0;
                // Uses the same guard as kind 5. This kind calls b(3) and d() on the builder and
                // dismisses without setting any text.
                if (player2 != null && ((x0_2) player2).V(29)) {
                    U2.i parameters2 = controlView2.C0.O();
                    v0_2 currentPlayer2 = controlView2.C0;
                    parameters2.getClass();
                    U2.h_2 builder2 = new U2.h_2(parameters2);
                    builder2.b(3);
                    builder2.d();
                    currentPlayer2.r(builder2.a());
                    controlView2.F.dismiss();
                    return;
                }
                return;
            case 8:
                A_2 animationController = (A_2) this.target;
                animationController.g();
                // g() always runs first. The clicked view's id then picks whether q or r starts.
                // Any other id stops after g().
                if (view.getId() == R.id.animation_content) {
                    animationController.q.start();
                    return;
                } else if (view.getId() == R.id.animation_float_window) {
                    animationController.r.start();
                    return;
                } else {
                    return;
                }
            case 9:
                ((com.google.android.material.datepicker.l_2) this.target).d0();
                throw null;
            case 10:
                c_2 clearTextDelegate = (c_2) this.target;
                EditText editText = clearTextDelegate.i;
                // With no EditText attached the click does nothing and q() is skipped. Otherwise
                // the text is cleared in place when it is non-null.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            case 11:
                ((w4.i) this.target).u();
                return;
            case 12:
                s_2 passwordDelegate = (s_2) this.target;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The selection end is saved before the transformation changes so the cursor
                    // can be put back afterwards. It is restored only when it is non-negative.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.f;
                    // Masked text becomes plain by removing the method. Any other method, or none,
                    // becomes masked. For example, a masked field with its cursor at 5 is unmasked
                    // and the cursor returns to 5.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordDelegate.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                    return;
                }
                return;
            default:
                FingerprintFragment fingerprintFragment = (FingerprintFragment) this.target;
                // A non-null enteredPin opens the reset dialog. Without one the error dialog
                // opens.
                if (fingerprintFragment.enteredPin != null) {
                    fingerprintFragment.showResetDialog();
                    return;
                } else {
                    fingerprintFragment.showErrorDialog();
                    return;
                }
        }
    }
}
