/*
 * Adapts a keyboard action callback to submit: invoking it ignores the KeyboardActionScope and
 * forwards all nine captured values, in constructor order, to submit.
 */
package app.settings

import android.content.Context
import app.sheet.SheetState
import androidx.compose.foundation.text.KeyboardActionScope
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.settings.submit as submitEmail
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ForgottenPasswordKeyboardAction(
   val email: String,
   val scope: CoroutineScope,
   val emailState: MutableState<String>,
   val passwordState: MutableState<String>,
   val errorState: MutableState<Boolean>,
   val focusManager: androidx.compose.ui.platform.SoftwareKeyboardController?,
   val uiState: MainActivityViewModel,
   val context: Context,
   val callback: SheetState
) : (KeyboardActionScope) -> Unit {
   override operator fun invoke(keyboardActionScope: KeyboardActionScope) {
      // The password state is cast to MutableState<String?> with no runtime check, since generic
      // types are erased.
      @Suppress("UNCHECKED_CAST")
      submitEmail(this.email, this.scope, this.emailState, this.passwordState as MutableState<String?>, this.errorState,
         this.focusManager, this.uiState, this.context, this.callback)
   }
}
