/*
 * WeakListener registers its binding with a reference queue, so the queue receives the reference
 * once the binding is collected. WeakPropertyListener creates one such reference at construction,
 * casting the wildcard queue to the binding's type.
 */
package app.binding

import databinding.LayoutBinding
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** A weak reference to a binding, queued when the binding is collected (data binding's WeakListener). */
class WeakListener(owner: LayoutBinding, queue: ReferenceQueue<in LayoutBinding>) : WeakReference<LayoutBinding>(owner, queue)

/** Data binding's WeakPropertyListener: holds the weak reference to its binding. */
class WeakPropertyListener(owner: LayoutBinding, queue: ReferenceQueue<*>) {
    @Suppress("UNCHECKED_CAST")
    val reference = WeakListener(owner, queue as ReferenceQueue<in LayoutBinding>)
}
