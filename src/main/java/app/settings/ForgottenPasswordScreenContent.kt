package app.settings

import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.ui.settings.ForgottenPasswordScreenImpl

/** The body of the forgotten password window. */
@Composable
fun ForgottenPasswordScreenContent() {
    ForgottenPasswordScreenImpl()
}
