package com.dorvenia.planefinder.ui.settings

import androidx.compose.runtime.Composer
import app.settings.composeIn

/**
 * The settings screen's rows in the form the compiled settings bodies call them (composer and
 * changed flags last).
 */
object SettingsScreenCalls {

    /** A follow-us menu entry: opens link after onClick has run. */
    @JvmStatic
    fun SocialLinkItem(name: String, iconRes: Int, link: String, onClick: () -> Unit, composer: Composer, changed: Int) {
        composeIn(composer) { SettingsSubScreen(name, iconRes, link, onClick) }
    }

    /** The rows after the help links: follow us (its menu of social links). */
    @JvmStatic
    fun ExtraInfoItems(composer: Composer, changed: Int) {
        composeIn(composer) { FollowUsSection() }
    }
}
