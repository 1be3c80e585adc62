/*
 * Each view gets its own router holding the binding and a fixed id. onClick forwards both, so the
 * binding's single callback switches on that id to pick the handler.
 */
package click;

import android.view.View;

/**
 * The click listener a binding sets on one of its views (data binding's generated
 * OnClickListener): hands the click to the binding with the view's source id.
 */
public final class ClickRouter implements View.OnClickListener {
    public final ClickListener listener;
    public final int sourceId;

    public ClickRouter(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }
}
