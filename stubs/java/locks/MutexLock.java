// Stand-in for the coroutine mutex that Firebase sessions' bundled copy names (kotlinx.coroutines' Mutex).
package locks;

import kotlinx.coroutines.sync.Mutex;

public interface MutexLock extends Mutex {
}
