package app.settings

import androidx.compose.ui.Modifier
import app.components.SignInTextField
import app.auth.SessionDataStoreManager
import app.theme.ThemeSpec
import com.google.android.gms.internal.ads.pa3
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.settings.SignInErrorFocusEffect
import app.ui.rj_2

/**
 * Sign-in form with email and password fields, an error line, a sign-in button and a
 * forgotten-password link. Field text, error text and the signing-in flag live in remembered
 * state, so they survive recomposition.
 */
class SignInFormContent(
    val scope: mp.i0_2,
    emailState: l1.w1_2<*>,
    val sessionStore: SessionDataStoreManager,
    val signInCallback: () -> Unit,
    val forgotPasswordCallback: () -> Unit
) : dp.n_2 {
    val emailState: l1.r4_2<*> = emailState

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        val composer = o1 as l1.l_2
        val changed = o2 as Int
        if (composer.D(changed and 1, (changed and 17) != 16)) {
            val empty = l1.l_2.a_2.a
            // A remembered slot is filled only while it still holds the empty marker. Slots are
            // matched by position, so the order of these reads must stay the same on every pass.
            var rememberedEmail = composer.g()
            if (rememberedEmail === empty) {
                rememberedEmail = l1.g4_2.f("")
                composer.F(rememberedEmail)
            }
            val email = rememberedEmail as l1.w1_2<String>
            var rememberedPassword = composer.g()
            if (rememberedPassword === empty) {
                rememberedPassword = l1.g4_2.f("")
                composer.F(rememberedPassword)
            }
            val password = rememberedPassword as l1.w1_2<String>
            var rememberedError = composer.g()
            if (rememberedError === empty) {
                rememberedError = l1.g4_2.f("")
                composer.F(rememberedError)
            }
            val error = rememberedError as l1.w1_2<String>
            var rememberedSigningIn = composer.g()
            if (rememberedSigningIn === empty) {
                rememberedSigningIn = l1.g4_2.f(false)
                composer.F(rememberedSigningIn)
            }
            val signingIn = rememberedSigningIn as l1.w1_2<Boolean>
            val string = e3.f_2.c(composer, R.string.invalid_email_address)
            val passwordRequired = e3.f_2.c(composer, R.string.password_is_required)
            val focusManager = composer.p(z2.u1_2.p_3) as z2.m3_2
            var rememberedRequester = composer.g()
            if (rememberedRequester === empty) {
                rememberedRequester = androidx.compose.ui.focus.e_2()
                composer.F(rememberedRequester)
            }
            val requester = rememberedRequester as androidx.compose.ui.focus.e_2
            var rememberedRequester2 = composer.g()
            if (rememberedRequester2 === empty) {
                rememberedRequester2 = androidx.compose.ui.focus.e_2()
                composer.F(rememberedRequester2)
            }
            val requester2 = rememberedRequester2 as androidx.compose.ui.focus.e_2

            // The effect is built once with the email requester and the error state. The current
            // error text is passed with it on every pass.
            val errorValue = error.value
            var rememberedEffect = composer.g()
            if (rememberedEffect === empty) {
                rememberedEffect = SignInErrorFocusEffect(requester, error, null)
                composer.F(rememberedEffect)
            }
            l1.y0_2.e(errorValue, rememberedEffect as Function2<Any?, Any?, Any?>, composer)

            val companion = Modifier.a_2.b
            val modifier = androidx.compose.foundation.layout.f_2.f(
                androidx.compose.foundation.layout.g_2.d(companion, 1.0f), 20.0f)
            var rememberedSemantics = composer.g()
            if (rememberedSemantics === empty) {
                rememberedSemantics = SemanticsPropertiesLambda(0)
                composer.F(rememberedSemantics)
            }
            val testTagsAsResourceId = g3.t_2.b(modifier, false, rememberedSemantics as Function1<Any?, Unit>)

            val measurePolicy = e0.v_2.a(e0.e_2.c, z1.d_2.a_2.n, composer, 48)
            val hashCode = composer.z().hashCode()
            val localMap = composer.B()
            val modifier2 = androidx.compose.ui.c_2.c(testTagsAsResourceId, composer)
            val nodeConstructor = y2.g_2.a_2.b_4
            if (composer.v() == null) {
                pa3.b()
            }
            composer.s()
            if (composer.m()) {
                composer.w(nodeConstructor)
            } else {
                composer.C()
            }
            l1.v4_2.a(measurePolicy, y2.g_2.a_2.f, composer)
            l1.v4_2.a(localMap, y2.g_2.a_2.e_4, composer)
            val setCompositeKeyHash = y2.g_2.a_2.g
            if (composer.m() || composer.g() != hashCode) {
                v.o0_2.a(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            l1.v4_2.a(modifier2, y2.g_2.a_2.d_4, composer)

            // Header visibility starts true and is shared with the focus handlers of both fields.
            var rememberedHeaderVisible = composer.g()
            if (rememberedHeaderVisible === empty) {
                rememberedHeaderVisible = l1.g4_2.f(true)
                composer.F(rememberedHeaderVisible)
            }
            val headerVisible = rememberedHeaderVisible as l1.w1_2<Boolean>
            androidx.compose.animation.d_2.d(headerVisible.value, null, null, null, null,
                SignInWithEmailComposables.header, composer, 1572870, 30)

            val emailValue = email.value
            // The fields and the button are all disabled while signingIn is true.
            val emailEnabled = !signingIn.value
            // Any non-blank error marks a field as errored. Whitespace-only text counts as no
            // error.
            val emailHasError = !error.value.isBlank()
            val emailOptions = n0.h2_2(0, null, 6, 6, 115)
            val emailModifier = androidx.compose.ui.focus.f_2.a(
                androidx.compose.foundation.layout.f_2.j(companion, 0.0f, 0.0f, 0.0f, 6.0f, 7), requester)
            var rememberedEmailFocus = composer.g()
            if (rememberedEmailFocus === empty) {
                rememberedEmailFocus = EmailFocusChangedHandler(0, headerVisible)
                composer.F(rememberedEmailFocus)
            }
            val emailFieldModifier = androidx.compose.ui.platform.j_2.a(
                androidx.compose.ui.focus.a_2.a(emailModifier, rememberedEmailFocus as Function1<Any?, Unit>),
                "signInEmail")
            var rememberedEmailChange = composer.g()
            if (rememberedEmailChange === empty) {
                // Built once, because it captures only remembered state, which keeps its identity
                // across passes.
                rememberedEmailChange = EmailValueChange(email, error)
                composer.F(rememberedEmailChange)
            }
            SignInTextField(emailValue, rememberedEmailChange as Function1<Any?, Unit>, emailFieldModifier, emailEnabled,
                SignInWithEmailComposables.emailLabel, emailHasError, null, emailOptions, null, composer, 12607536, 320)

            val passwordValue = password.value
            val passwordHasError = !error.value.isBlank()
            val passwordEnabled = !signingIn.value
            val transformation = o3.b0_2(0)
            val passwordOptions = n0.h2_2(0, null, 7, 7, 115)
            // Recreate the action when any captured value not held in remembered state changes.
            // The remembered states keep their identity, so they are left out of this check.
            val keyboardActionChanged = composer.L(string) or composer.L(passwordRequired) or
                composer.l(this.scope) or composer.L(this.emailState) or composer.L(focusManager) or
                composer.l(this.sessionStore) or composer.L(this.signInCallback)
            var keyboardAction = composer.g()
            if (keyboardActionChanged || keyboardAction === empty) {
                // Takes the same arguments as the click action below. Keep both argument lists and
                // both change checks in step so the keyboard and the button sign in alike.
                keyboardAction = SignInKeyboardAction(string, passwordRequired, this.scope, email, error, password,
                    signingIn, focusManager, this.sessionStore, this.signInCallback, this.emailState)
                composer.F(keyboardAction)
            }
            val keyboardActions = n0.g2_2(keyboardAction as Function1<Any?, Unit>, null, null, 62)
            // 13 is the bottom padding shared by the password field and the error line.
            val f1 = 13f
            val passwordModifier = androidx.compose.ui.focus.f_2.a(
                androidx.compose.foundation.layout.f_2.j(companion, 0.0f, 0.0f, 0.0f, f1, 7), requester2)
            var rememberedPasswordFocus = composer.g()
            if (rememberedPasswordFocus === empty) {
                rememberedPasswordFocus = PasswordFocusChange(headerVisible)
                composer.F(rememberedPasswordFocus)
            }
            val passwordFieldModifier = androidx.compose.ui.platform.j_2.a(
                androidx.compose.ui.focus.a_2.a(passwordModifier, rememberedPasswordFocus as Function1<Any?, Unit>),
                "signInPassword")
            var rememberedPasswordChange = composer.g()
            if (rememberedPasswordChange === empty) {
                rememberedPasswordChange = PasswordValueChange(password, error, 0)
                composer.F(rememberedPasswordChange)
            }
            SignInTextField(passwordValue, rememberedPasswordChange as Function1<Any?, Unit>, passwordFieldModifier,
                passwordEnabled, SignInWithEmailComposables.passwordLabel, passwordHasError, transformation,
                passwordOptions, keyboardActions, composer, 12607536, 0)

            // The error line shows under the same non-blank condition as the error flags on the
            // fields.
            if (!error.value.isBlank()) {
                composer.M(-1349532045)
                val errorText = error.value
                val errorColor = (composer.p(h1.v2_2.a) as h1.u2_2).w
                rj_2.d(errorText, androidx.compose.foundation.layout.f_2.j(companion, 0.0f, 0.0f, 0.0f, f1, 7),
                    errorColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262136)
            } else {
                composer.M(-1357005246)
            }
            composer.E()

            val buttonEnabled = !signingIn.value
            val buttonModifier = androidx.compose.foundation.layout.f_2.j(companion, 0.0f, 0.0f, 0.0f, 16.0f, 7)
            // Same change check as the keyboard action above.
            val clickActionChanged = composer.L(string) or composer.L(passwordRequired) or
                composer.l(this.scope) or composer.L(this.emailState) or composer.L(focusManager) or
                composer.l(this.sessionStore) or composer.L(this.signInCallback)
            var clickAction = composer.g()
            if (clickActionChanged || clickAction === empty) {
                clickAction = SignInClickAction(string, passwordRequired, this.scope, email, error, password,
                    signingIn, focusManager, this.sessionStore, this.signInCallback, this.emailState)
                composer.F(clickAction)
            }
            h1.j1_2.a(clickAction as Function0<Unit>, buttonModifier, buttonEnabled, null, null, null, null, null,
                SignInWithEmailComposables.signInButtonLabel, composer, 805306416, 504)

            val forgottenPassword = e3.f_2.c(composer, R.string.forgotten_password)
            val linkColor = ThemeSpec.Colors(composer).accent
            val callback = this.forgotPasswordCallback
            val callbackChanged = composer.L(callback)
            var rememberedClick = composer.g()
            // Rebuilt only when forgotPasswordCallback changes, so the link always calls the
            // latest callback.
            if (callbackChanged || rememberedClick === empty) {
                rememberedClick = CallbackInvoker(0, callback)
                composer.F(rememberedClick)
            }
            rj_2.d(forgottenPassword,
                androidx.compose.foundation.c_2.d(15, companion, null, rememberedClick as Function0<Unit>, false),
                linkColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262136)
            composer.K()
        } else {
            composer.y()
        }
        return Unit
    }
}
