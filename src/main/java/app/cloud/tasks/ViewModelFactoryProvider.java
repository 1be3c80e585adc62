/*
 * No-argument function that resolves a ViewModelProvider.Factory for a fragment whose ViewModel
 * store owner comes from a Lazy. Each call reads the owner through the Lazy. Every kind uses the
 * same lookup: take the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and returns a non-null factory. Otherwise it falls back to
 * the fragment's own default factory. All three switch branches are identical, so kind does not
 * change the result.
 */
package app.cloud.tasks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final int kind;
    public final Fragment fragment;
    public final Lazy owner;

    public ViewModelFactoryProvider(Fragment fragment, Lazy owner, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory;
        switch (this.kind) {
            case 0:
                // owner.getValue() must yield a ViewModelStoreOwner, or the cast throws
                // ClassCastException.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
                // A parent fragment as owner implements the interface and supplies its factory. A
                // store owner without it, or a null owner, gives null here, and the fragment's
                // factory is used.
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                // Uses the owner's default factory when the owner has one and it is non-null;
                // otherwise falls back to the fragment's own default factory.
                return (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) ? this.fragment.getDefaultViewModelProviderFactory() : factory;
            case 1:
                ViewModelStoreOwner storeOwner2 = (ViewModelStoreOwner) this.owner.getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = storeOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner2 : null;
                return (factoryOwner2 == null || (factory = factoryOwner2.getDefaultViewModelProviderFactory()) == null) ? this.fragment.getDefaultViewModelProviderFactory() : factory;
            default:
                ViewModelStoreOwner storeOwner3 = (ViewModelStoreOwner) this.owner.getValue();
                HasDefaultViewModelProviderFactory factoryOwner3 = storeOwner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner3 : null;
                return (factoryOwner3 == null || (factory = factoryOwner3.getDefaultViewModelProviderFactory()) == null) ? this.fragment.getDefaultViewModelProviderFactory() : factory;
        }
    }
}
