/*
 * Supplies the slot content for the reset-password screen. The header branch runs in an
 * animated-visibility scope and emits a full-width column node by hand, padded 90 dp above and 72
 * dp below, with its children centred horizontally. The column holds a centred title in the
 * theme's title style and a centred description in the body style. Both texts use the extended
 * scheme's primary text colour. Unlike the row branch, the header branch has no skip check, so it
 * recomposes its children every time it is invoked. The row branch shows only the continue label
 * and skips when unchanged.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.animation.AnimatedVisibilityScope
import app.settings.ComposeNodes
import com.dorvenia.planefinder.R
import app.settings.ScopedContent
import androidx.compose.foundation.layout.Arrangement
import app.settings.ComposeText
import material.TypographyLocals
import res.StringResources
import androidx.compose.ui.text.style.TextAlign
import app.theme.ExtendedColorSchemeAccess

/**
 * Chosen by kind: 0 draws the reset-password header column, and any other value draws the submit
 * button label inside a row.
 */
class ResetPasswordContent(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // The scope is only cast, never used; an argument of another type throws
                // ClassCastException here.
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                // The change flags are cast but ignored, which is why this branch never skips.
                p3 as Int
                val modifier = Modifier.fillMaxWidth(1.0f).padding(top = 90.dp, bottom = 72.dp)
                // Top arrangement stacks the title above the description, and horizontal centring
                // keeps both aligned with the screen centre.
                val measurePolicy = ComposeNodes.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
                val compositeKeyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = ComposeNodes.Constructor
                // A layout node can only be emitted while an applier is present
                if (composer.applier == null) {
                    ComposeNodes.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // On first composition a new column node is created; on later passes the node at
                // this slot is reused and only its properties are updated below.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeNodes>(composer).set(measurePolicy, ComposeNodes.SetMeasurePolicy)
                Updater<ComposeNodes>(composer).set(localMap, ComposeNodes.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeNodes.SetCompositeKeyHash
                // The key hash is pushed only when the node is new or the remembered hash differs,
                // avoiding an update on each pass.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposeNodes.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeNodes>(composer).set(materialized, ComposeNodes.SetModifier)
                val title = StringResources.stringResource(composer, R.string.reset_your_password)
                val typographyLocal = TypographyLocals.LocalTypography
                val titleStyle = composer.consume(typographyLocal).titleStyle
                // The title uses centre alignment, so a title that wraps stays centred in the
                // full-width column.
                ComposeText.Text(title, null, ExtendedColorSchemeAccess.current(composer).textPrimary, 0L, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 130042)
                val description = StringResources.stringResource(composer, R.string.reset_password_description)
                val bodyStyle = composer.consume(typographyLocal).bodyStyle
                val textColor = ExtendedColorSchemeAccess.current(composer).textPrimary
                // Side padding of 20 dp narrows the description relative to the title, and the 9
                // dp top padding sets the gap below the title.
                ComposeText.Text(description, Modifier.padding(start = 20.dp, top = 9.dp, end = 20.dp), textColor, 0L, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 130040)
                // Closes the column opened by startReusableNode, so both texts above become its
                // children.
                composer.endNode()
            }
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // When the masked flags equal 16 the composer may skip, keeping the previously
                // shown label.
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) ComposeText.Text(StringResources.stringResource(composer, R.string.button_continue), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                else composer.skipToGroupEnd()
            }
        }
        return Unit
    }
}
