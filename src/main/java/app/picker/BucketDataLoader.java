package app.picker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

import coroutine.SuspendLambda;
import coroutines.Continuation;
import app.util.functions.TwoArgFunction;
import app.functional.UnitObject;
import collections.CollectionsKt;
import checks.Intrinsics;
import com.google.gson.internal.sql.a_2;

public final class BucketDataLoader extends SuspendLambda implements TwoArgFunction {
    public Object data;
    public final MediaPickerBucketFragment fragment;

    public BucketDataLoader(MediaPickerBucketFragment mediaPickerBucketFragment, Continuation continuation) {
        this.fragment = mediaPickerBucketFragment; super(2, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        BucketDataLoader bucketDataLoader = new BucketDataLoader(this.fragment, continuation);
        bucketDataLoader.data = obj;
        return bucketDataLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BucketDataLoader) create((Continuation) obj2, (HashMap) obj)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2.x(obj); BucketAdapter bucketAdapter = (BucketAdapter) this.fragment.adapterLazy.getValue();
        HashMap map = (HashMap) this.data;
        bucketAdapter.getClass();
        Intrinsics.checkNotNullParameter(map, "data");
        bucketAdapter.buckets.clear();
        bucketAdapter.buckets.putAll(map);
        bucketAdapter.bucketKeys.clear();
        bucketAdapter.bucketKeys.addAll((Collection) CollectionsKt.sortedWith(new ArrayList(map.keySet()), new SortComparator(0, bucketAdapter)));
        bucketAdapter.d();
        return UnitObject.INSTANCE;
    }
}
