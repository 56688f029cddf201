/*
 * Builds a LabelConfig from four label contents plus a logo size and positions pair, the shape
 * that labelOptionsLambda returns.
 */
package com.dorvenia.planefinder.data.settings

import com.dorvenia.planefinder.data.settings.MarkerSettings.LabelConfig
import com.dorvenia.planefinder.data.settings.MarkerSettings.PositionsConfig

/**
 * The pair is unpacked, so its first and second become the fifth and sixth constructor arguments.
 */
internal suspend fun labelConfigLambda(p0: LabelContent,
                                       p1: LabelContent,
                                       p2: LabelContent,
                                       p3: LabelContent,
                                       p4: Pair<LogoSize, PositionsConfig>) =
    LabelConfig(p0, p1, p2, p3, p4.first, p4.second)
