/*
 * Adds four social link rows to a column (Instagram, Facebook, TikTok and X), each with its label,
 * icon, profile address and click callback. Every callback is created once around the shared menu
 * state and then reused from the composer's remembered slots on later compositions. Because
 * remembered values are read back by position, the four rows must keep their order.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.settings.SettingsScreenCalls
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class SocialLinksMenuContent(
    val menuState: MutableState<Any?>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // When shouldExecute is false, the rows are not emitted again and the composer skips to
        // the group end.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val instagramIcon = R.drawable.ic_settings_instagram
            var instagramClick = composer.rememberedValue()
            val state = menuState
            val empty = Composer.Empty
            // Each link's callback receives the same menu state; only the Instagram one takes no
            // leading number.
            if (instagramClick === empty) {
                instagramClick = OpenInstagramAction(state)
                composer.updateRememberedValue(instagramClick)
            }
            // The label, icon id, address and remembered callback go to the shared SocialLinkItem
            // row in that order.
            SettingsScreenCalls.SocialLinkItem(
                "Instagram",
                instagramIcon,
                "https://instagram.com/exampleflights",
                instagramClick as () -> Unit,
                composer,
                3462,
            )

            val facebookIcon = R.drawable.ic_settings_facebook
            var facebookClick = composer.rememberedValue()
            if (facebookClick === empty) {
                facebookClick = OpenFacebookAction(0, state)
                composer.updateRememberedValue(facebookClick)
            }
            SettingsScreenCalls.SocialLinkItem(
                "Facebook",
                facebookIcon,
                "https://facebook.com/exampleflights",
                facebookClick as () -> Unit,
                composer,
                3462,
            )

            val tikTokIcon = R.drawable.ic_settings_tiktok
            var tikTokClick = composer.rememberedValue()
            if (tikTokClick === empty) {
                tikTokClick = OpenTikTokAction(1, state)
                composer.updateRememberedValue(tikTokClick)
            }
            SettingsScreenCalls.SocialLinkItem(
                "TikTok",
                tikTokIcon,
                "https://www.tiktok.com/@exampleflights",
                tikTokClick as () -> Unit,
                composer,
                3462,
            )

            val xIcon = R.drawable.ic_settings_social_x
            var xClick = composer.rememberedValue()
            // Follows the same pattern as the rows above; a row added later must go after this one
            // so that the earlier remembered slots stay aligned.
            if (xClick === empty) {
                xClick = OpenXAction(0, state)
                composer.updateRememberedValue(xClick)
            }
            SettingsScreenCalls.SocialLinkItem(
                "X",
                xIcon,
                "https://twitter.com/exampleflights",
                xClick as () -> Unit,
                composer,
                3462,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
