package app.settings

import androidx.compose.runtime.Composable
import com.dorvenia.planefinder.ui.settings.ContactSupportScaffold

/** The body of the contact support window. */
@Composable
fun ContactSupportScreenContent() {
    ContactSupportScaffold()
}
