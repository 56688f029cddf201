package app.map

import app.camera.AnimationType
import kotlinx.coroutines.channels.ProducerScope

/** The camera's move-start listener: passes the move's cause (gesture, app call, animation) on to the channel. */
class CameraChangeListener(private val actionMutableSharedFlow: ProducerScope<AnimationType>) : (AnimationType) -> Unit {
    override fun invoke(type: AnimationType) {
        actionMutableSharedFlow.trySend(type)
    }
}
