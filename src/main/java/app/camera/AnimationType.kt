package app.camera

/** What is moving the camera: nothing, a touch gesture, an app call, or an animation the app started. */
enum class AnimationType {
    NONE,
    GESTURE,
    API_ANIMATION,
    DEVELOPER_ANIMATION,
}
