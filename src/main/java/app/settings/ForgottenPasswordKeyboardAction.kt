package app.settings

import android.content.Context
import app.sheet.ComposeState
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.settings.submit as submitEmail

/**
 * Submits the email captured at construction. The keyboard action scope passed to invoke is
 * ignored.
 */
class ForgottenPasswordKeyboardAction(
   val email: String,
   val scope: mp.i0_2,
   val emailState: l1.w1_2<String>,
   val passwordState: l1.w1_2<String>,
   val errorState: l1.w1_2<String>,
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
