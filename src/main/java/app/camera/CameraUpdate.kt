/*
 * Three immutable kinds of camera move: a point with an optional zoom, a rectangle to fit into a
 * sized area with padding, or a full position; each prints a labelled form of its fields.
 */
package app.camera

import geo.math.LatLonRect

/**
 * Describes how the map's camera should be moved.
 */
sealed class CameraUpdate {
    /**
     * A null zoom is kept as is and printed as "null".
     */
    data class ZoomUpdate(
        val latitude: Double,
        val longitude: Double,
        val zoom: Float?,
    ) : CameraUpdate() {
        override fun toString(): String {
            return "LatLngZoom(" +
                    "latitude=$latitude" +
                    ", longitude=$longitude" +
                    ", zoom=$zoom" +
                    ")"
        }
    }

    data class BoundsUpdate(
        val bounds: LatLonRect,
        val width: Int,
        val height: Int,
        val padding: Int,
    ) : CameraUpdate() {
        /**
         * Labels this as LatLngBounds, not the class name.
         */
        override fun toString(): String {
            return "LatLngBounds(" +
                    "bounds=$bounds" +
                    ", width=$width" +
                    ", height=$height" +
                    ", padding=$padding" +
                    ")"
        }
    }

    /**
     * Carries a complete target, heading and tilt.
     */
    data class PositionUpdate(
        /**
         * Gets the camera position that would result from applying the update.
         *
         * @return The camera position.
         */
        val position: CameraPosition2,
    ) : CameraUpdate() {
        override fun toString(): String {
            return "Position(position=$position)"
        }
    }

}
