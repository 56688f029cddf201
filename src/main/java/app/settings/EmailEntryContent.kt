/*
 * Builds an email submission form as a column holding an animated header, an email text field, an
 * optional error line and a submit button. Remembered state holds the typed email, the error
 * message, a submitting flag and header visibility, all kept in this composition's slots. Pressing
 * Done on the keyboard and clicking the button each call a handler built from the same inputs and
 * states. While isSubmitting is true the field and button are disabled. A launched effect keyed on
 * the error message runs FocusOnErrorEffect, and focus changes go to HeaderVisibilityOnFocus.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.settings

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel
import app.settings.ComposeText
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import kotlinx.coroutines.CoroutineScope
import res.StringResources
import app.settings.ForgottenPasswordKeyboardAction as SubmitEmailKeyboardAction

/**
 * viewModel holds the optional SoftwareKeyboardController, actions the MainActivityViewModel and
 * onSubmit a SheetState; all three, plus the scope and context, are handed unchanged to both
 * submit handlers.
 */
class EmailEntryContent(
    private val focusRequester: FocusRequester,
    private val coroutineScope: CoroutineScope,
    private val viewModel: SoftwareKeyboardController?,
    private val actions: MainActivityViewModel,
    private val context: Context,
    private val onSubmit: app.sheet.SheetState,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val empty = Composer.Empty
            // Each rememberedValue call returns the next slot, so these blocks must keep the same
            // order between compositions; on first composition each slot is Composer.Empty and
            // gets filled here.
            var emailSlot = composer.rememberedValue()
            if (emailSlot === empty) {
                emailSlot = mutableStateOf("")
                composer.updateRememberedValue(emailSlot)
            }
            val email = emailSlot as MutableState<String>
            var errorSlot = composer.rememberedValue()
            if (errorSlot === empty) {
                errorSlot = mutableStateOf("")
                composer.updateRememberedValue(errorSlot)
            }
            val errorMessage = errorSlot as MutableState<String>
            var submittingSlot = composer.rememberedValue()
            if (submittingSlot === empty) {
                submittingSlot = mutableStateOf(false)
                composer.updateRememberedValue(submittingSlot)
            }
            val isSubmitting = submittingSlot as MutableState<Boolean>
            // The localized invalid-address message is resolved here and passed into both submit
            // handlers, which are rebuilt when this string changes.
            val invalidEmailString = StringResources.stringResource(composer, R.string.invalid_email_address)
            val currentError = errorMessage.value
            var effectSlot = composer.rememberedValue()
            if (effectSlot === empty) {
                // Created once and reused; it receives the error state object rather than its
                // current string, so each relaunch keyed by currentError can read the latest
                // value.
                effectSlot = FocusOnErrorEffect(focusRequester, errorMessage, null)
                composer.updateRememberedValue(effectSlot)
            }
            // Re-runs whenever the error message changes
            ComposeNodes.launchedEffect(currentError, effectSlot as Function2<Any?, Any?, Any?>, composer)
            var headerSlot = composer.rememberedValue()
            if (headerSlot === empty) {
                // Starts true, so the header is shown on the first composition.
                headerSlot = mutableStateOf(true)
                composer.updateRememberedValue(headerSlot)
            }
            val showHeader = headerSlot as MutableState<Boolean>
            val modifier = Modifiers.padding(Modifier, 20f)
            val measurePolicy = ComposeNodes.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val compositeKeyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposeNodes.materializeModifier(modifier, composer)
            val nodeConstructor = ComposeNodes.nodeConstructor()
            // Without an applier the node cannot be emitted, so invalidApplier is called and a
            // NullPointerException is thrown.
            if (composer.applier == null) {
                ComposeNodes.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new column node is created on first insertion; on recomposition the existing node
            // is reused and only its properties are set below.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            ComposeNodes.set(measurePolicy, ComposeNodes.setMeasurePolicy(), composer)
            ComposeNodes.set(localMap, ComposeNodes.setResolvedCompositionLocals(), composer)
            val setCompositeKeyHash = ComposeNodes.setCompositeKeyHash()
            // The key hash is written only on insertion or when the stored value differs.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                ComposeNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeNodes.set(materializedModifier, ComposeNodes.setModifier(), composer)
            ComposeCalls.AnimatedVisibility(showHeader.value, null, null, null, null, EmailEntrySingletons.header, composer, 1572870, 30)
            val emailValue = email.value
            val fieldEnabled = !isSubmitting.value
            // A blank message, including one made only of whitespace, counts as no error, which
            // matches the check that shows the error text below.
            val hasError = !errorMessage.value.isBlank()
            val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
            // The non-short-circuit or runs every changed call so each one uses its slot; if any
            // input differs, a new keyboard handler replaces the remembered one.
            val keyboardChanged = composer.changed(invalidEmailString) or composer.changedInstance(coroutineScope) or
                composer.changed(viewModel) or composer.changedInstance(actions) or composer.changedInstance(context) or composer.changed(onSubmit)
            var keyboardAction = composer.rememberedValue()
            if (keyboardChanged || keyboardAction === empty) {
                keyboardAction = SubmitEmailKeyboardAction(
                    invalidEmailString, coroutineScope, email, errorMessage, isSubmitting,
                    viewModel, actions, context, onSubmit
                )
                composer.updateRememberedValue(keyboardAction)
            }
            val keyboardActions = KeyboardActions(onDone = keyboardAction as KeyboardActionScope.() -> Unit)
            val focusModifier = Modifier.focusRequester(focusRequester)
            var focusChanged = composer.rememberedValue()
            if (focusChanged === empty) {
                // Remembered once with the header state, so the same listener instance is attached
                // to the field on every composition.
                focusChanged = HeaderVisibilityOnFocus(showHeader)
                composer.updateRememberedValue(focusChanged)
            }
            val fieldModifier = focusModifier.onFocusChanged(focusChanged as (FocusState) -> Unit)
            var valueChange = composer.rememberedValue()
            if (valueChange === empty) {
                // Built once from the email and error states; the field displays email.value, so
                // what it shows depends on this handler updating that state.
                valueChange = EmailValueChange(email, errorMessage)
                composer.updateRememberedValue(valueChange)
            }
            app.ui2.AppTextFieldKt.AppTextField(
                emailValue, valueChange as Function1<Any?, Unit>, fieldModifier, fieldEnabled,
                EmailEntrySingletons.label, hasError, null, keyboardOptions, keyboardActions, composer, 12607536, 64
            )
            // The error line appears only for a non-blank message; the else branch opens an empty
            // group under another key, so the endReplaceGroup below closes either one.
            if (!errorMessage.value.isBlank()) {
                composer.startReplaceGroup(574753792)
                val errorText = errorMessage.value
                val errorColor = ComposeText.colorScheme(composer).error
                ComposeText.Text(
                    errorText, Modifiers.padding(Modifier, 0f, 16f, 0f, 0f, 13), errorColor, 0L, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262136
                )
            } else {
                composer.startReplaceGroup(569183340)
            }
            composer.endReplaceGroup()
            val buttonEnabled = !isSubmitting.value
            val buttonModifier = Modifiers.padding(Modifier, 0f, 16f, 0f, 0f, 13)
            // These are the same inputs as the keyboard handler but use a separate slot, so the
            // click handler is rebuilt on its own under the same conditions.
            val clickChanged = composer.changed(invalidEmailString) or composer.changedInstance(coroutineScope) or
                composer.changed(viewModel) or composer.changedInstance(actions) or composer.changedInstance(context) or composer.changed(onSubmit)
            var clickAction = composer.rememberedValue()
            if (clickChanged || clickAction === empty) {
                clickAction = SubmitEmailClick(
                    invalidEmailString, coroutineScope, email, errorMessage, isSubmitting,
                    viewModel, actions, context, onSubmit
                )
                composer.updateRememberedValue(clickAction)
            }
            ComposeCalls.Button(
                clickAction as Function0<Unit>, buttonModifier, buttonEnabled, null, null, null, null, null,
                EmailEntrySingletons.buttonContent, composer, 805306416, 504
            )
            // Closes the column node opened by startReusableNode; every child emitted above
            // belongs to it.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
