/*
 * Maps each colour scheme to its LabelRenderConfig. The three outlined schemes are built from
 * baseColorScheme with copy, so they share its alt text colour and alphas. A scheme absent from
 * the map looks up as null.
 */
package app.settings.flow

import airlines.Airline
import android.graphics.Color
import com.dorvenia.planefinder.data.settings.ColorScheme
import labels.LabelRenderConfig

/**
 * The label look of each colour scheme. SYSTEM draws bare text (dark on light tiles, white on dark
 * ones); the others draw outlined labels on their own background.
 */
object LabelRenderDefaults {
    /**
     * This is also SYSTEM's config: alpha 230 by day and 200 by night, out of 255.
     */
    val baseColorScheme = LabelRenderConfig(
        logoStyle = Airline.LogoStyle.STANDARD,
        outlined = false,
        textColor = Color.BLACK,
        altTextColor = Color.WHITE,
        dayBackground = Color.WHITE,
        nightBackground = Color.BLACK,
        dayAlpha = 230,
        nightAlpha = 200,
    )

    /**
     * Only the fields named in copy change. For example, DARK keeps altTextColor WHITE and
     * dayAlpha 230, and LIGHT restates the base's white day background.
     */
    val stylesByColorScheme: Map<ColorScheme, LabelRenderConfig> = mapOf(
        ColorScheme.SYSTEM to baseColorScheme,
        ColorScheme.LIGHT to baseColorScheme.copy(
            logoStyle = Airline.LogoStyle.LIGHT,
            outlined = true,
            dayBackground = Color.WHITE,
            nightBackground = Color.rgb(230, 230, 230),
        ),
        ColorScheme.DARK to baseColorScheme.copy(
            logoStyle = Airline.LogoStyle.DARK,
            outlined = true,
            textColor = Color.WHITE,
            dayBackground = Color.rgb(48, 48, 48),
            nightBackground = Color.rgb(24, 24, 24),
        ),
        ColorScheme.VIBRANT to baseColorScheme.copy(
            logoStyle = Airline.LogoStyle.LIGHT,
            outlined = true,
            textColor = Color.WHITE,
            dayBackground = Color.rgb(0, 122, 255),
            nightBackground = Color.rgb(0, 84, 180),
        ),
    )
}
