/*
 * Coroutine block that takes a map of buckets and loads it into the bucket fragment's adapter.
 * create stores the incoming map in data, and invoke builds a fresh instance for each value and
 * runs it at once. invokeSuspend then replaces the adapter's buckets and its sorted key list, and
 * refreshes the whole list.
 */
package app.picker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import master.app.photo.vault.modules.media.picker.MediaPickerBucketFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.internal.sql.AppUtilsKt;

public final class BucketDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object data;
    public final MediaPickerBucketFragment fragment;

    public BucketDataLoader(MediaPickerBucketFragment mediaPickerBucketFragment, Continuation continuation) {
        super(2, continuation); this.fragment = mediaPickerBucketFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BucketDataLoader bucketDataLoader = new BucketDataLoader(this.fragment, continuation);
        bucketDataLoader.data = obj;
        return bucketDataLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps each incoming map apart from any earlier one.
        return ((BucketDataLoader) create((HashMap) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtilsKt.throwOnFailure(obj); BucketAdapter bucketAdapter = (BucketAdapter) this.fragment.adapterLazy.getValue();
        HashMap map = (HashMap) this.data;
        bucketAdapter.getClass();
        Intrinsics.checkNotNullParameter(map, "data");
        // Clearing before putAll drops buckets that are missing from the new map, so the maps are
        // not merged.
        bucketAdapter.buckets.clear();
        bucketAdapter.buckets.putAll(map);
        bucketAdapter.bucketKeys.clear();
        // The keys are copied into a new list and sorted with SortComparator mode 0, which also
        // receives the adapter; because bucketKeys is rebuilt from the same map, it always matches
        // buckets.
        bucketAdapter.bucketKeys.addAll((Collection) CollectionsKt.sortedWith(new ArrayList(map.keySet()), new SortComparator(0, bucketAdapter)));
        // A full refresh is used because both collections were replaced outright.
        bucketAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
