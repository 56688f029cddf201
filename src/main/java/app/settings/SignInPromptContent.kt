/*
 * Draws the sign-in-to-premium screen body as one full-width, padded, horizontally centered
 * column: the premium_badge drawable, a title, a description, a boolean setting toggle, two
 * full-width buttons and, while the busy flag is true, a busy dialog. The busy MutableState is the
 * state the parts share: it is passed to the toggle and dialog callbacks, disables both buttons
 * while true and gates the dialog. The first button's callback holds the view model, the second
 * runs the onSignInClick passed in. Remembered values are read back by position, so the order of
 * remember steps must stay the same on every composition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import app.account.SignInViewModel
import app.auth.SessionDataStoreManager
import app.components.BusyDialogKt
import app.components.SaveBooleanSettingKt
import app.theme.ThemeColors
import app.theme.TypeStyles
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import res.StringResources

/**
 * authState arrives mutable but is kept only as a read-only State, because the body only reads it
 * for the toggle's checked value.
 */
class SignInPromptContent(
    val navigator: SessionDataStoreManager,
    val scope: CoroutineScope,
    val enabled: Boolean,
    val viewModel: SignInViewModel,
    val onSignInClick: () -> Unit,
    authState: MutableState<Any?>,
    val isBusy: MutableState<Any?>,
) : (PaddingValues, Composer, Int) -> Unit {
    val authState: State<Any?> = authState

    override fun invoke(it: PaddingValues, composer: Composer, changed: Int) {
        // When shouldExecute is false, the composer skips to this group's end and the column from
        // the last composition is kept unchanged.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val modifier = Modifiers.fillMaxWidth(Modifier, 1.0f)
            // The 20 value pads the column and both sides of the description.
            val outerPadding = 20f
            val paddedModifier = Modifiers.padding(modifier, outerPadding)

            // Column layout node: measure policy, composition locals and modifier are written into the node
            val measurePolicy = ComposeNodes.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            // Captured before the node is opened, because the node setters below need these
            // values.
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposeNodes.materializeModifier(paddedModifier, composer)
            val nodeFactory = ComposeNodes.nodeConstructor()
            // With no applier nothing can be emitted, so invalidApplier is called and a
            // NullPointerException ends composition here.
            if (composer.applier == null) {
                ComposeNodes.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is built from the factory only while inserting; on recomposition the
            // existing node is reused instead.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeNodes.set(measurePolicy, ComposeNodes.setMeasurePolicy(), composer)
            ComposeNodes.set(localMap, ComposeNodes.setResolvedCompositionLocals(), composer)
            val setKeyHash = ComposeNodes.setCompositeKeyHash()
            // The key hash is written only for a new node or when the stored hash differs, so
            // unchanged recompositions skip the update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeNodes.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposeNodes.set(materializedModifier, ComposeNodes.setModifier(), composer)

            val badge = e3.g_2.b(R.drawable.premium_badge, composer, 6)
            val badgeTint = ThemeColors.current(composer).accent
            h1.b9_2.b(
                badge,
                null,
                Modifiers.padding(Modifier, 0f, 30f, 0f, 0f, 13),
                badgeTint,
                composer,
                432,
                0,
            )

            // spacing (16) is reused in the title's padding, the toggle's and first button's
            // padding and both buttons' shape.
            val title = StringResources.stringResource(composer, R.string.sign_into_premium)
            val typography = ComposeText.typography(composer)
            val titleStyle = TypeStyles.withLighterWeight(typography.headlineSmall)
            val titleColor = ThemeColors.current(composer).textPrimary
            val spacing = 16f
            ComposeText.Text(
                title,
                Modifiers.padding(Modifier, 0f, spacing, 0f, 4f, 5),
                titleColor,
                0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle,
                composer,
                48,
                0,
                131064,
            )

            val description = StringResources.stringResource(composer, R.string.sign_into_premium_description)
            val descriptionStyle = typography.bodyLarge
            val descriptionColor = ThemeColors.current(composer).textPrimary
            ComposeText.Text(
                description,
                Modifiers.padding(Modifier, outerPadding, 0f, outerPadding, 50f, 2),
                descriptionColor,
                0L, null, 0L, null,
                u3.h_2(3),
                0L, 0, false, 0, 0, null,
                descriptionStyle,
                composer,
                0,
                0,
                130040,
            )

            // The checked state comes from shouldShowAds() on the current auth value; if that
            // value is not an AuthState, the cast throws.
            val isChecked = (authState.value as AuthState).shouldShowAds()
            val toggleModifier = Modifiers.padding(Modifier, 0f, 0f, 0f, spacing, 7)
            // Both toggle callbacks are built once on first composition around the same busy state
            // and are returned from the remembered slots afterwards.
            var signOutClick = composer.rememberedValue()
            val busyState = isBusy
            val empty = Composer.Empty
            if (signOutClick === empty) {
                signOutClick = SignOutClickCallback(0, busyState)
                composer.updateRememberedValue(signOutClick)
            }
            val onSignOutClick = signOutClick as () -> Unit
            var dismiss = composer.rememberedValue()
            if (dismiss === empty) {
                dismiss = ToggleDismissCallback(0, busyState)
                composer.updateRememberedValue(dismiss)
            }
            val onDismiss = dismiss as () -> Unit
            SaveBooleanSettingKt.SaveBooleanSetting(
                toggleModifier,
                isChecked,
                navigator,
                scope,
                enabled,
                onSignOutClick,
                onDismiss,
                composer,
                1769478,
                0,
            )

            // Re-read on each composition, so both buttons become disabled as soon as busy turns
            // true.
            val signInEnabled = !(busyState.value as Boolean)
            val fullWidthModifier = Modifiers.fillMaxWidth(
                Modifiers.padding(Modifier, 0f, 0f, 0f, spacing, 7),
                1.0f,
            )
            // 52 is passed to fillMaxSize for both buttons, alongside their full-width modifiers.
            val buttonHeight = 52f
            val signInModifier = Modifiers.fillMaxSize(fullWidthModifier, buttonHeight)
            val shape = m0.i_2.b(spacing)
            val containerColor = g2.c0_2.i
            val buttonColors = h1.z0_2.b(containerColor, ThemeColors.current(composer).textPrimary, 0L, 0L, composer, 12)
            val borderWidth = 1f
            val border = y.d0_2.a(borderWidth, ThemeColors.current(composer).outline)
            val model = viewModel
            // The sign-in callback is rebuilt whenever the view model instance changes, so clicks
            // never reach a model captured earlier.
            val modelChanged = composer.changedInstance(model)
            var signInClick = composer.rememberedValue()
            if (modelChanged || signInClick === empty) {
                signInClick = SignInClickCallback(model)
                composer.updateRememberedValue(signInClick)
            }
            // Both button contents are keyed lambdas that receive only the enabled flag.
            val primaryContent = ComposeNodes.create(422515866, true, PrimaryButtonContent(enabled), composer)
            val busy: State<Any?> = busyState
            ComposeCalls.Button(
                signInClick as () -> Unit,
                signInModifier,
                signInEnabled,
                shape,
                buttonColors,
                null,
                border,
                null,
                primaryContent,
                composer,
                805306416,
                416,
            )

            // The second button matches the first except for its click handler, its content and a
            // modifier without the extra padding.
            val secondEnabled = !(busy.value as Boolean)
            val secondModifier = Modifiers.fillMaxSize(
                Modifiers.fillMaxWidth(Modifier, 1.0f),
                buttonHeight,
            )
            val secondShape = m0.i_2.b(spacing)
            val secondColors = h1.z0_2.b(containerColor, ThemeColors.current(composer).textPrimary, 0L, 0L, composer, 12)
            val secondBorder = y.d0_2.a(borderWidth, ThemeColors.current(composer).outline)
            val secondaryContent = ComposeNodes.create(369717443, true, SecondaryButtonContent(enabled), composer)
            ComposeCalls.Button(
                onSignInClick,
                secondModifier,
                secondEnabled,
                secondShape,
                secondColors,
                null,
                secondBorder,
                null,
                secondaryContent,
                composer,
                805306416,
                416,
            )

            // Each branch opens a replace group with its own key, so switching busy replaces the
            // dialog's slots instead of reusing them; the dismiss callback is remembered once
            // around busy.
            if (busy.value as Boolean) {
                composer.startReplaceGroup(-1828172124)
                var dialogDismiss = composer.rememberedValue()
                if (dialogDismiss === empty) {
                    dialogDismiss = BusyDialogDismissCallback(0, busy)
                    composer.updateRememberedValue(dialogDismiss)
                }
                BusyDialogKt.BusyDialog(dialogDismiss as () -> Unit, composer, 6, 0)
            } else {
                composer.startReplaceGroup(-1836446024)
            }
            composer.endReplaceGroup()
            // Closes the column node opened above; every element emitted in between belongs to it.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
