/*
 * Computes a value once and shares it across threads. The first thread to call run(), or a
 * non-main thread calling get() or awaitResult(), moves the state from SHOULD_RUN to RUNNING and
 * runs compute(). Every other caller waits on the object's monitor until the state is DONE or
 * INTERRUPTED. A thrown failure is stored as the result.
 */
package app.future

import android.os.Looper
import java.util.concurrent.atomic.AtomicInteger

abstract class MainThreadFuture<E>: LabelThemeCollection<E>, Runnable {
    val state: AtomicInteger = AtomicInteger()
    @Volatile
    var result: Any? = null

    override fun get(): E {
        while (true) {
            when (state.get()) {
                DONE -> return result as E
                RUNNING -> awaitCompletion()
                INTERRUPTED -> throw result as Throwable
                SHOULD_RUN -> {
                    val currentThread = Thread.currentThread()
                    // The main thread is looked up once and cached in the shared companion field.
                    if (mainThread == null) {
                        mainThread = Looper.getMainLooper().thread
                    }
                    // The main thread never computes; it waits for another thread to do it.
                    if (currentThread == mainThread!!) {
                        awaitCompletion()
                    } else {
                        this.run()
                    }
                }
            }
        }
    }

    // Same as get(), but returns null instead of throwing when compute() failed.
    override fun awaitResult(): E {
        while (true) {
            when (state.get()) {
                DONE -> return result as E
                RUNNING -> awaitCompletion()
                INTERRUPTED -> return null as E
                SHOULD_RUN -> {
                    val currentThread = Thread.currentThread()
                    if (mainThread == null) {
                        mainThread = Looper.getMainLooper().thread
                    }
                    if (currentThread == mainThread!!) {
                        awaitCompletion()
                    } else {
                        this.run()
                    }
                }
            }
        }
    }

    fun awaitCompletion() {
        synchronized(this) {
            // Checking the state while holding the monitor means a notifyAll sent before this wait
            // cannot be missed, and the loop absorbs spurious wakeups.
            while (state.get() == SHOULD_RUN || state.get() == RUNNING) {
                (this as java.lang.Object).wait()
            }
        }
    }
    override fun run() {
        // Losing the compare-and-set means another thread owns the computation; get() callers then
        // loop into awaitCompletion().
        if (!state.compareAndSet(SHOULD_RUN, RUNNING)) {
            return
        }
        try {
            result = compute()
            state.set(DONE)
        } catch (invocationTargetException: Throwable) {
            result = invocationTargetException
            state.set(INTERRUPTED)
        } finally {
            // Notifies on both success and failure so that every waiter wakes up.
            synchronized(this) {
                (this as java.lang.Object).notifyAll()
            }
        }
    }

    abstract fun compute(): E
    companion object {
        const val DONE = 2
        const val SHOULD_RUN = 0
        private const val INTERRUPTED = 999
        private const val RUNNING = 1
        var mainThread: Thread? = null
    }
}
