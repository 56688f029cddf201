/*
 * Bundles the forgotten-password sheet's state so its button can call submit with no arguments.
 * The MutableStates go in as holders, so submit reads the address typed at click time and can
 * update the error and submitting state the sheet shows.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.sheet.SheetState
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.settings.submit
import kotlinx.coroutines.CoroutineScope

/** The submit button's click on the forgotten-password sheet: checks the address and sends the reset request. */
class SubmitEmailClick(
    private val invalidEmailMessage: String,
    private val coroutineScope: CoroutineScope,
    private val email: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val submitting: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: MainActivityViewModel,
    private val context: Context,
    private val sheetState: SheetState,
) : () -> Unit {
    override fun invoke() {
        // errorMessage is held as non-null String state, and this unchecked cast lets submit,
        // which takes a nullable one, write into it.
        @Suppress("UNCHECKED_CAST")
        submit(invalidEmailMessage, coroutineScope, email, errorMessage as MutableState<String?>, submitting,
            keyboardController, viewModel, context, sheetState)
    }
}
