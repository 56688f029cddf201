package app.maplabel

import com.dorvenia.planefinder.data.settings.MarkerSettings
import labels.LabelRenderConfig

/** The label look the marker settings give for their current label type. */
val MarkerSettings.colorScheme: LabelRenderConfig get() = buildLabelRender()
