/*
 * Kotlin function reference that turns a two-argument call into a folder tap. The first argument
 * is unboxed to a position and the second is cast to the item binding, and both go to the receiver
 * fragment's onFolderClick.
 */
package app.media.folder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.vault.databinding.AbstractPhotoBinding;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickReference extends FunctionReference implements Function2 {
    @Override
    public final Object invoke(Object a, Object b) {
        // The position arrives boxed, so a value that is not a Number throws ClassCastException
        // here.
        int p0 = ((Number) a).intValue();
        AbstractPhotoBinding p1 = (AbstractPhotoBinding) b;
        // A null binding fails at once with a null-parameter error, before the fragment is
        // reached.
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((MediaBaseFolderFragment) this.receiver).onFolderClick(p0, p1);
        return Unit.INSTANCE;
    }

    public ItemClickReference(int arity, Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(arity, receiver, ownerClass, name, signature, flags);
    }
}
