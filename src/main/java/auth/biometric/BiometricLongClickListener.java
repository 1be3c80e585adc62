package auth.biometric;

import prompt.PromptDetails;

import app.db.task.MediaAdManager;

import calculator.databinding.CalculatorBindingImpl;

import contexts.PhotoAlbumAdapter;

import compat.HandlerExecutor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import media.MediaMimeTypes;

import strings.HashCombiner;

import handlers.ActionHandler;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.i0;
import androidx.lifecycle.j0_2;

import java.util.concurrent.Executor;

import biometric.BiometricManagerApi29;
import biometric.BiometricManagerApi30;
import biometric.FingerprintFeatures;
import biometric.HardwareFeatures;
import biometric.PromptFragment;
import biometric.PromptResetObserver;
import biometric.PromptViewModel;
import biometric.ShowPromptRunnable;

import fragments.FragmentRegistry;
import fragments.PendingTransaction;

import w0.d_2;

import app.vault.support.ContextHolder;

import binding.FragmentBinding;

import vault.auth.AuthCallback;
import vault.auth.FingerprintFragment;

public final class BiometricLongClickListener implements View.OnLongClickListener {

    public final BindingHost host;

    public BiometricLongClickListener(BindingHost binding) {
        this.host = binding;
    }

    @Override
    public final boolean onLongClick(View view) {

        // Without a bound handler, returns false so the long click is not consumed.
        ActionHandler anyFeature = ((CalculatorBindingImpl) host).handler;
        if (anyFeature == null) {
            return false;
        }
        FingerprintFragment fragment = (FingerprintFragment) anyFeature.target;

        // Only the expected entry starts biometric authentication.
        if (!fragment.calculator.getDisplayText().equals("7934606")) {
            return false;
        }
        Context context = fragment.requireContext();
        Executor mainExecutor;

        // Either branch runs callbacks on the main thread: API 28 and later use the context's main
        // executor, older versions wrap a main-looper Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            mainExecutor = PhotoAlbumAdapter.getMainExecutor(context);
        } else {
            mainExecutor = new HandlerExecutor(new Handler(context.getMainLooper()));
        }
        Intrinsics.checkNotNullExpressionValue(mainExecutor, "getMainExecutor(...)");

        AuthCallback authentication = new AuthCallback(fragment);

        FragmentRegistry fragmentManager = fragment.getChildFragmentManager();
        j0_2 storeOwner = fragment.getViewModelStore();
        i0 factory = fragment.getDefaultViewModelProviderFactory();
        d_2 defaultCreationExtras = fragment.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(factory, "factory");
        MediaAdManager provider = new MediaAdManager(storeOwner, factory, defaultCreationExtras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(PromptViewModel.class);
        String matchClassKey = MediaMimeTypes.canonicalName(modelClass);

        Object localMatcher;

        // Local and anonymous classes have no canonical name, so no store key can be built for
        // them.
        if (matchClassKey == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        } else {

            // The same key returns the same PromptViewModel from this fragment's store on later
            // long clicks.
            String viewModelKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(matchClassKey);
            localMatcher = provider.get(modelClass, viewModelKey);
        }
        PromptViewModel viewModel = (PromptViewModel) localMatcher;

        fragment.lifecycleRegistry.addObserver(new PromptResetObserver(viewModel));

        viewModel.executor = mainExecutor;

        viewModel.callback = authentication;

        // The title is a non-empty constant, so this check never throws.
        if (TextUtils.isEmpty("Calculator+ Login")) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }

        // Throws on API levels where the combination named in the message is unsupported.
        if (!MediaMimeTypes.isSupportedCombination(33023)) {
            throw new IllegalArgumentException(HashCombiner.join("Authenticator combination is unsupported on API ", ": BIOMETRIC_WEAK | DEVICE_CREDENTIAL", Build.VERSION.SDK_INT));
        }

        boolean isDeviceCredentialAllowed = MediaMimeTypes.isDeviceCredentialAllowed(33023);

