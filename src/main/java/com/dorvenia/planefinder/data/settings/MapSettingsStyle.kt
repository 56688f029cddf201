package com.dorvenia.planefinder.data.settings

/** The base map style under the name the label config reads. */
val MapSettings.mapStyle: MapSetting get() = style
