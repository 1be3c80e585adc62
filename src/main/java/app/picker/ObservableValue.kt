package app.picker

import kotlinx.coroutines.flow.MutableStateFlow

/** A value that the picker's screens collect as a flow; Java code builds it with its first value. */
class ObservableValue<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial)
