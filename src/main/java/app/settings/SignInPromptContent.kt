package app.settings

import androidx.compose.ui.Modifier
import app.account.SignInViewModel
import app.auth.SessionDataStoreManager
import app.components.BusyDialogKt
import app.components.SaveBooleanSettingKt
import app.theme.ThemeColors
import app.theme.TypeStyles
import com.google.android.gms.internal.ads.pa3
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import kotlinx.coroutines.CoroutineScope

/**
 * Sign-in prompt for premium: badge, title, description, the ad setting toggle, two full-width
 * 52-high buttons, and a busy dialog. Both buttons are disabled and the dialog is shown while
 * isBusy holds true.
 */
class SignInPromptContent(
    val navigator: SessionDataStoreManager,
    val scope: CoroutineScope,
    val enabled: Boolean,
    val viewModel: SignInViewModel,
    val onSignInClick: () -> Unit,
    authState: l1.w1_2,
    val isBusy: l1.w1_2,
) : (e0.g2_2, l1.l_2, Int) -> Unit {
    /**
     * Stored as the read-only l1.r4_2 type; only its value is read, to set the toggle's checked
     * state.
     */
    val authState: l1.r4_2 = authState

    override fun invoke(it: e0.g2_2, composer: l1.l_2, changed: Int) {
        // (changed and 0x11) != 16 is false only when bit 4 is set and bit 0 is clear, e.g.
        // changed = 16. In that case the else branch calls composer.y() and nothing below runs.
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            val modifier = androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f)
            // 20 pads the whole column on every side, and is also the start and end padding of the
            // description.
            val outerPadding = 20f
            val paddedModifier = androidx.compose.foundation.layout.f_2.f(modifier, outerPadding)

            // Column layout node: measure policy, composition locals and modifier are written into the node
            val measurePolicy = e0.v_2.a(e0.e_2.c, z1.d_2.a_2.n, composer, 48)
            val keyHash = composer.z().hashCode()
            val localMap = composer.B()
            val materializedModifier = androidx.compose.ui.c_2.c(paddedModifier, composer)
            val nodeFactory = y2.g_2.a_2.b_4
            // If composer.v() is null, a NullPointerException is thrown before any node is
            // started.
            if (composer.v() == null) {
                pa3.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.w(nodeFactory)
            } else {
                composer.C()
            }
            l1.v4_2.a(measurePolicy, y2.g_2.a_2.f, composer)
            l1.v4_2.a(localMap, y2.g_2.a_2.e_4, composer)
            val setKeyHash = y2.g_2.a_2.g
            // The key hash is written only when composer.m() is true or the stored value differs,
            // so an unchanged hash is not written again.
            if (composer.m() || composer.g() != keyHash) {
                v.o0_2.a(keyHash, composer, keyHash, setKeyHash)
            }
            l1.v4_2.a(materializedModifier, y2.g_2.a_2.d_4, composer)

            val badge = e3.g_2.b(R.drawable.premium_badge, composer, 6)
            val badgeTint = ThemeColors.current(composer).accent
            h1.b9_2.b(
                badge,
                null,
                androidx.compose.foundation.layout.f_2.j(Modifier, 0f, 30f, 0f, 0f, 13),
                badgeTint,
                composer,
                432,
                0,
            )

            val title = e3.f_2.c(composer, R.string.sign_into_premium)
            val typographyLocal = h1.kn_2.a
            val titleStyle = TypeStyles.withLighterWeight((composer.p(typographyLocal) as h1.in_2).f)
            val titleColor = ThemeColors.current(composer).textPrimary
            val spacing = 16f
            h1.rj_2.d(
                title,
                androidx.compose.foundation.layout.f_2.j(Modifier, 0f, spacing, 0f, 4f, 5),
                titleColor,
                0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle,
                composer,
                48,
                0,
                131064,
            )

            val description = e3.f_2.c(composer, R.string.sign_into_premium_description)
            val descriptionStyle = (composer.p(typographyLocal) as h1.in_2).j
            val descriptionColor = ThemeColors.current(composer).textPrimary
            h1.rj_2.d(
                description,
                androidx.compose.foundation.layout.f_2.j(Modifier, outerPadding, 0f, outerPadding, 50f, 2),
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

            // The toggle shows checked exactly when the current AuthState says ads should be
            // shown. A value of any other type fails the cast.
            val isChecked = (authState.value as AuthState).shouldShowAds()
            val toggleModifier = androidx.compose.foundation.layout.f_2.j(Modifier, 0f, 0f, 0f, spacing, 7)
            var signOutClick = composer.g()
            val busyState = isBusy
            val empty = l1.l_2.a_2.a
            // A callback is built only when the value read back is the empty marker; otherwise the
            // stored instance is reused.
            if (signOutClick === empty) {
                signOutClick = SignOutClickCallback(0, busyState)
                composer.F(signOutClick)
            }
            val onSignOutClick = signOutClick as () -> Unit
            var dismiss = composer.g()
            if (dismiss === empty) {
                dismiss = ToggleDismissCallback(0, busyState)
                composer.F(dismiss)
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

            // `as Boolean` throws if isBusy holds null or a non-Boolean, so isBusy must always
            // hold a Boolean.
            val signInEnabled = !(busyState.value as Boolean)
            val fullWidthModifier = androidx.compose.foundation.layout.g_2.d(
                androidx.compose.foundation.layout.f_2.j(Modifier, 0f, 0f, 0f, spacing, 7),
                1.0f,
            )
            val buttonHeight = 52f
            // Primary button: full width, 16 bottom padding, 52 high, corner radius 16, with a
            // 1-wide outline border.
            val signInModifier = androidx.compose.foundation.layout.g_2.e(fullWidthModifier, buttonHeight)
            val shape = m0.i_2.b(spacing)
            val containerColor = g2.c0_2.i
            val buttonColors = h1.z0_2.b(containerColor, ThemeColors.current(composer).textPrimary, 0L, 0L, composer, 12)
            val borderWidth = 1f
            val border = y.d0_2.a(borderWidth, ThemeColors.current(composer).outline)
            val model = viewModel
            val modelChanged = composer.l(model)
            var signInClick = composer.g()
            // Also rebuilt when composer.l(model) returns true, so the click never keeps an
            // earlier viewModel.
            if (modelChanged || signInClick === empty) {
                signInClick = SignInClickCallback(model)
                composer.F(signInClick)
            }
            val primaryContent = t1.g_2.c(422515866, true, PrimaryButtonContent(enabled), composer)
            val busy: l1.r4_2 = busyState
            h1.j1_2.a(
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

            val secondEnabled = !(busy.value as Boolean)
            // Same look as the primary button but without the 16 bottom padding; it calls
            // onSignInClick instead of the viewModel callback.
            val secondModifier = androidx.compose.foundation.layout.g_2.e(
                androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f),
                buttonHeight,
            )
            val secondShape = m0.i_2.b(spacing)
            val secondColors = h1.z0_2.b(containerColor, ThemeColors.current(composer).textPrimary, 0L, 0L, composer, 12)
            val secondBorder = y.d0_2.a(borderWidth, ThemeColors.current(composer).outline)
            val secondaryContent = t1.g_2.c(369717443, true, SecondaryButtonContent(enabled), composer)
            h1.j1_2.a(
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

            // The two arms pass different keys to composer.M, and composer.E follows either arm,
            // so every path calls M exactly once.
            if (busy.value as Boolean) {
                composer.M(-1828172124)
                var dialogDismiss = composer.g()
                if (dialogDismiss === empty) {
                    dialogDismiss = BusyDialogDismissCallback(0, busy)
                    composer.F(dialogDismiss)
                }
                BusyDialogKt.BusyDialog(dialogDismiss as () -> Unit, composer, 6, 0)
            } else {
                composer.M(-1836446024)
            }
            composer.E()
            composer.K()
        } else {
            composer.y()
        }
    }
}
