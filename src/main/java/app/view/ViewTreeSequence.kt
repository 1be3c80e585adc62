package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

class ViewTreeSequence(private val view: View) {
	// The view itself, followed by every view below it
	val views: Sequence<View>
		get() = sequence {
			// Lazy: views are produced only while iterating. A non-group yields just itself.
			yield(view)
			if (view is ViewGroup) {
				yieldAll(view.descendants)
			}
		}
}
