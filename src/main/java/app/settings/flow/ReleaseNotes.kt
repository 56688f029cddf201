/*
 * Holds static release-note data as Feature entries whose title and description are Android string
 * resource ids, resolved wherever they are shown. whatsNewFeatures is a short list that also names
 * video resources. featuresByVersion maps version keys to per-version lists and reuses
 * version2025_5Features under "2025.5". All values are built once, when the object is first
 * accessed, as read-only lists and maps. @JvmField exposes each one to Java callers as a plain
 * static field rather than a getter.
 */
package app.settings.flow

import com.dorvenia.planefinder.R

/**
 * Release notes and version history
 */
object ReleaseNotes {

    /**
     * One note entry. title and description hold R.string ids, not text. videoResourceName is null
     * unless set, and in this object only the two whatsNewFeatures entries set it.
     * videoAspectRatio defaults to 0.79351854f and no entry here overrides it, so it only matters
     * where a video is named. isPremium defaults to false and is true only on the third and fifth
     * 2025.5 entries.
     */
    data class Feature(
        val title: Int,
        val description: Int,
        val videoResourceName: String? = null,
        val videoAspectRatio: Float = 0.79351854f,
        val isPremium: Boolean = false
    )

    /**
     * Entries use named arguments, so only videoResourceName is set, while videoAspectRatio and
     * isPremium keep their defaults. Unlike the R.string ids, the video name is a plain string
     * that the compiler does not check against resources.
     */
    @JvmField
    val whatsNewFeatures = listOf(
        Feature(
            title = R.string.update_2025_5_2_title,
            description = R.string.whats_new_2025_5_1_description,
            videoResourceName = "whats_new_2025_5_1"
        ),
        Feature(
            title = R.string.whats_new_2025_5_2_title,
            description = R.string.whats_new_2025_5_2_description,
            videoResourceName = "whats_new_2025_5_2"
        )
    )

    /**
     * Arguments are positional, title then description. This list is declared before
     * featuresByVersion, which stores this same list instance under "2025.5". Initializers run in
     * source order, so the list exists when the map is built.
     */
    @JvmField
    val version2025_5Features = listOf(
        Feature(
            R.string.update_2025_5_1_title,
            R.string.update_2025_5_1_description
        ),
        Feature(
            R.string.update_2025_5_2_title,
            R.string.update_2025_5_2_description
        ),
        Feature(
            R.string.update_2025_5_3_title,
            R.string.update_2025_5_3_description,
            isPremium = true
        ),
        Feature(
            R.string.update_2025_5_4_title,
            R.string.update_2025_5_4_description
        ),
        Feature(
            R.string.update_2025_5_5_title,
            R.string.update_2025_5_5_description,
            isPremium = true
        ),
        Feature(
            R.string.update_2025_5_6_title,
            R.string.update_2025_5_6_description
        ),
        Feature(
            R.string.update_2025_5_7_title,
            R.string.update_2025_5_7_description
        )
    )

    /**
     * Keys are version strings. mapOf keeps insertion order, so iteration runs from "2025.5" down
     * to "2024.7". Looking up a key that is not listed returns null. Each value is a list in
     * display order, and the "2025.5" value is the same instance as version2025_5Features.
     */
    @JvmField
    val featuresByVersion = mapOf(
        "2025.5" to version2025_5Features,
        "2025.4" to listOf(
            Feature(
                R.string.update_2025_4_1_title,
                R.string.update_2025_4_1_description
            ),
            Feature(
                R.string.update_2025_4_2_title,
                R.string.update_2025_4_2_description
            ),
            Feature(
                R.string.update_2025_4_3_title,
                R.string.update_2025_4_3_description
            ),
            Feature(
                R.string.update_2025_4_4_title,
                R.string.update_2025_4_4_description
            ),
            Feature(
                R.string.update_2025_4_5_title,
                R.string.update_2025_4_5_description
            )
        ),
        "2025.3" to listOf(
            Feature(
                R.string.update_2025_3_0_title,
                R.string.update_2025_3_0_description
            ),
            Feature(
                R.string.update_2025_3_2_title,
                R.string.update_2025_3_2_description
            ),
            Feature(
                R.string.update_2025_3_3_title,
                R.string.update_2025_3_3_description
            ),
            Feature(
                R.string.update_2025_3_4_title,
                R.string.update_2025_3_4_description
            ),
            Feature(
                R.string.update_2025_3_5_title,
                R.string.update_2025_3_5_description
            ),
            Feature(
                R.string.update_2025_3_6_title,
                R.string.update_2025_3_6_description
            ),
            Feature(
                R.string.update_2025_3_7_title,
                R.string.update_2025_3_7_description
            ),
            Feature(
                R.string.update_2025_3_8_title,
                R.string.update_2025_3_8_description
            )
        ),
        "2025.2" to listOf(
            Feature(
                R.string.update_2025_3_1_title,
                R.string.update_2025_3_1_description
            )
        ),
        "2025.1" to listOf(
            Feature(
                R.string.update_2025_1_1_title,
                R.string.update_2025_1_1_description
            ),
            Feature(
                R.string.update_2025_1_2_title,
                R.string.update_2025_1_2_description
            ),
            Feature(
                R.string.update_2025_1_3_title,
                R.string.update_2025_1_3_description
            ),
            Feature(
                R.string.update_2025_1_4_title,
                R.string.update_2025_1_4_description
            ),
            Feature(
                R.string.update_2025_1_5_title,
                R.string.update_2025_1_5_description
            ),
            Feature(
                R.string.update_2025_1_6_title,
                R.string.update_2025_1_6_description
            )
        ),
        "2024.9" to listOf(
            Feature(
                R.string.update_2024_9_1_title,
                R.string.update_2024_9_1_description
            )
        ),
        "2024.8" to listOf(
            Feature(
                R.string.update_2024_8_1_title,
                R.string.update_2024_8_1_description
            ),
            Feature(
                R.string.update_2024_8_2_title,
                R.string.update_2024_8_2_description
            ),
            Feature(
                R.string.update_2024_8_3_title,
                R.string.update_2024_8_3_description
            )
        ),
        "2024.7" to listOf(
            Feature(
                R.string.update_2024_7_1_title,
                R.string.update_2024_7_1_description
            ),
            Feature(
                R.string.update_2024_7_2_title,
                R.string.update_2024_7_2_description
            ),
            Feature(
                R.string.update_2024_7_3_title,
                R.string.update_2024_7_3_description
            )
        )
    )
}
