/*
 * Maps each marker label colour and map style to the resource ids the map settings screen shows: a
 * name string, a description string and a thumbnail drawable. Each getter is a when expression
 * with no else branch, so it must cover every value, and a new constant stops it compiling until
 * it gets a branch here.
 */
package com.dorvenia.planefinder.ui.settings

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.LabelColor
import com.dorvenia.planefinder.data.settings.MapSetting

/** The map settings screen's names and pictures of the marker colours and map styles. */
val LabelColor.labelNameId: Int
    get() = when (this) {
        LabelColor.YELLOW -> R.string.yellow
        LabelColor.WHITE -> R.string.white
    }

val MapSetting.mapStyleLabelId: Int
    get() = when (this) {
        MapSetting.SIMPLE -> R.string.simple
        MapSetting.DETAILED -> R.string.standard
        MapSetting.TERRAIN -> R.string.terrain
        MapSetting.HYBRID -> R.string.hybrid
        MapSetting.SATELLITE -> R.string.satellite
    }

val MapSetting.mapStyleDescriptionId: Int
    get() = when (this) {
        MapSetting.SIMPLE -> R.string.map_style_simple_description
        MapSetting.DETAILED -> R.string.map_style_detailed_description
        MapSetting.TERRAIN -> R.string.map_style_terrain_description
        MapSetting.HYBRID -> R.string.map_style_hybrid_description
        MapSetting.SATELLITE -> R.string.map_style_satellite_description
    }

/**
 * Each style has one entry in each of the three MapSetting getters; DETAILED is the only one whose
 * label id (standard) differs from its own name.
 */
val MapSetting.thumbnailId: Int
    get() = when (this) {
        MapSetting.SIMPLE -> R.drawable.map_style_simple
        MapSetting.DETAILED -> R.drawable.map_style_detailed
        MapSetting.TERRAIN -> R.drawable.map_style_terrain
        MapSetting.HYBRID -> R.drawable.map_style_hybrid
        MapSetting.SATELLITE -> R.drawable.map_style_satellite
    }
