/*
 * Configures Glide for this app. applyOptions replaces the default memory cache with a fixed-size
 * LRU cache, and registerComponents adds a loader factory so VaultModel objects can serve as load
 * sources that Glide reads as InputStreams.
 */
package master.app.photo.vault.utils.imageloader;

import com.bumptech.glide.module.GlideModule;

import kotlin.jvm.internal.Intrinsics;

import model.VaultModel;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.Registry;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

import java.io.InputStream;

public final class VaultGlideModule implements GlideModule {
    public VaultGlideModule() {
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        // 20 MB memory cache
        builder.setMemoryCache(new LruResourceCache(20971520L));
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        // append places this factory after any loaders already registered for the
        // VaultModel-to-InputStream pair, so those loaders are tried first.
        registry.append(VaultModel.class, InputStream.class, new VaultModelLoader.Factory());
    }
}
