package master.app.photo.vault.utils.imageloader;

import glidemodule.AppGlideModule;

import kotlin.jvm.internal.Intrinsics;

import model.VaultModel;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import factory.ScreenInfoProvider;

import pool.ArrayPool;

import cache.LruResourceCache;

import java.io.InputStream;

/**
 * Registers VaultModel with InputStream in the registry and replaces the default memory cache.
 */
public final class VaultGlideModule extends AppGlideModule {
    public VaultGlideModule() {
        super(3);
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        // 20 MB memory cache
        builder.memoryCache = new LruResourceCache(20971520L);
    }

    @Override
    public final void registerComponents(Context context, Glide glide, ScreenInfoProvider registry) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        // This is the only component pairing this module adds; VaultModel sources are tied to
        // InputStream data here.
        registry.register(VaultModel.class, InputStream.class, new ArrayPool(3));
    }
}
