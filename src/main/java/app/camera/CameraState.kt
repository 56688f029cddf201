package app.camera

/** The camera's motion state as CameraController.onFrame derives it from the position. */
enum class CameraState {
    IDLE,
    MOVE_STARTED,
    MOVING,
}
