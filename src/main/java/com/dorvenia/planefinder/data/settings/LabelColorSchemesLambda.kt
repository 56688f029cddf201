/*
 * Bundles three color schemes into a Triple in argument order p0, p1, p2.
 */
package com.dorvenia.planefinder.data.settings

internal suspend fun labelColorSchemesLambda(p0: ColorScheme,
                                             p1: ColorScheme,
                                             p2: ColorScheme) =
    Triple(p0, p1, p2)
