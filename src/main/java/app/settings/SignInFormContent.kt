/*
 * Builds an email sign-in form as a composable lambda. Remembered state holds the email, password,
 * error text and a signing-in flag. From these it emits one column with an animated header, email
 * and password fields, an error line shown only for non-blank error text, a sign-in button and a
 * clickable forgotten-password text. The signing-in flag disables both fields and the button, and
 * the error text flags both fields. Keyboard Done and the button click get separate action objects
 * built from the same inputs and rebuilt when any of those inputs change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings

import androidx.compose.ui.Modifier
import app.components.SignInTextField
import app.auth.SessionDataStoreManager
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.R
import app.settings.FocusOnErrorEffect
import app.settings.ComposeText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import kotlinx.coroutines.CoroutineScope
import res.StringResources
import app.settings.SignInWithEmailKeyboardActions as SignInKeyboardAction

/**
 * scope, emailState, sessionStore and signInCallback are only passed on to the remembered action
 * objects, and forgotPasswordCallback only to the link's click handler.
 */
class SignInFormContent(
    val scope: CoroutineScope,
    emailState: State<*>,
    val sessionStore: SessionDataStoreManager,
    val signInCallback: () -> Unit,
    val forgotPasswordCallback: () -> Unit
) : Function3<Any?, Any?, Any?, Any?> {
    val emailState: State<*> = emailState

    /**
     * The first argument is ignored; o1 must be the Composer and o2 the changed mask. Masked with
     * 17, only 16 lets the composer skip: changed = 16 may skip, while 0 or 17 run the body.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        val composer = o1 as Composer
        val changed = o2 as Int
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            // Each rememberedValue call reads the next slot in order, and Composer.Empty marks a
            // slot being filled for the first time. These reads must keep the same order on every
            // run, or a slot would be cast to the wrong type.
            val empty = Composer.Empty
            var rememberedEmail = composer.rememberedValue()
            if (rememberedEmail === empty) {
                rememberedEmail = mutableStateOf("")
                composer.updateRememberedValue(rememberedEmail)
            }
            val email = rememberedEmail as MutableState<String>
            var rememberedPassword = composer.rememberedValue()
            if (rememberedPassword === empty) {
                rememberedPassword = mutableStateOf("")
                composer.updateRememberedValue(rememberedPassword)
            }
            val password = rememberedPassword as MutableState<String>
            var rememberedError = composer.rememberedValue()
            if (rememberedError === empty) {
                // The error is a string, not a flag: blank text means no error, so "" and "  "
                // both count as clean, while any visible text marks both fields and shows the
                // error line.
                rememberedError = mutableStateOf("")
                composer.updateRememberedValue(rememberedError)
            }
            val error = rememberedError as MutableState<String>
            var rememberedSigningIn = composer.rememberedValue()
            if (rememberedSigningIn === empty) {
                rememberedSigningIn = mutableStateOf(false)
                composer.updateRememberedValue(rememberedSigningIn)
            }
            val signingIn = rememberedSigningIn as MutableState<Boolean>
            // Both validation messages are resolved here and handed to the two action objects
            // below.
            val string = StringResources.stringResource(composer, R.string.invalid_email_address)
            val passwordRequired = StringResources.stringResource(composer, R.string.password_is_required)
            // Despite its name, this holds the software keyboard controller from the composition
            // local, which may be null.
            val focusManager = composer.consume(androidx.compose.ui.platform.LocalSoftwareKeyboardController)
            // Two focus requesters are remembered: the first is attached to the email field and
            // the second to the password field.
            var rememberedRequester = composer.rememberedValue()
            if (rememberedRequester === empty) {
                rememberedRequester = androidx.compose.ui.focus.FocusRequester()
                composer.updateRememberedValue(rememberedRequester)
            }
            val requester = rememberedRequester as androidx.compose.ui.focus.FocusRequester
            var rememberedRequester2 = composer.rememberedValue()
            if (rememberedRequester2 === empty) {
                rememberedRequester2 = androidx.compose.ui.focus.FocusRequester()
                composer.updateRememberedValue(rememberedRequester2)
            }
            val requester2 = rememberedRequester2 as androidx.compose.ui.focus.FocusRequester

            val errorValue = error.value
            // The effect object is created once with the email field's requester and the error
            // state, while launchedEffect receives the current errorValue as its key on every run.
            var rememberedEffect = composer.rememberedValue()
            if (rememberedEffect === empty) {
                rememberedEffect = FocusOnErrorEffect(requester, error, null)
                composer.updateRememberedValue(rememberedEffect)
            }
            ComposeNodes.launchedEffect(errorValue, rememberedEffect as Function2<Any?, Any?, Any?>, composer)

            val companion = Modifier
            val modifier = Modifiers.padding(
                Modifiers.fillMaxWidth(companion, 1.0f), 20.0f)
            var rememberedSemantics = composer.rememberedValue()
            if (rememberedSemantics === empty) {
                // The semantics block is created once and reused, so the modifier chain keeps the
                // same lambda instance across runs.
                rememberedSemantics = SemanticsPropertiesLambda(0)
                composer.updateRememberedValue(rememberedSemantics)
            }
            val testTagsAsResourceId = Modifiers.semantics(modifier, false, rememberedSemantics as androidx.compose.ui.semantics.SemanticsPropertyReceiver.() -> Unit)

            val measurePolicy = ComposeNodes.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val modifier2 = ComposeNodes.materializeModifier(testTagsAsResourceId, composer)
            val nodeConstructor = ComposeNodes.nodeConstructor()
            if (composer.applier == null) {
                ComposeNodes.invalidApplier()
            }
            // The column node opens here and stays open until endNode at the end; every field, the
            // button and the texts below become its children.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            ComposeNodes.set(measurePolicy, ComposeNodes.setMeasurePolicy(), composer)
            ComposeNodes.set(localMap, ComposeNodes.setResolvedCompositionLocals(), composer)
            val setCompositeKeyHash = ComposeNodes.setCompositeKeyHash()
            // The key hash is rewritten only for a new node or when the stored value differs from
            // the current hash.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                ComposeNodes.setCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            ComposeNodes.set(modifier2, ComposeNodes.setModifier(), composer)

            var rememberedHeaderVisible = composer.rememberedValue()
            if (rememberedHeaderVisible === empty) {
                // headerVisible starts true and is handed to both fields' focus listeners;
                // AnimatedVisibility shows the header while it is true.
                rememberedHeaderVisible = mutableStateOf(true)
                composer.updateRememberedValue(rememberedHeaderVisible)
            }
            val headerVisible = rememberedHeaderVisible as MutableState<Boolean>
            ComposeCalls.AnimatedVisibility(headerVisible.value, null, null, null, null,
                SignInWithEmailComposables.header, composer, 1572870, 30)

            val emailValue = email.value
            // A field accepts input only while no sign-in is running. It is flagged whenever the
            // shared error text is non-blank, so one error marks both fields.
            val emailEnabled = !signingIn.value
            val emailHasError = !error.value.isBlank()
            val emailOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Email, imeAction = androidx.compose.ui.text.input.ImeAction.Next)
            val emailModifier = Modifiers.focusRequester(
                Modifiers.padding(companion, 0.0f, 0.0f, 0.0f, 6.0f, 7), requester)
            var rememberedEmailFocus = composer.rememberedValue()
            if (rememberedEmailFocus === empty) {
                rememberedEmailFocus = HeaderVisibilityOnFocus(headerVisible)
                composer.updateRememberedValue(rememberedEmailFocus)
            }
            val emailFieldModifier = Modifiers.testTag(
                Modifiers.onFocusChanged(emailModifier, rememberedEmailFocus as (androidx.compose.ui.focus.FocusState) -> Unit),
                "signInEmail")
            var rememberedEmailChange = composer.rememberedValue()
            if (rememberedEmailChange === empty) {
                // EmailValueChange is reused below for the password field with the password state,
                // so both fields route input through the same handler type and share the error
                // state.
                rememberedEmailChange = EmailValueChange(email, error)
                composer.updateRememberedValue(rememberedEmailChange)
            }
            SignInTextField(emailValue, rememberedEmailChange as Function1<Any?, Unit>, emailFieldModifier, emailEnabled,
                SignInWithEmailComposables.emailLabel, emailHasError, null, emailOptions, null, composer, 12607536, 320)

            val passwordValue = password.value
            val passwordHasError = !error.value.isBlank()
            val passwordEnabled = !signingIn.value
            val transformation = androidx.compose.ui.text.input.PasswordVisualTransformation()
            val passwordOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Password, imeAction = androidx.compose.ui.text.input.ImeAction.Done)
            // The action is rebuilt when any of the seven captured inputs changes. Email,
            // password, error and signingIn are left out because each is the same remembered state
            // object on every run.
            val keyboardActionChanged = composer.changed(string) or composer.changed(passwordRequired) or
                composer.changedInstance(this.scope) or composer.changed(this.emailState) or composer.changed(focusManager) or
                composer.changedInstance(this.sessionStore) or composer.changed(this.signInCallback)
            var keyboardAction = composer.rememberedValue()
            if (keyboardActionChanged || keyboardAction === empty) {
                // The action receives the state holders themselves, not their current values.
                keyboardAction = SignInKeyboardAction(string, passwordRequired, this.scope, email, error, password,
                    signingIn, focusManager, this.sessionStore, this.signInCallback, this.emailState)
                composer.updateRememberedValue(keyboardAction)
            }
            // Only onDone is set, and the email field gets no keyboard actions, so Done on the
            // password keyboard is the only key wired to this action.
            val keyboardActions = androidx.compose.foundation.text.KeyboardActions(onDone = keyboardAction as androidx.compose.foundation.text.KeyboardActionScope.() -> Unit)
            // 13 is shared by the password field's padding and the error line's padding.
            val f1 = 13f
            val passwordModifier = Modifiers.focusRequester(
                Modifiers.padding(companion, 0.0f, 0.0f, 0.0f, f1, 7), requester2)
            var rememberedPasswordFocus = composer.rememberedValue()
            if (rememberedPasswordFocus === empty) {
                rememberedPasswordFocus = HeaderVisibilityOnFocus(headerVisible)
                composer.updateRememberedValue(rememberedPasswordFocus)
            }
            val passwordFieldModifier = Modifiers.testTag(
                Modifiers.onFocusChanged(passwordModifier, rememberedPasswordFocus as (androidx.compose.ui.focus.FocusState) -> Unit),
                "signInPassword")
            var rememberedPasswordChange = composer.rememberedValue()
            if (rememberedPasswordChange === empty) {
                rememberedPasswordChange = EmailValueChange(password, error)
                composer.updateRememberedValue(rememberedPasswordChange)
            }
            SignInTextField(passwordValue, rememberedPasswordChange as Function1<Any?, Unit>, passwordFieldModifier,
                passwordEnabled, SignInWithEmailComposables.passwordLabel, passwordHasError, transformation,
                passwordOptions, keyboardActions, composer, 12607536, 0)

            if (!error.value.isBlank()) {
                // Both branches start a replace group, and the single endReplaceGroup after them
                // closes whichever one was opened; dropping either start would unbalance the
                // groups.
                composer.startReplaceGroup(-1349532045)
                val errorText = error.value
                val errorColor = ComposeText.colorScheme(composer).error
                ComposeText.Text(errorText, Modifiers.padding(companion, 0.0f, 0.0f, 0.0f, f1, 7),
                    errorColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262136)
            } else {
                composer.startReplaceGroup(-1357005246)
            }
            composer.endReplaceGroup()

            val buttonEnabled = !signingIn.value
            val buttonModifier = Modifiers.padding(companion, 0.0f, 0.0f, 0.0f, 16.0f, 7)
            // The click action is keyed on exactly the same inputs as the keyboard action and
            // built from the same arguments, but as a separate SignInClickAction object.
            val clickActionChanged = composer.changed(string) or composer.changed(passwordRequired) or
                composer.changedInstance(this.scope) or composer.changed(this.emailState) or composer.changed(focusManager) or
                composer.changedInstance(this.sessionStore) or composer.changed(this.signInCallback)
            var clickAction = composer.rememberedValue()
            if (clickActionChanged || clickAction === empty) {
                clickAction = SignInClickAction(string, passwordRequired, this.scope, email, error, password,
                    signingIn, focusManager, this.sessionStore, this.signInCallback, this.emailState)
                composer.updateRememberedValue(clickAction)
            }
            // The button is disabled while a sign-in is running, matching the fields.
            ComposeCalls.Button(clickAction as Function0<Unit>, buttonModifier, buttonEnabled, null, null, null, null, null,
                SignInWithEmailComposables.signInButtonLabel, composer, 805306416, 504)

            val forgottenPassword = StringResources.stringResource(composer, R.string.forgotten_password)
            val linkColor = ExtendedColorSchemeAccess.current(composer).accent
            val callback = this.forgotPasswordCallback
            // CallbackInvoker is rebuilt only when forgotPasswordCallback changes, so passing a
            // new lambda instance forces a new click handler.
            val callbackChanged = composer.changed(callback)
            var rememberedClick = composer.rememberedValue()
            if (callbackChanged || rememberedClick === empty) {
                rememberedClick = CallbackInvoker(0, callback)
                composer.updateRememberedValue(rememberedClick)
            }
            ComposeText.Text(forgottenPassword,
                Modifiers.clickable(companion, rememberedClick as () -> Unit),
                linkColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262136)
            // Closes the column opened by startReusableNode and must stay paired with that call.
            composer.endNode()
        } else {
            // When skipping, the remembered slots and the emitted column are kept from the
            // previous run.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
