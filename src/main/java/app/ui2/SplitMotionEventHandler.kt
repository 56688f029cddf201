/*
 * Invoking this object opens a coroutine scope and starts a launcher around the PointerInputScope.
 * The launcher creates one id cell that its collector shares for the whole gesture loop. The loop
 * never returns on its own and ends only when the coroutine is cancelled.
 */
package app.ui2

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

// Lets only the first pressed pointer through; while it is down, changes of other pointers are consumed
object SplitMotionEventHandler : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(scope: PointerInputScope) {
        coroutineScope {
            DisableSplitMotionLauncher(pointerScope = scope).start()
        }
    }

    private class DisableSplitMotionLauncher(private val pointerScope: PointerInputScope) {
        suspend fun start() {
            // Id of the tracked pointer, -1 while none is down
            val currentPointerId = Ref.LongRef()
            // Ref.LongRef is a mutable holder, so the collector's writes persist from one event to
            // the next.
            currentPointerId.element = -1L
            pointerScope.awaitPointerEventScope {
                with(DisableSplitMotionCollector(currentPointerId)) { collect() }
            }
        }

        private class DisableSplitMotionCollector(
            private val current: Ref.LongRef,
        ) {
            suspend fun AwaitPointerEventScope.collect() {
                while (true) {
                    // In the Initial pass this handler sees each change before descendant
                    // handlers, so its consumes reach them first.
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    event.changes.forEach { change ->
                        if (change.pressed && current.element == -1L) {
                            current.element = change.id.value
                        } else if (!change.pressed && current.element == change.id.value) {
                            current.element = -1
                        } else if (change.id.value != current.element && current.element != -1L) {
                            change.consume()
                        }
                    }
                }
            }
        }
    }
}
