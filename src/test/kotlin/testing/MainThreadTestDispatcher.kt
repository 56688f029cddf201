@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package testing

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * The effect dispatcher of a Compose test rule ([deviceComposeRule]) as a device has it: a screen's coroutine that is
 * resumed on another thread (OkHttp's, for a Retrofit suspend call; Dispatchers.IO) goes on on the main thread. The
 * rule's own dispatcher runs it unconfined, on that thread, where its state writes race the composition and now and
 * then the screen never shows them. Delays run on the rule's virtual clock, as with the rule's own dispatcher.
 * (TestDispatcher's constructor and the clock's event queue are internal to kotlinx-coroutines-test, hence the
 * file's suppression.)
 */
class MainThreadTestDispatcher : TestDispatcher() {
    private val unconfined = UnconfinedTestDispatcher()
    private val main = Handler(Looper.getMainLooper())
    override val scheduler: TestCoroutineScheduler get() = unconfined.scheduler

    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()

    // From another thread: runs on the main thread at whichever comes first, the main looper's next turn (waitForIdle)
    // or the rule's clock's next move (each waitUntil turn). On the main thread only yield() dispatches: it goes on
    // there, as with the rule's own dispatcher.
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!isDispatchNeeded(context)) return unconfined.dispatch(context, block)
        val ran = AtomicBoolean()
        val once = Runnable { if (ran.compareAndSet(false, true)) block.run() }
        main.post(once)
        scheduler.registerEvent(this, 0, once, context) { ran.get() }
    }
}

/** The Compose test rule on [activity], with a [MainThreadTestDispatcher] for the screen's effects. */
@OptIn(ExperimentalTestApi::class)
fun <A : ComponentActivity> deviceComposeRule(activity: Class<A>) = createAndroidComposeRule(activity, MainThreadTestDispatcher())
