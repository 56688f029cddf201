/*
 * Renders an onboarding step where the user picks one aircraft category and then continues.
 * InterestStep lays out a header, one InterestItem row per AircraftCategory entry and a continue
 * button. The caller owns the selection: it is passed in as selectedInterest, and each pick is
 * reported back through onInterestSelected. The continue button stays disabled while
 * selectedInterest is null, so onContinueClick can only fire after a pick.
 */
package onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import aircraft.AircraftCategory
import app.theme.extendedColorScheme
import com.dorvenia.planefinder.app.ui.BigButton

@Composable
internal fun InterestStep(
    modifier: Modifier = Modifier,
    selectedInterest: AircraftCategory?,
    onInterestSelected: (AircraftCategory) -> Unit,
    onContinueClick: () -> Unit,
) {
    // The outer column fills the screen and is inset from the navigation bar, so the bottom button
    // is not drawn underneath it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        showStepHeader(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 64.dp),
            title = stringResource(R.string.onboarding_interest_step_title),
            description = stringResource(R.string.onboarding_interest_step_description),
        )
        // weight(1f) gives the list all the height the header and button leave over, and Center
        // keeps the rows vertically centred within that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // There is one row per enum entry, in declaration order. A row is selected only when
            // its entry equals selectedInterest, so a null selection highlights no row.
            AircraftCategory.entries.forEach {
                InterestItem(
                    modifier = Modifier.padding(bottom = 16.dp),
                    item = it,
                    selected = it == selectedInterest,
                    onClick = SelectItemAction(onInterestSelected, it) as () -> Unit,
                )
            }
        }
        BigButton(
            onClick = onContinueClick,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 20.dp),
            enabled = selectedInterest != null,
            width = 240.dp,
        ) {
            Text(text = stringResource(R.string.onboarding_default_next_button_text))
        }
    }
}
/**
 * Draws one pill-shaped row with a category's icon and title. The selected flag switches the
 * colours and turns clicks off.
 */
@Composable
internal fun InterestItem(
    modifier: Modifier,
    item: AircraftCategory,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val backgroundColor = if (selected) {
        extendedColorScheme().selectedBackground
    } else {
        MaterialTheme.colorScheme.surface
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(CircleShape)
            .clickable(enabled = !selected) { onClick() }
            .background(backgroundColor)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and the text share one colour: white on the selected background, or the theme's
        // primary text colour otherwise.
        val textColor = if (selected) {
            Color.White
        } else {
            extendedColorScheme().primaryText
        }
        // The description is null because the title text next to the icon already carries its
        // meaning.
        Icon(
            painter = painterResource(item.icon),
            contentDescription = null,
            tint = textColor,
        )
        Text(
            text = stringResource(item.title),
            color = textColor,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

}
