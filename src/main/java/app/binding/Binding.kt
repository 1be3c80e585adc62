package app.binding

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

// TODO(data binding issue): the binding classes MultiRoleProvider.createReference names; the data
// binding issue gives them their members.
open class BindingOwner

/** A weak reference to a binding, queued when the binding is collected. */
class DataBindingBase(owner: BindingOwner, queue: ReferenceQueue<in BindingOwner>) : WeakReference<BindingOwner>(owner, queue)

class ReferenceHolder(owner: BindingOwner, queue: ReferenceQueue<*>) {
    @Suppress("UNCHECKED_CAST")
    val reference = DataBindingBase(owner, queue as ReferenceQueue<in BindingOwner>)
}
