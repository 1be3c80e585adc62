package app.pool

import androidx.core.util.Pools.Pool

class BoundedPool : Pool<Any> {

	val items: Array<Any?>
	var size = 0

	constructor(maxPoolSize: Int) {
		require(maxPoolSize > 0) { "The max pool size must be > 0" }
		items = arrayOfNulls(maxPoolSize)
	}

	constructor() {
		items = arrayOfNulls(256)
	}

	/**
	 * Stores an instance in the pool. If the pool size has been reached, the
	 * instance will not be stored within the pool.
	 *
	 * @param instance The instance you target to put back in the pool
	 */
	fun store(instance: Any) {
		if (size < items.size) {
			items[size] = instance
			size++
		}
	}


	override fun release(instance: Any): Boolean {
		// Identity check, not equals(): an instance already pooled makes this throw, so one object
		// can never be handed out twice.
		for (i in 0 until size) {
			if (items[i] === instance) {
				throw IllegalStateException("Already in the pool!")
			}
		}

		if (size < items.size) {
			items[size] = instance
			size++
			return true
		}

		return false
	}

	override fun acquire(): Any? {
		if (size > 0) {
			// LIFO: the most recently released instance comes back first. The slot is cleared so
			// the pool keeps no reference to it.
			size--
			val result = items[size]
			items[size] = null
			return result
		}

		return null // The pool does not contain any available object.
	}

}
