/*
 * Turns a long press into a biometric login: when the calculator display shows one fixed entry, it
 * shows a BiometricPrompt with a main-thread executor and an AuthCallback. The
 * FingerprintFragment, reached through the binding's ActionHandler, supplies the context, the
 * display and the host for the prompt. The press is consumed only when the prompt is shown.
 */
package auth.biometric;



import calculator.databinding.CalculatorBindingImpl;


import compat.HandlerExecutor;

import kotlin.jvm.internal.Intrinsics;



import handlers.ActionHandler;

import android.content.Context;
import androidx.biometric.BiometricManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.biometric.BiometricPrompt;

import java.util.concurrent.Executor;






import vault.auth.AuthCallback;
import vault.auth.FingerprintFragment;

public final class BiometricLongClickListener implements View.OnLongClickListener {

    public final BindingHost host;

    public BiometricLongClickListener(BindingHost binding) {
        this.host = binding;
    }

    @Override
    public final boolean onLongClick(View view) {

        // The cast to CalculatorBindingImpl means any other BindingHost implementation would throw
        // ClassCastException here.
        ActionHandler handler = ((CalculatorBindingImpl) host).handler;
        if (handler == null) {
            // Returning false leaves the long press unconsumed, so the view's default handling
            // still runs.
            return false;
        }
        FingerprintFragment fragment = (FingerprintFragment) handler.target;

        // Only the expected entry starts biometric authentication.
        if (!fragment.calculator.getDisplayText().equals("7934606")) {
            return false;
        }
        Context context = fragment.requireContext();
        Executor mainExecutor;

        // Context.getMainExecutor exists only from API 28; below that, a Handler on the main
        // looper gives the same main-thread delivery of the prompt callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mainExecutor = context.getMainExecutor();
        } else {
            mainExecutor = new HandlerExecutor(new Handler(context.getMainLooper()));
        }
        Intrinsics.checkNotNullExpressionValue(mainExecutor, "getMainExecutor(...)");

        AuthCallback authentication = new AuthCallback(fragment);

        if (TextUtils.isEmpty("Calculator+ Login")) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }

        // The checks below depend on this flag: with device credential allowed there must be no
        // negative button text, and without it there must be some; the negative text passed here
        // is null.
        boolean isDeviceCredentialAllowed = (33023 & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;

        if (TextUtils.isEmpty(null) && !isDeviceCredentialAllowed) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }

        if (!TextUtils.isEmpty(null) && isDeviceCredentialAllowed) {
            throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
        }

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Calculator+ Login")
                .setAllowedAuthenticators(33023)
                .build();
        // BIOMETRIC_WEAK | DEVICE_CREDENTIAL, through androidx's prompt fragment.
        new BiometricPrompt(fragment, mainExecutor, authentication).authenticate(promptInfo);
        // True consumes the press, so no further long-press handling follows.
        return true;
    }
}
