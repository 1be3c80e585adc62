/*
 * Adapts a Kotlin function to LiveData's Observer, passing each value on and discarding whatever
 * the function returns.
 */
package observer

import androidx.lifecycle.Observer

/** A LiveData observer that hands each new value to [onChange]. */
class LiveDataObserverWrapper<T>(private val kind: Int, private val onChange: (T) -> Any?) : Observer<T> {
    override fun onChanged(value: T) {
        onChange(value)
    }
}
