package observer

import androidx.lifecycle.Observer

/** Hands each value of a LiveData to a function. kind is the number R8 gave this observer among those it merged. */
class LiveDataObserverWrapper(private val kind: Int, private val onValue: Function1<Any?, *>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        onValue.invoke(value)
    }
}
