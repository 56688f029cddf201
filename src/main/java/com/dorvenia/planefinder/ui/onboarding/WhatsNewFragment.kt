package com.dorvenia.planefinder.ui.onboarding

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.sheet.FullscreenComposeDialogFragment
import app.theme.AppTheme
import app.whatsnew.WhatsNewDialog
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.NavResultHelper.setResult
import purchase.TimelineAction

/** What's new (nav destination whatsNewFragment): the new features of this version, shown once per version. */
class WhatsNewFragment : FullscreenComposeDialogFragment() {
    @get:JvmName("navControllerValue")
    val navController: NavController get() = getNavController()

    // On the page colour of its (dark) theme, which its video fades into: the dialog's window is transparent.
    override fun content(): @Composable () -> Unit = {
        AppTheme(true) { Surface(color = MaterialTheme.colorScheme.background) {
            WhatsNewDialog(
                dialog = dialog,
                // WhatsNewDialog's dismiss listener takes the DialogFragment's place: pass the dismissal (the back key) on to it.
                onNavigateSetResult = { navController.setResult("whats_new_dismiss", 1); dialog?.let { onDismiss(it) } },
                onNavigateToPurchase = {
                    navController.navigate(
                        R.id.action_whatsNewFragment_to_purchaseFragment,
                        bundleOf("upsellType" to TimelineAction.WhatsNew.name, "mockType" to null)
                    )
                },
                onNavigateFinalStep = { navController.popBackStack() },
                viewModel = viewModel,
            )
        } }
    }
}
