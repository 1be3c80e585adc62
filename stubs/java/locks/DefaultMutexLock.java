// Stand-in for the default coroutine mutex that Firebase sessions' bundled copy names: kotlinx.coroutines' own.
package locks;

import kotlinx.coroutines.sync.MutexImpl;

public class DefaultMutexLock extends MutexImpl implements MutexLock {
    public DefaultMutexLock(boolean locked) {
        super(locked);
    }
}
