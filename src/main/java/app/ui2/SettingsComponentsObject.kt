/*
 * Bridges settings callers that pass the composer, flags and a default mask to the composables in
 * app.ui2. It does this by resolving each argument against the mask and then running the
 * composable call in the supplied composer through show. A second group of @Composable overloads
 * translates parameter names for ordinary Compose callers. Several entries are aliases that
 * forward to settingRow or sectionBlock unchanged.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import account.SwitchRow

/**
 * The settings rows and blocks in the form the compiled callers use: the composer, the changed
 * flags and the default mask come last, colours come as packed longs. Bit n of the default mask
 * set means parameter n was left out and takes the composable's own default. The composable
 * overloads serve the callers written as plain Compose.
 */
object SettingsComponents {

    /**
     * Invokes the composable body as a function of the composer and a flags int, so it composes
     * into the caller's composition rather than a new one.
     */
    private fun show(composer: Composer, body: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }

    /**
     * True when the bit is clear, meaning the caller supplied that argument.
     */
    private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

    /**
     * Mask bits run from 0 (text, always used) through 1 iconRes, 2 icon, 3 textColor, 4 iconTint,
     * 5 subtext, 6 secondarySubtext, 7 locked and 8 onClick.
     */
    @JvmStatic
    fun settingRow(
        text: String,
        iconRes: Int?,
        icon: Function2<Composer, Int, Any?>?,
        textColor: Long,
        iconTint: Long,
        subtext: String?,
        secondarySubtext: String?,
        locked: Boolean,
        onClick: Function0<Unit>?,
        lambda: Composer,
        i: Int,
        i2: Int,
    ) {
        val res = if (given(i2, 1)) iconRes else null
        // The icon slot is adapted into a composable lambda that runs it with the current
        // composer. When it is left out or null, there is no icon slot.
        val iconContent: (@Composable () -> Unit)? =
            if (given(i2, 2) && icon != null) { { icon.invoke(currentComposer, 0) } } else null
        val sub = if (given(i2, 5)) subtext else null
        val second = if (given(i2, 6)) secondarySubtext else null
        // A left-out locked counts as false, whatever value arrived in the argument.
        val lock = given(i2, 7) && locked
        val click = if (given(i2, 8)) onClick else null
        val tint = if (given(i2, 4)) Color(iconTint.toULong()) else Color.Unspecified
        show(lambda) {
            // When textColor was supplied, its packed bits are passed on. Otherwise the call
            // leaves textColor out so settingRow's own default applies. For example, i2 = 8 takes
            // the else branch with all other arguments supplied.
            if (given(i2, 3)) {
                app.ui2.settingRow(text, res, iconContent, Color(textColor.toULong()), tint, sub, second, lock, click)
            } else {
                app.ui2.settingRow(text, res, iconContent, iconTint = tint, subtext = sub, secondarySubtext = second, locked = lock, onClick = click)
            }
        }
    }

    @JvmStatic
    fun SettingsItem(
        text: String,
        iconRes: Int?,
        icon: Function2<Composer, Int, Any?>?,
        textColor: Long,
        iconTint: Long,
        subtext: String?,
        secondarySubtext: String?,
        locked: Boolean,
        onClick: Function0<Unit>?,
        lambda: Composer,
        i: Int,
        i2: Int,
    ) = settingRow(text, iconRes, icon, textColor, iconTint, subtext, secondarySubtext, locked, onClick, lambda, i, i2)

