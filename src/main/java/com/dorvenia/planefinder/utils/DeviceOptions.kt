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
    /** Aircraft model slots the map keeps loaded (scaled by PlaneFinderApplication to the screen class). */
    val minModelSlots: Int = 900,
    /** Alpha of the AR range ring when inactive. */
    val rangeInactiveAlpha: Float = 0.5f,
    val glSurfaceViewBufferColorSize: Int = 0,
    val canParallelLoad: Boolean = false,
    val preloadAllModels: Boolean = true,
    val preventMSAA: Boolean = false,
) {
    /** Whether gauge values (speed, altitude dials) are drawn; set at start from the build type and GL ES version. */
    var gaugeValuesEnabled: Boolean = false
        private set

    fun setPerformanceClass(performanceClass: Int) {
        mediaPerformanceClass = performanceClass
    }

    fun setEnableGaugeValues(enabled: Boolean) {
        gaugeValuesEnabled = enabled
    }

    companion object {
        const val TAG = "DeviceOptions"
        private val overrides: HashMap<String, DeviceOptions> = HashMap()

        /** Per-model options that win over the choice by hardware specs (Build.MODEL, exact match). */
        val modelOverrides: Map<String, DeviceOptions> get() = overrides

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
