/*
 * Provides the two rounded input pills of the flight search form: a tappable date pill and a text
 * search pill. Both clip to a 28 dp rounded shape and paint the theme's field background before
 * padding, so the background covers the padded content. The search pill adapts its hint, keyboard
 * type and an optional carrier flag to the given SearchType. The text and focus stay with the
 * caller through value, onValueChange and the focus callbacks.
 */
package app.flights

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColorSchemeAccess
import app.ui2.showFlag
import airlines.AirlineRepository
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.UnitFormatUtils
import java.time.LocalDate

/**
 * Read-only pill showing a date. Tapping it only calls onClick, so the caller opens any picker and
 * passes the chosen date back as value.
 */
@Composable
fun dateField(
    value: LocalDate,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // clickable sits after clip and background but before padding, so the ripple follows the
    // rounded shape and the whole padded pill is tappable.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(28.dp))
            .background(color = ExtendedColorSchemeAccess.current.fieldBackground)
            .clickable(onClick = onClick)
            .padding(vertical = 9.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_calendar_month),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ExtendedColorSchemeAccess.current.textPrimary
        )
        Text(
            text = value.format(UnitFormatUtils.shortWeekdayDateFormat),
            color = ExtendedColorSchemeAccess.current.textPrimary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Stateless single-line search input: the caller must feed each onValueChange result back as
 * value. focusRequester may be null for callers that never move focus from code.
 */
@Composable
fun searchField(
    type: SearchType,
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: KeyboardActionScope.() -> Unit,
    modifier: Modifier,
    onFocusChanged: (FocusState) -> Unit,
    focusRequester: FocusRequester?
) {
    // With no requester, an empty Modifier is chained so the field's modifier chain is left
    // unchanged.
    val focusModifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier

    Row(
        modifier = modifier
            .clip(RoundedCornerShape(28.dp))
            .background(color = ExtendedColorSchemeAccess.current.fieldBackground)
            .padding(vertical = 11.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The lookup runs only for carrier searches with non-empty input, and always receives the
        // uppercased text.
        val airline = if (type == SearchType.Carrier && value.isNotEmpty()) {
            AirlineRepository.findAirline(value.uppercase())
        } else {
            null
        }
        airline?.let {
            // Uses the airline's own code for the flag and falls back to the uppercased input when
            // that code is null. No flag is drawn when no airline is found.
            showFlag(name = it.code ?: value.uppercase(), size = 16)
        }

        // This when is used as a value with no else branch, so it must cover every SearchType; a
        // new type needs its hint here.
        val hint = when (type) {
            SearchType.Unknown -> stringResource(R.string.myflights_search_hint)
            SearchType.Carrier -> stringResource(R.string.carrier)
            SearchType.FlightNumber -> stringResource(R.string.flight_number)
            SearchType.ArrivalAirport -> stringResource(R.string.arrival)
            SearchType.DepartureAirport -> stringResource(R.string.departure)
        }

        // The hint is drawn under the text field while the field is empty
        Box {
            if (value.isEmpty()) {
                Text(
                    text = hint,
                    color = ExtendedColorSchemeAccess.current.textSecondary,
                    style = MaterialTheme.typography.bodyLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            var cursorBrush: Brush = SolidColor(MaterialTheme.colorScheme.primary)
            // Flight-number searches get the numeric keyboard and all other types the text
            // keyboard. The IME shows a search action that runs onSearch. onFocusChanged is
            // applied before the optional focus requester.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged(onFocusChanged)
                    .then(focusModifier),
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = ExtendedColorSchemeAccess.current.textPrimary),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = if (type == SearchType.FlightNumber) KeyboardType.Number else KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = onSearch),
                singleLine = true,
                cursorBrush = cursorBrush,
            )
        }
    }
}
