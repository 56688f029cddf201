/*
 * Builds a PositionsConfig from three label positions, kept in argument order.
 */
package com.dorvenia.planefinder.data.settings

import com.dorvenia.planefinder.data.settings.MarkerSettings.PositionsConfig

internal suspend fun positionsLambda(
    p0: LabelPosition,
    p1: LabelPosition, p2: LabelPosition
): PositionsConfig {
    return PositionsConfig(p0, p1, p2)
}
