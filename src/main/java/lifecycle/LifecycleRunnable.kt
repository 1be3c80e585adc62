package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

/** Moves the registry to the event once: the runnable that a later event runs before posting its own. */
class LifecycleRunnable(private val registry: LifecycleRegistry, private val event: Lifecycle.Event) : Runnable {
    private var executed = false

    override fun run() {
        if (!executed) {
            registry.handleLifecycleEvent(event)
            executed = true
        }
    }
}
