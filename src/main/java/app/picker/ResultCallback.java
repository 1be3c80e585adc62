package app.picker;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import e.b_2;

/**
 * Forwards an activity result to the helper's pending callback: kind 0 passes the permission map,
 * any other kind passes the picked URIs as strings.
 */
public final class ResultCallback implements b_2 {
    /**
     * Kind 0 expects a Map result and any other kind a List of Uri; a mismatched kind fails at the
     * cast.
     */
    public final int kind;
    public final PickerRouterHelper owner;

    public ResultCallback(PickerRouterHelper pickerRouterHelper, int i) {
        this.kind = i;
        this.owner = pickerRouterHelper;
    }

    @Override // e.b_2
    public final void d(Object result) {
        switch (this.kind) {
            case 0:
                Map map = (Map) result;
                ResultContinuationCallback permissionCallback = this.owner.permissionCallback;
                if (permissionCallback != null) {
                    X5.h_2.c(map);
                    permissionCallback.b(map);
                    return;
                }
                return;
            default:
                List list = (List) result;
                ResultContinuationCallback pickerCallback = this.owner.pickerCallback;
                if (pickerCallback != null) {
                    X5.h_2.c(list);
                    Iterable iterable = (Iterable) list;
                    // Each Uri becomes its string form, in the same order. An empty result
                    // forwards an empty list.
                    ArrayList arrayList = new ArrayList(L5.l_2.J(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        String uri = ((Uri) it.next()).toString();
                        X5.h_2.e(uri, "toString(...)");
                        arrayList.add(uri);
                    }
                    pickerCallback.b(arrayList);
                    return;
                }
                return;
        }
    }
}
