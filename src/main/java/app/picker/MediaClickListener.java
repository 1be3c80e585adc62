/*
 * One click handler serves three adapter types, chosen by kind: 0 toggles a media position in a
 * set, 1 toggles a position in a trash list, and any other value picks an entry in a choice
 * dialog. owner must be the adapter type that matches kind, or the cast throws ClassCastException.
 * The position is fixed when the listener is built.
 */
package app.picker;

import android.view.View;

import app.trash.TrashAdapter;
import kotlin.jvm.functions.Function1;
import choice.ChoiceAdapter;
import choice.ChoiceDialog;
import recycler.RecyclerAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public final class MediaClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final RecyclerAdapter owner;
    public final int position;

    /**
     * The arguments come as owner, position, kind, with kind last.
     */
    public MediaClickListener(RecyclerAdapter obj, int i, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // kind tells which adapter type owns this listener
        switch (kind) {
            case 0:
                MediaAdapter adapter = (MediaAdapter) owner;
                HashSet hashSet = adapter.selectedPositions;
                int i = this.position;
                // Same toggle as in MediaAdapter.toggle; afterwards the listener gets the whole
                // selected set.
                if (hashSet.contains(Integer.valueOf(i))) {
                    hashSet.remove(Integer.valueOf(i));
                } else {
                    hashSet.add(Integer.valueOf(i));
                }
                adapter.observable.notifyItemChanged(i);
                Function1 oneArgFunction = adapter.listener;
                if (oneArgFunction != null) {
                    oneArgFunction.invoke(adapter.selectedPositions);
                    return;
                }
                return;
            case 1:
                TrashAdapter trashAdapter = (TrashAdapter) owner;
                ArrayList arrayList = trashAdapter.selected;
                int i2 = this.position;
                // The trash selection is an ArrayList, so contains scans it; remove is given a
                // boxed Integer, so it removes by value, not by index.
                if (!arrayList.contains(Integer.valueOf(i2))) {
                    arrayList.add(Integer.valueOf(i2));
                } else {
                    arrayList.remove(Integer.valueOf(i2));
                }
                trashAdapter.observable.notifyItemChanged(i2);
                Function1 oneArgFunction2 = trashAdapter.listener;
                if (oneArgFunction2 != null) {
                    // Unlike kind 0, the trash listener receives only the clicked position.
                    oneArgFunction2.invoke(Integer.valueOf(i2));
                    return;
                }
                return;
            default:
                ChoiceAdapter choiceAdapter = ((ChoiceAdapter) owner);
                int i3 = this.position;
                // Picking the entry that is already selected skips select and only closes the
                // popup.
                if ((choiceAdapter.selectedIndex == i3 ? 1 : 0) == 0) {
                    ChoiceDialog.select(choiceAdapter.dialog, choiceAdapter.items[i3]);
                }
                // The popup closes on every pick, whether the choice changed or not.
                choiceAdapter.dialog.popup.dismiss();
                return;

        }
    }
}
