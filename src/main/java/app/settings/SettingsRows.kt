package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui2.SettingsComponents

/**
 * The settings rows, dividers and sections under the names the compiled settings bodies call them
 * by, in the compiled form (composer, changed flags and default mask last). Each is the shared
 * settings component of the same shape.
 */
object SettingsRows {

    @JvmStatic
    fun SettingsRow(
        text: String, iconRes: Int?, icon: Function2<Composer, Int, Any?>?, textColor: Long, iconTint: Long,
        subtext: String?, secondarySubtext: String?, locked: Boolean, onClick: Function0<*>?,
        composer: Composer, changed: Int, default: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        SettingsComponents.settingRow(
            text, iconRes, icon, textColor, iconTint, subtext, secondarySubtext, locked,
            onClick as Function0<Unit>?, composer, changed, default,
        )
    }

    @JvmStatic
    fun navigationRow(
        text: String, iconRes: Int?, icon: Function2<Composer, Int, Any?>?, textColor: Long, iconTint: Long,
        subtext: String?, secondarySubtext: String?, locked: Boolean, onClick: Function0<*>?,
        composer: Composer, changed: Int, default: Int,
    ) = SettingsRow(text, iconRes, icon, textColor, iconTint, subtext, secondarySubtext, locked, onClick, composer, changed, default)

    @JvmStatic
    fun divider(modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        SettingsComponents.divider(modifier, composer, changed, default)

    @JvmStatic
    fun SettingsList(
        modifier: Modifier?, title: String?, titleColor: Long, spacing: Float,
        content: Function3<ColumnScope, Composer, Int, Any?>, composer: Composer, changed: Int, default: Int,
    ) = SettingsComponents.sectionBlock(modifier, title, titleColor, spacing, content, composer, changed, default)
}
