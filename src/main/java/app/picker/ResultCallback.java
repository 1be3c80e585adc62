/*
 * Serves as the result callback for both of PickerRouterHelper's launchers, with kind picking the
 * branch. The owner's permissionCallback or pickerCallback field is read when the result arrives,
 * and the result is silently dropped if that field is null.
 */
package app.picker;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards an activity result to the helper's pending callback: kind 0 passes the permission map,
 * any other kind passes the picked URIs as strings.
 */
public final class ResultCallback<O> implements ActivityResultCallback<O> {
    /**
     * 0 selects the permission branch; every other value selects the picker branch.
     */
    public final int kind;
    public final PickerRouterHelper owner;

    public ResultCallback(PickerRouterHelper pickerRouterHelper, int i) {
        this.kind = i;
        this.owner = pickerRouterHelper;
    }

    @Override // e.b_2
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                Map map = (Map) result;
                ResultContinuationCallback permissionCallback = this.owner.permissionCallback;
                if (permissionCallback != null) {
                    // A null map throws NullPointerException here instead of reaching the
                    // callback.
                    Intrinsics.checkNotNull(map);
                    permissionCallback.invoke(map);
                    return;
                }
                return;
            default:
                List list = (List) result;
                ResultContinuationCallback pickerCallback = this.owner.pickerCallback;
                if (pickerCallback != null) {
                    Intrinsics.checkNotNull(list);
                    Iterable iterable = (Iterable) list;
                    // The result is a List, so collectionSizeOrDefault returns its size and the
                    // default of 10 is not used.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // Each Uri becomes its string form, in the original order; for example,
                        // two picked items give a two-string list.
                        String uri = ((Uri) it.next()).toString();
                        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                        arrayList.add(uri);
                    }
                    pickerCallback.invoke(arrayList);
                    return;
                }
                return;
        }
    }
}