    /**
     * Mask bits are 0 modifier, 1 title, 2 titleColor and 3 elevation. The elevation float is
     * forwarded as the block's spacing, and 16f is used when it is left out.
     */
    @JvmStatic
    fun sectionBlock(
        modifier: Modifier?,
        title: String?,
        titleColor: Long,
        elevation: Float,
        content: Function3<ColumnScope, Composer, Int, Any?>,
        lambda: Composer,
        i: Int,
        i2: Int,
    ) {
        // A supplied but null modifier also becomes Modifier.
        val m = if (given(i2, 0)) modifier ?: Modifier else Modifier
        val t = if (given(i2, 1)) title else null
        val spacing = if (given(i2, 3)) elevation else 16f
        show(lambda) {
            // As in settingRow, the branch omits titleColor when its bit is set, so the target's
            // own default colour is used.
            if (given(i2, 2)) {
                app.ui2.sectionBlock(m, t, Color(titleColor.toULong()), spacing) { content.invoke(this, currentComposer, 0) }
            } else {
                app.ui2.sectionBlock(m, t, spacing = spacing) { content.invoke(this, currentComposer, 0) }
            }
        }
    }

    @JvmStatic
    fun SectionBlock(
        modifier: Modifier?,
        title: String?,
        titleColor: Long,
        elevation: Float,
        content: Function3<ColumnScope, Composer, Int, Any?>,
        lambda: Composer,
        i: Int,
        i2: Int,
    ) = sectionBlock(modifier, title, titleColor, elevation, content, lambda, i, i2)

    @JvmStatic
    fun section(
        modifier: Modifier?,
        title: String?,
        titleColor: Long,
        elevation: Float,
        content: Function3<ColumnScope, Composer, Int, Any?>,
        lambda: Composer,
        i: Int,
        i2: Int,
    ) = sectionBlock(modifier, title, titleColor, elevation, content, lambda, i, i2)

    /**
     * Only bit 0 (modifier) is consulted. A null modifier becomes Modifier.
     */
    @JvmStatic
    fun divider(modifier: Modifier?, lambda: Composer, i: Int, i2: Int) {
        val m = if (given(i2, 0)) modifier ?: Modifier else Modifier
        show(lambda) { app.ui2.divider(m) }
    }

    /**
     * Bit 1 covers the modifier and bit 2 the colour. A left-out colour becomes Color.Unspecified.
     */
    @JvmStatic
    fun bodyText(text: String, modifier: Modifier?, color: Long, lambda: Composer, i: Int, i2: Int) {
        val m = if (given(i2, 1)) modifier ?: Modifier else Modifier
        show(lambda) { app.ui2.bodyText(text, m, if (given(i2, 2)) Color(color.toULong()) else Color.Unspecified) }
    }

    /**
     * Only the modifier's bit 1 is consulted. subtitle and checked are passed to SwitchRow exactly
     * as received, including null.
     */
    @JvmStatic
    fun switchRow(
        text: String,
        modifier: Modifier?,
        subtitle: String?,
        checked: Boolean?,
        onCheckedChange: Function1<*, *>,
        lambda: Composer,
        i: Int,
        i2: Int,
    ) {
        val m = if (given(i2, 1)) modifier ?: Modifier else Modifier
        // The cast is unchecked, so a callback that does not take a Boolean only fails when the
        // switch changes.
        @Suppress("UNCHECKED_CAST")
        val change = onCheckedChange as (Boolean) -> Any?
        show(lambda) { SwitchRow(text, m, subtitle, checked) { change(it) } }
    }

    /**
     * Renames title to text and subtitle to subtext. Every parameter this overload does not take
     * keeps settingRow's own default.
     */
    @Composable
    fun settingRow(
        title: String,
        icon: Int? = null,
        iconTint: Color = Color.Unspecified,
        subtitle: String? = null,
        onClick: (() -> Unit)? = null,
    ) {
        app.ui2.settingRow(text = title, iconRes = icon, iconTint = iconTint, subtext = subtitle, onClick = onClick)
    }

    /**
     * Unlike the mask form, titleColor has no default here and must always be passed.
     */
    @Composable
    fun sectionBlock(
        modifier: Modifier = Modifier,
        title: String? = null,
        titleColor: Color,
        spacing: Dp = 16.dp,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // The Dp is passed as its raw value, so the default 16.dp arrives as 16f, the same default
        // the mask form uses.
        app.ui2.sectionBlock(modifier, title, titleColor, spacing.value, content)
    }
}
