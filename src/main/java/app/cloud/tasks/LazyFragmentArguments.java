/*
 * No-argument function that returns either the BaseFragmentHost itself or its arguments Bundle,
 * chosen by kind. Kinds 0, 2 and 4 return the fragment. Kinds 1 and 3, and every other value,
 * return getArguments(). When the Bundle is null they throw IllegalStateException naming the
 * fragment. The arguments are read only when invoke runs, so they must be set by then.
 */
package app.cloud.tasks;

import app.fragment.BaseFragmentHost;
import android.os.Bundle;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LazyFragmentArguments extends Lambda implements Function0 {
    public final int kind;
    public final BaseFragmentHost fragment;

    public LazyFragmentArguments(int kind, BaseFragmentHost fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        BaseFragmentHost fragment = this.fragment;
        // Odd kinds and the default share one behaviour. For example, kind 5 or kind 9 reaches
        // default and reads the Bundle.
        switch (this.kind) {
            case 0:
                return fragment;
            case 1:
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            case 2:
                return fragment;
            case 3:
                Bundle bundle2 = fragment.getArguments();
                if (bundle2 != null) {
                    return bundle2;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            case 4:
                return fragment;
            default:
                Bundle bundle3 = fragment.getArguments();
                if (bundle3 != null) {
                    return bundle3;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
    }
}
