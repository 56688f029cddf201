/*
 * Provides the marker style pieces of the filter settings: a round colour swatch, a behaviour page
 * with a back arrow, and a highlight colour section. The highlight section reads the current tint
 * and the always-on-top flag from the filter state's settings. It writes changes back through the
 * same state, so the swatch row and the switch re-render from those values.
 */
package app.ui.filters2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.MarkerTintColor
import com.dorvenia.planefinder.data.settings.LabelColor
import app.ui2.AppScaffold
import components.VerticalSpacer
import app.components.SwitchRow
import app.theme.appColors
import app.filters.ui.FilterState

/**
 * Here enabled marks the selected swatch: only then does it get the outlined ring, and it stays
 * clickable either way.
 */
@Composable
fun ColorSwatch(
    color: Color,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = CircleShape
    // Ring drawn around the swatch of the selected colour
    val selectedModifier = Modifier.border(2.dp, appColors().outlineColor, shape).padding(5.dp)
    // The order matters: border and 5dp padding come before clip and background, so the fill sits
    // inset inside the ring. The 1:1 aspect ratio keeps the clipped shape a circle rather than an
    // oval.
    Spacer(
        modifier = Modifier
            .aspectRatio(1f)
            .then(if (!enabled) Modifier else selectedModifier)
            .clip(shape)
            .background(color)
            .clickable { onClick() }
    )
}

@Composable
fun BehaviourSection(
    state: FilterState,
    markerStyle: LabelColor,
    navHostController: NavHostController,
) {
    val behaviourLabel = stringResource(R.string.behaviour)

    AppScaffold(
        title = behaviourLabel,
        navigationIcon = Icons.AutoMirrored.Filled.ArrowBack, onNavigationClick = { navHostController.popBackStack() },
    ) {
        // VisibilityModeChips is built for this state and marker style, then called with the
        // scaffold's content argument.
        VisibilityModeChips(state, markerStyle)(it)
    }
}

@Composable
fun HighlightColorSection(
    filterState: FilterState,
    modifier: Modifier = Modifier,
) {
    Column {
        VerticalSpacer()

        Text(
            text = stringResource(R.string.highlight_color),
            style = MaterialTheme.typography.titleSmall,
            color = appColors().textColor,
            modifier = Modifier.padding(16.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp)
                .height(40.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // There is one swatch per MarkerTintColor entry, in declaration order, spread evenly
            // by SpaceBetween; a swatch shows as selected when its entry equals the tint colour in
            // settings.
            for (color in MarkerTintColor.entries) {
                ColorSwatch(
                    color = Color(color.color),
                    enabled = filterState.settings().tintColor == color,
                    onClick = { filterState.setTintColor(color) }
                )
            }
        }

        Text(
            text = stringResource(R.string.behaviour_3d_info),
            style = MaterialTheme.typography.bodyMedium,
            color = appColors().textColor,
            modifier = Modifier.padding(16.dp)
        )
        VerticalSpacer()

        SwitchRow(
            title = stringResource(R.string.always_on_top),
            description = stringResource(R.string.always_on_top_description),
            checked = filterState.settings().alwaysOnTop,
            onChange = { filterState.alwaysOnTop = it }
        )
    }
}
