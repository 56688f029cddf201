package com.dorvenia.planefinder.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import app.onboarding.OnboardingCallback
import app.onboarding.OnboardingFragmentArgs
import app.sheet.FullscreenComposeDialogFragment
import app.theme.AppTheme
import app.whatsnew.OnboardingScreen
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.utils.NavResultHelper.setResult
import java.util.Locale

/**
 * First-run onboarding (nav destination onboardingFragment): welcome, notifications, interests and, for a user
 * without premium, the purchase step. Leaving it posts "onboarding_dismiss" to the map.
 */
class OnboardingFragment : FullscreenComposeDialogFragment() {
    val viewModel2: Lazy<OnboardingFragmentArgs> = navArgs()
    val mainViewModel: MainActivityViewModel get() = viewModel

    fun navController(): NavController = getNavController()
    fun findNavController(): NavController = getNavController()

    // In the app's theme, as the other destinations' screens are (its steps read the theme's colours).
    override fun content(): @Composable () -> Unit = {
        AppTheme {
            OnboardingScreen(
                dialog = dialog,
                regionCode = viewModel2.value.regionCode ?: Locale.getDefault().country,
                notificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled(),
                mainViewModel = mainViewModel,
                function = { OnboardingCallback(0, this).invoke() },
                onNavigatePop = { navController().popBackStack() },
                onNavigateSetResult = { navController().setResult("onboarding_dismiss", 1) },
            )
        }
    }
}
