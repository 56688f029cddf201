package com.dorvenia.planefinder.utils

import android.os.Build
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceOptions(
    val tag: String = "default",
    val maxVisibleMarkers: Int = 900,
    val maxDistanceBetweenClusteredItems: Int = 60,
    val minClusterSizeForThinning: Int = 4,
    val markerRenderBatchSize: Int = 10,
    val markerRenderDelayInterval: Int = 1,
    val highFidelityFlightPathColors: Boolean = false,
    var is3DAvailable: Boolean = true,
    var mediaPerformanceClass: Int = 0,
    val playbackPauseMovementDuringGesture: Boolean = true,
    val playbackFasterSpeedFactor: Float = 0.8f,
    val playbackHighFrequency: Boolean = false,
) {
    companion object {
        private val TAG = "DeviceOptions"
        private val overrides: HashMap<String, DeviceOptions> = HashMap()

        init {
            overrides["<Build.MODEL>"] =
                DeviceOptions(
                    maxVisibleMarkers = 1200,
                    maxDistanceBetweenClusteredItems = 50,
                    minClusterSizeForThinning = 10,
                )

            // These entries hold only default values, so they give the same result as having no
            // entry.
            overrides["Pixel 3a"] = DeviceOptions()
            overrides["Pixel 3a XL"] = DeviceOptions()
            overrides["Pixel 4a"] = DeviceOptions()
            overrides["Pixel 4a (5G)"] = DeviceOptions()
        }

        /**
         * Matches Build.MODEL exactly and case-sensitively. An unlisted model gets a fresh default
         * instance, while a listed model gets the shared map entry, so changes to its var fields
         * are seen by later callers.
         */
        fun inUse(): DeviceOptions {
            var deviceOptions = DeviceOptions()
            overrides[Build.MODEL]?.let {
                deviceOptions = it
            }
            return deviceOptions
        }
    }
}
