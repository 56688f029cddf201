/*
 * Draws the first onboarding page: the launcher icon, the app name and an intro description
 * centered on screen, and a continue button held near the bottom that calls back to the caller.
 * The caller's modifier applies only to the outer full-screen column, which is inset by the system
 * bars.
 */
@file:JvmName("OnboardingScreenKt")

package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.dorvenia.planefinder.app.ui.BigButton
import app.ui2.showLauncherIcon
import com.dorvenia.planefinder.R
import androidx.compose.foundation.layout.systemBarsPadding

@Composable
fun showOnboardingScreen(
    modifier: Modifier = Modifier,
    onContinueClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Weight 1 gives this column all the height left once the button is measured, so the icon
        // and header center in that space while the button stays at the bottom.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(1f).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            showLauncherIcon(90f, 20f)

            showStepHeader(
                modifier = Modifier.padding(
                    top = 60.dp
                ),
                title = stringResource(R.string.app_name),
                description = stringResource(R.string.onboarding_step_0_description)
            )
        }

        BigButton(
        onClick = onContinueClick,
        modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 20.dp),
        widthDp = 240
    ) {
            Text(text = stringResource(R.string.button_continue))
        }
    }
}
