package app.camera

/** The camera entered [state]; MapView tells the camera's listeners on the UI thread. */
class StateChangeEvent(val state: CameraState, val camera: CameraController)
