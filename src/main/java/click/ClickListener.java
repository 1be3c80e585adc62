/*
 * One method serves all views, and sourceId tells the implementation which view was clicked.
 */
package click;

import android.view.View;

/**
 * A binding that routes the clicks of its views by source id (the generated
 * OnClickListener.Listener of data binding).
 */
public interface ClickListener {
    void _internalCallbackOnClick(int sourceId, View view);
}