        // Negative text is null here, so this throws exactly when device credential is not
        // allowed.
        if (TextUtils.isEmpty(null) && !isDeviceCredentialAllowed) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }

        // With null negative text this check never throws.
        if (!TextUtils.isEmpty(null) && isDeviceCredentialAllowed) {
            throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
        }

        PromptDetails promPt = new PromptDetails();

        // These failures are only logged; the click still counts as handled.
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
        } else if (fragmentManager.isStateSaved()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
        } else {
            // An existing prompt fragment is reused by tag, so repeated long clicks never add a
            // second one.
            PromptFragment biometricFragment = (PromptFragment) fragmentManager.findByTag("androidx.biometric.BiometricFragment");
            if (biometricFragment == null) {
                biometricFragment = new PromptFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("host_activity", false);
                biometricFragment.setArguments(bundle);
                PendingTransaction transaction = new PendingTransaction(fragmentManager);
                transaction.addOperation(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
                transaction.commit(true, true);
                // Runs the add right away so the fragment's view model exists for the lines below.
                fragmentManager.runPendingActions(true);
                fragmentManager.forcePostponed();
            }
            PromptViewModel promptModel = biometricFragment.viewModel;
            promptModel.promptInfo = promPt;
            promptModel.cryptoObject = null;
            // The negative button text is overridden only when device credential is allowed, and
            // cleared otherwise.
            if (biometricFragment.allowsDeviceCredential()) {
                biometricFragment.viewModel.negativeButtonTextOverride = biometricFragment.getString(2132017235);
            } else {
                biometricFragment.viewModel.negativeButtonTextOverride = null;
            }

            Context context2 = biometricFragment.getContext();

            // Whether the device credential screen has to be shown instead of the biometric prompt.
            boolean needsCredentialScreen;
            check:
            {

                // On API 29, a device with no fingerprint, face or iris hardware goes straight to
                // the credential screen. A value stored in the fragment arguments takes precedence
                // over hardware detection.
                if (Build.VERSION.SDK_INT == 29) {
                    Context fingerprintContext = biometricFragment.getContext();
                    boolean hasFingerprint = biometricFragment.arguments.getBoolean("has_fingerprint", Build.VERSION.SDK_INT >= 23 && fingerprintContext != null && fingerprintContext.getPackageManager() != null && FingerprintFeatures.hasFingerprint(fingerprintContext.getPackageManager()));
                    if (!hasFingerprint) {
                        Context context3 = biometricFragment.getContext();
                        boolean hasFace = biometricFragment.arguments.getBoolean("has_face", Build.VERSION.SDK_INT >= 29 && context3 != null && context3.getPackageManager() != null && HardwareFeatures.hasFace(context3.getPackageManager()));
                        if (!hasFace) {
                            Context context4 = biometricFragment.getContext();
                            boolean hasIris = biometricFragment.arguments.getBoolean("has_iris", Build.VERSION.SDK_INT >= 29 && context4 != null && context4.getPackageManager() != null && HardwareFeatures.hasIris(context4.getPackageManager()));

                            if (!hasIris) {
                                needsCredentialScreen = true;
                                break check;
                            }
                        }
                    }
                }

                // In every other case the credential screen is used only when device credential is
                // allowed and the availability check below returns anything but 0.
                if (!biometricFragment.allowsDeviceCredential()) {
                    needsCredentialScreen = false;
                } else {

                    ContextHolder manager = new ContextHolder(context2, 7);

                    FragmentBinding fragmentBinding = new FragmentBinding();
                    if (Build.VERSION.SDK_INT >= 29) {
                        fragmentBinding.biometricManager = BiometricManagerApi29.getManager(manager.context);
                    } else {
                        fragmentBinding.biometricManager = null;
                    }

                    if (Build.VERSION.SDK_INT <= 29) {
                        fragmentBinding.legacyHelper = new ContextHolder(manager.context, 2, false);
                    } else {
                        fragmentBinding.legacyHelper = null;
                    }

                    int canAuth;
                    if (Build.VERSION.SDK_INT >= 30) {
                        BiometricManager biometricManager = (BiometricManager) fragmentBinding.biometricManager;
                        if (biometricManager != null) {
                            canAuth = BiometricManagerApi30.canAuthenticate(biometricManager, 255);
                        } else {
                            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                            // A missing BiometricManager counts as a nonzero result, which leads
                            // to the credential screen.
                            canAuth = 1;
                        }
                    } else if (!MediaMimeTypes.isSupportedCombination(255)) {
                        canAuth = -2;
                    } else {
                        Context managerContext = manager.context;
                        KeyguardManager keyguardManager = com.bumptech.glide.e_2.u(managerContext);
                        if (keyguardManager == null) {
                            canAuth = 12;
                        } else if (!MediaMimeTypes.isDeviceCredentialAllowed(255)) {
                            if (Build.VERSION.SDK_INT == 29) {
                                BiometricManager biometricManager = (BiometricManager) fragmentBinding.biometricManager;
                                if (biometricManager != null) {
                                    canAuth = BiometricManagerApi29.canAuthenticate(biometricManager);
                                } else {
                                    Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                                    canAuth = 1;
                                }
                            } else if (Build.VERSION.SDK_INT == 28) {
                                boolean hasFingerprintHardware = Build.VERSION.SDK_INT >= 23 && managerContext != null && managerContext.getPackageManager() != null && FingerprintFeatures.hasFingerprint(managerContext.getPackageManager());
                                if (!hasFingerprintHardware) {
                                    canAuth = 12;
                                } else if (!com.bumptech.glide.e_2.x(managerContext)) {
                                    canAuth = fragmentBinding.canAuthenticateLegacy();
                                } else if (fragmentBinding.canAuthenticateLegacy() == 0) {
                                    canAuth = 0;
                                } else {
                                    canAuth = -1;
                                }
                            } else {
                                canAuth = fragmentBinding.canAuthenticateLegacy();
                            }
                        } else {
                            canAuth = com.bumptech.glide.e_2.x(managerContext) ? 0 : 11;
                        }
                    }
                    // Any nonzero result, including every error code above, sends the user to the
                    // credential screen.
                    needsCredentialScreen = canAuth != 0;
                }
            }
            if (needsCredentialScreen) {

                // Marked as awaiting a result before the confirmation screen is launched.
                biometricFragment.viewModel.awaitingResult = true;
                biometricFragment.launchCredentialConfirmation();
            } else if (biometricFragment.viewModel.delayingPrompt) {
                // The prompt is shown 600 ms later while the view model asks for a delay.
                biometricFragment.handler.postDelayed(new ShowPromptRunnable(biometricFragment), 600L);
            } else {
                biometricFragment.showPrompt();
            }
        }
        // Returns true whenever the display text matched, even if authentication could not start.
        return true;
    }
}
