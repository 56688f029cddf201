package app.map4

/**
 * A selection made on the 3D map: [itemId] is the id of the aircraft or airport whose marker or
 * label was chosen, or null when the selection was cleared.
 */
data class CameraEvent(val itemId: String?)
