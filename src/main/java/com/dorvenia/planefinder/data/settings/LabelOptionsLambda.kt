/*
 * Pairs logo size with positions config for labelConfigLambda's last parameter.
 */
package com.dorvenia.planefinder.data.settings

import com.dorvenia.planefinder.data.settings.MarkerSettings.PositionsConfig

internal suspend fun labelOptionsLambda(p0: LogoSize, p1: PositionsConfig) =
    Pair(p0, p1)
