/*
 * No-argument function that reads a ViewModelStoreOwner from a Lazy and returns either that
 * owner's ViewModelStore or its default CreationExtras, chosen by kind. Each call goes through
 * owner.getValue(), so the first call forces the Lazy. Kinds 0 to 4 each have a branch. Kind 5 and
 * every other value reach default and return extras.
 */
package app.cloud.tasks;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final int kind;
    public final Lazy owner;

    public ViewModelStoreProvider(Lazy owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Even kinds return the owner's view model store. Odd kinds return the owner's default
        // creation extras when it has them and fall back to CreationExtras.Empty otherwise.
        switch (this.kind) {
            case 0:
                // A null owner throws NullPointerException here. The odd kinds instead turn a null
                // owner into empty extras.
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            case 1:
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
                // instanceof is false for null, so a null owner or one without the interface both
                // fall back to CreationExtras.Empty.
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                // Owners without a default factory still get empty extras instead of null.
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 2:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            case 3:
                ViewModelStoreOwner storeOwner2 = (ViewModelStoreOwner) this.owner.getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = storeOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner2 : null;
                return factoryOwner2 != null ? factoryOwner2.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 4:
                return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
            // For example, kind 7 lands here and returns extras even though it is odd and above 5.
            default:
                ViewModelStoreOwner storeOwner3 = (ViewModelStoreOwner) this.owner.getValue();
                HasDefaultViewModelProviderFactory factoryOwner3 = storeOwner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner3 : null;
                return factoryOwner3 != null ? factoryOwner3.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
