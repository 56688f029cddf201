package app.settings

import android.content.Context
import app.sheet.ComposeState
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.settings.submit as submitEmail
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Submits the email captured at construction. The keyboard action scope passed to invoke is
 * ignored.
 */
class ForgottenPasswordKeyboardAction(
   val email: String,
   val scope: CoroutineScope,
   val emailState: MutableState<String>,
   val passwordState: MutableState<String>,
   val errorState: MutableState<String>,
   val focusManager: z2.m3_2,
   val uiState: MainActivityViewModel,
   val context: Context,
   val callback: ComposeState
) : (n0.f2_2) -> Unit {
   override operator fun invoke(keyboardActionScope: n0.f2_2) {
      submitEmail(this.email, this.scope, this.emailState, this.passwordState, this.errorState,
         this.focusManager, this.uiState, this.context, this.callback)
   }
}
