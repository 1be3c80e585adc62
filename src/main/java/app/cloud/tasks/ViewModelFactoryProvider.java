package app.cloud.tasks;

import androidx.lifecycle.i0;
import androidx.lifecycle.k0_2;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final int kind;
    public final s0.C_2 fragment;
    public final Lazy owner;

    public ViewModelFactoryProvider(s0.C_2 fragment, Lazy lazy, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        i0 factory;
        // Every kind returns the same result; the kind does not change behaviour here.
        switch (this.kind) {
            case 0:
                k0_2 storeOwner = (k0_2) this.owner.getValue();
                androidx.lifecycle.k_2 factoryOwner = storeOwner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) storeOwner : null;
                // Uses the owner's c() when the owner is a k_2 and returns a non-null value;
                // otherwise falls back to the fragment's own c().
                return (factoryOwner == null || (factory = factoryOwner.c()) == null) ? this.fragment.c() : factory;
            case 1:
                k0_2 storeOwner2 = (k0_2) this.owner.getValue();
                androidx.lifecycle.k_2 factoryOwner2 = storeOwner2 instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) storeOwner2 : null;
                return (factoryOwner2 == null || (factory = factoryOwner2.c()) == null) ? this.fragment.c() : factory;
            default:
                k0_2 storeOwner3 = (k0_2) this.owner.getValue();
                androidx.lifecycle.k_2 factoryOwner3 = storeOwner3 instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) storeOwner3 : null;
                return (factoryOwner3 == null || (factory = factoryOwner3.c()) == null) ? this.fragment.c() : factory;
        }
    }
}
