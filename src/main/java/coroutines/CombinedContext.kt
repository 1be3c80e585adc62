/*
 * Stores coroutine context elements as a linked chain, where each node holds one element plus
 * everything to its left. The innermost left is not a CombinedContext. Lookups and removals walk
 * from the newest element leftward, fold visits elements from oldest to newest, and equality
 * ignores order.
 */
package coroutines

import app.util.functions.TwoArgFunction
import java.io.Serializable

internal class CombinedContext(
    @JvmField val element: Element,
    @JvmField val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun fold(initial: Any?, operation: TwoArgFunction): Any? =
        operation(left.fold(initial, operation), element)

    override fun get(key: Key): Element? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            // At the end of the chain, left is not a CombinedContext, so the lookup is handed to
            // it.
            if (next is CombinedContext) cur = next else return next[key]
        }
    }

    override fun minusKey(key: Key): CoroutineContext {
        // If this node holds the key, dropping it leaves just left. Otherwise the node is rebuilt
        // only when the left side changed, and it collapses to the bare element when the left
        // becomes empty.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext.INSTANCE -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext = coroutines.ContextElements.plus(this, context)

    // Equal when both chains have the same length and every element of this one is found in the other.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CombinedContext && other.size() == size() && other.contains(this)
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[" + fold("") { acc, element ->
        if ((acc as String).isEmpty()) element.toString() else "$acc, $element"
    } + "]"

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the last node's left holds one element. For example, C on (B on A)
        // counts 2, then 3 at the inner node, and returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun contains(other: CombinedContext): Boolean {
        var cur = other
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) cur = next
            else return contains(next as Element)
        }
    }
}
