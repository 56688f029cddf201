package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import aircraft.AircraftCategory
import app.theme.extendedColorScheme
import com.dorvenia.planefinder.R
import com.skydoves.balloon.compose.BalloonWindow

/** The tip key under which the nav bar's tooltip for this interest is remembered as seen. */
val AircraftCategory.key: String get() = tipId

/** The tooltip's title for this interest's nav item. */
val AircraftCategory.versionTag: Int?
    get() = when (this) {
        AircraftCategory.FriendsFamily -> R.string.nav_tip_myflights_title
        AircraftCategory.FlightsNearMe -> R.string.nav_tip_alerts_title
        else -> null
    }

/** The tooltip's text for this interest's nav item. */
val AircraftCategory.versionMessage: Int
    get() = when (this) {
        AircraftCategory.FriendsFamily -> R.string.nav_tip_myflights_body
        AircraftCategory.FlightsNearMe -> R.string.nav_tip_alerts_body
        else -> description
    }

/** Closes the balloon stored in the shared state, if it is open. */
class BalloonCloseAction(
    private val balloonWindowState: MutableState<BalloonWindow?>,
) : () -> Unit {
    override fun invoke() {
        balloonWindowState.value?.dismiss()
    }
}

/** The tip's title (when it has one) over its text; a tap closes the balloon. */
@Composable
fun TipBalloonContent(tip: TipContent, balloonWindowState: MutableState<BalloonWindow?>) {
    val close = remember(balloonWindowState) { BalloonCloseAction(balloonWindowState) }
    Column(
        modifier = Modifier
            .widthIn(max = 260.dp)
            .background(extendedColorScheme().tooltipBackground)
            .clickable(onClick = close)
            .padding(12.dp)
    ) {
        tip.title?.let {
            Text(stringResource(it), style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold))
        }
        Text(stringResource(tip.body), style = MaterialTheme.typography.bodyMedium)
    }
}

/** Nav labels keep their size up to 1.3x font scale; beyond that the text is scaled back so a label fits its item. */
@Composable
fun navLabelStyle(style: TextStyle): TextStyle {
    val fontScale = LocalDensity.current.fontScale
    return if (fontScale <= MAX_NAV_FONT_SCALE) style
    else {
        val factor = MAX_NAV_FONT_SCALE / fontScale
        style.copy(
            fontSize = if (style.fontSize.isSpecified) style.fontSize * factor else style.fontSize,
            lineHeight = if (style.lineHeight.isSpecified) style.lineHeight * factor else style.lineHeight,
        )
    }
}

private const val MAX_NAV_FONT_SCALE = 1.3f
