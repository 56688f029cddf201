package app.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.settings.composeIn

/** A blank space of the modifier's size, in the form the compiled callers use (the composer passed in). */
object OnboardingSection {
    @JvmStatic
    fun Content(modifier: Modifier, composer: Composer) = composeIn(composer) { Spacer(modifier) }
}
