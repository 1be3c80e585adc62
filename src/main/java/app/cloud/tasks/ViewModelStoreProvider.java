package app.cloud.tasks;

import androidx.lifecycle.k0_2;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final int kind;
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy lazy, int i) {
        super(0);
        this.kind = i;
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        // Even kinds return e() of the owner. Odd kinds return d() when the owner is a k_2 and
        // fall back to w0.a_2.b otherwise.
        switch (this.kind) {
            case 0:
                // Reading the owner forces the Lazy, so its initializer runs on the first call.
                return ((k0_2) this.owner.getValue()).e();
            case 1:
                k0_2 storeOwner = (k0_2) this.owner.getValue();
                androidx.lifecycle.k_2 factoryOwner = storeOwner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) storeOwner : null;
                // Owners that are not k_2 still get a usable non-owner value instead of null.
                return factoryOwner != null ? factoryOwner.d() : w0.a_2.b;
            case 2:
                return ((k0_2) this.owner.getValue()).e();
            case 3:
                k0_2 storeOwner2 = (k0_2) this.owner.getValue();
                androidx.lifecycle.k_2 factoryOwner2 = storeOwner2 instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) storeOwner2 : null;
                return factoryOwner2 != null ? factoryOwner2.d() : w0.a_2.b;
            case 4:
                return ((k0_2) this.owner.getValue()).e();
            default:
                k0_2 storeOwner3 = (k0_2) this.owner.getValue();
                androidx.lifecycle.k_2 factoryOwner3 = storeOwner3 instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) storeOwner3 : null;
                return factoryOwner3 != null ? factoryOwner3.d() : w0.a_2.b;
        }
    }
}
