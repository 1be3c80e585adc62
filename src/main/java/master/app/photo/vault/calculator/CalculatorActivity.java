/*
 * Sets up the calculator screen and starts background work when it opens. onCreate inflates the
 * layout, fails fast if the fragment container is missing, and on a fresh start places a
 * FingerprintFragment in that container. It then schedules account sync, logs an OPEN_CALCULATOR
 * analytics event, starts a remote config fetch with a main-thread listener, and launches an
 * AdStatusCheck coroutine. A native ad is requested only when the "cal_activity" placement is
 * enabled. The analytics call reads VaultSettings.appContext, which CalculatorApp.initialize sets
 * during application startup, before any activity is created.
 */
package master.app.photo.vault.calculator;

import androidx.viewbinding.ViewBindings;

import app.ads.NativeAdDispatcher;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.vault.support.VaultUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlinx.coroutines.BuildersKt;

import config.RemoteConfig;

import vault.screen.VaultSettings;

import results.ResultHandler;

import vault.auth.AdStatusCheck;
import vault.auth.FingerprintFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CalculatorActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, so the view is only placed in the window
        // by setContentView below.
        View view = getLayoutInflater().inflate(R.layout.activity_vault_calculator, null, false);
        int id =R.id.frm_container_main;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.frm_container_main);
        // Failing here reports the missing container by its resource name instead of crashing
        // later at the fragment transaction.
        if (fragmentContainer == null) {
            String missingName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }

        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        setContentView((ConstraintLayout) view);
        // On recreation the FragmentManager restores the existing fragment itself, so adding again
        // here would stack a second copy.
        if(savedInstanceState==null){
            FragmentManager fragments = getSupportFragmentManager();
            FragmentTransaction transaction = fragments.beginTransaction();
            transaction.add(R.id.frm_container_main, new FingerprintFragment(), "FragmentCalculator");
            transaction.commit();
        }
        VaultUtils.scheduleAccountSync();

        Context appContext = VaultSettings.appContext;
        MeasurementClient measurement = FirebaseAnalytics.getInstance(appContext).client;
        measurement.execute(new LogEventTask(measurement, null, "OPEN_CALCULATOR", null, false));
        Task fetchTask = RemoteConfig.getInstance().fetch();
        ResultHandler resultHandler = new ResultHandler(1);
        Executor mainThread = TaskExecutors.MAIN_THREAD;
        // A fetch that has already finished still reaches the listener.
        fetchTask.addOnCompleteListener(mainThread, resultHandler);

        // The lifecycle scope cancels this coroutine when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdStatusCheck(2, null));
        if (com.google.gson.internal.sql.AppUtilsKt.isUniversalAdEnabled("cal_activity")) {
            NativeAdDispatcher.requestNativeAd();
        }
    }
}
