package app.settings

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.google.android.gms.internal.ads.pa3
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel
import dp.n_2
import app.ui.rj_2
import l1.l_2

/**
 * Email entry content. The email text, the error message and the submitting flag each live in
 * their own slot, and each is built only once.
 */
class EmailEntryContent(
    private val focusRequester: FocusRequester,
    private val coroutineScope: mp.i0_2,
    private val viewModel: z2.m3_2,
    private val actions: MainActivityViewModel,
    private val context: Context,
    private val onSubmit: app.sheet.SubmitCallback,
) : n_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as l_2
        val changed = changedArg as Int
        // The second argument is false only when the masked bits equal 0x10 exactly. For example,
        // changed 16 gives false, while 17 or 0 gives true. When the check fails, none of the
        // content below runs and y is called instead.
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            val empty = l_2.a_2.a
            // Each holder is built only while its slot still holds the empty marker. Otherwise the
            // stored holder is kept, so the text, error and flag carry their values into later
            // passes. Email and error start as "" and the flag starts as false.
            var emailSlot = composer.g()
            if (emailSlot === empty) {
                emailSlot = l1.g4_2.f("")
                composer.F(emailSlot)
            }
            val email = emailSlot as l1.w1_2<String>
            var errorSlot = composer.g()
            if (errorSlot === empty) {
                errorSlot = l1.g4_2.f("")
                composer.F(errorSlot)
            }
            val errorMessage = errorSlot as l1.w1_2<String>
            var submittingSlot = composer.g()
            if (submittingSlot === empty) {
                submittingSlot = l1.g4_2.f(false)
                composer.F(submittingSlot)
            }
            val isSubmitting = submittingSlot as l1.w1_2<Boolean>
            val invalidEmailString = e3.f_2.c(composer, R.string.invalid_email_address)
            val currentError = errorMessage.value
            var effectSlot = composer.g()
            if (effectSlot === empty) {
                // This is built once and never rebuilt. It keeps the first focusRequester it saw,
                // even if a later pass supplies a different one.
                effectSlot = FocusOnErrorEffect(focusRequester, errorMessage, null)
                composer.F(effectSlot)
            }
            // Re-runs whenever the error message changes
            l1.y0_2.e(currentError, effectSlot as Function2<Any?, Any?, Any?>, composer)
            var headerSlot = composer.g()
            if (headerSlot === empty) {
                // The header starts visible. The focus handler further down is the only code here
                // that receives this holder.
                headerSlot = l1.g4_2.f(true)
                composer.F(headerSlot)
            }
            val showHeader = headerSlot as l1.w1_2<Boolean>
            val modifier = androidx.compose.foundation.layout.f_2.f(Modifier, 20f)
            val measurePolicy = e0.v_2.a(e0.e_2.c, z1.d_2.a_2.n, composer, 48)
            val compositeKeyHash = composer.z().hashCode()
            val localMap = composer.B()
            val materializedModifier = androidx.compose.ui.c_2.c(modifier, composer)
            val nodeConstructor = y2.g_2.a_2.b_4
            // Building the layout node needs v() to be non-null. If it is null, pa3.b runs and a
            // NullPointerException ends this pass.
            if (composer.v() == null) {
                pa3.b()
                throw NullPointerException()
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
            // The key hash is written only when m() is true or the stored value differs, so an
            // unchanged hash is not written again.
            if (composer.m() || composer.g() != compositeKeyHash) {
                v.o0_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            l1.v4_2.a(materializedModifier, y2.g_2.a_2.d_4, composer)
            androidx.compose.animation.d_2.d(showHeader.value, null, null, null, null, EmailEntrySingletons.header, composer, 1572870, 30)
            val emailValue = email.value
            // The field and the submit button both follow isSubmitting, so neither accepts input
            // while the flag is true.
            val fieldEnabled = !isSubmitting.value
            // isBlank makes a whitespace-only message count as no error. This applies both to the
            // field's error state and to the error text below.
            val hasError = !errorMessage.value.isBlank()
            val keyboardOptions = n0.h2_2(0, null, 6, 7, 115)
            // The submit action captures nine values. It is rebuilt whenever any of the six
            // non-holder inputs changes, so it never runs with an old view model, context or
            // callback. The holders need no check because their identity is fixed after the first
            // pass.
            val keyboardChanged = composer.L(invalidEmailString) or composer.l(coroutineScope) or
                composer.L(viewModel) or composer.l(actions) or composer.l(context) or composer.L(onSubmit)
            var keyboardAction = composer.g()
            if (keyboardChanged || keyboardAction === empty) {
                keyboardAction = SubmitEmailKeyboardAction(
                    invalidEmailString, coroutineScope, email, errorMessage, isSubmitting,
                    viewModel, actions, context, onSubmit
                )
                composer.F(keyboardAction)
            }
            val keyboardActions = n0.g2_2(keyboardAction as Function1<Any?, Unit>, null, null, 62)
            val focusModifier = androidx.compose.ui.focus.f_2.a(Modifier, focusRequester)
            var focusChanged = composer.g()
            if (focusChanged === empty) {
                // This is built once, since it captures only showHeader, which drives the animated
                // header above the field.
                focusChanged = HeaderVisibilityOnFocus(showHeader)
                composer.F(focusChanged)
            }
            val fieldModifier = androidx.compose.ui.focus.a_2.a(focusModifier, focusChanged as Function1<Any?, Unit>)
            var valueChange = composer.g()
            if (valueChange === empty) {
                // This is built once for the same reason, since it captures only the email and
                // error holders.
                valueChange = EmailValueChange(email, errorMessage)
                composer.F(valueChange)
            }
            app.ui2.AppTextFieldKt.AppTextField(
                emailValue, valueChange as Function1<Any?, Unit>, fieldModifier, fieldEnabled,
                EmailEntrySingletons.label, hasError, null, keyboardOptions, keyboardActions, composer, 12607536, 64
            )
            if (!errorMessage.value.isBlank()) {
                // The two branches open groups with different keys, and the single E after the if
                // closes whichever one ran.
                composer.M(574753792)
                val errorText = errorMessage.value
                val errorColor = (composer.p(h1.v2_2.a) as h1.u2_2).w
                rj_2.d(
                    errorText, androidx.compose.foundation.layout.f_2.j(Modifier, 0f, 16f, 0f, 0f, 13), errorColor, 0L, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262136
                )
            } else {
                composer.M(569183340)
            }
            composer.E()
            val buttonEnabled = !isSubmitting.value
            val buttonModifier = androidx.compose.foundation.layout.f_2.j(Modifier, 0f, 16f, 0f, 0f, 13)
            // These are the same inputs and the same rebuild rule as the keyboard action. Keep the
            // two lists matching so the keyboard action and the button submit with identical
            // values.
            val clickChanged = composer.L(invalidEmailString) or composer.l(coroutineScope) or
                composer.L(viewModel) or composer.l(actions) or composer.l(context) or composer.L(onSubmit)
            var clickAction = composer.g()
            if (clickChanged || clickAction === empty) {
                clickAction = SubmitEmailClick(
                    invalidEmailString, coroutineScope, email, errorMessage, isSubmitting,
                    viewModel, actions, context, onSubmit
                )
                composer.F(clickAction)
            }
            h1.j1_2.a(
                clickAction as Function0<Unit>, buttonModifier, buttonEnabled, null, null, null, null, null,
                EmailEntrySingletons.buttonContent, composer, 805306416, 504
            )
            composer.K()
        } else {
            composer.y()
        }
        return Unit
    }
}
