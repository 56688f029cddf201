/*
 * Renders one alert's value as a tappable row with an edit icon and a divider below it. For
 * aircraft and airline alerts it shows a resolved name, and a tap navigates to a search route. For
 * other types it shows an inline text field; each edit is length-capped, passed through a
 * type-specific filter and stored with setValue. The placeholder, length limit and filter all
 * follow state.alertType, and the field's focus state decides whether the edit icon is drawn.
 */
package alerts

import app.aircraft.AircraftRegistry2
import airlines.AirlineRepository
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AlertType
import app.ui2.ListDivider
import app.alerts2.AlertState
import app.theme.extendedColorScheme
import app.alerts2.alertType
import app.alerts2.alert
import app.alerts2.setValue

@Composable
fun SearchInput(
    state: AlertState,
    modifier: Modifier,
    autoFocus: Boolean,
    navHostController: NavHostController
) {
    val showAutomatedSearch = state.alertType in arrayOf(AlertType.Aircraft, AlertType.Airline)

    // Because remember has no keys, this lookup runs once when the composable enters composition;
    // later changes to the alert value or type do not recompute it.
    val aircraft = remember {
        if (state.alertType == AlertType.Aircraft) {
            AircraftRegistry2.types[state.alert.value]
        } else {
            null
        }
    }

    val airline = remember {
        if (state.alertType == AlertType.Airline) {
            AirlineRepository.findAirline(state.alert.value)
        } else {
            null
        }
    }

    // For an unknown airline or aircraft code the title is null, so the Text below falls back to
    // showing the raw alert value.
    val title = when (state.alertType) {
        AlertType.Airline -> airline?.name
        AlertType.Aircraft -> aircraft?.name
        else -> state.alert.value
    }

    val placeholderText = when (state.alertType) {
        AlertType.HexCode -> "e.g. 4007FB"
        AlertType.Registration -> "e.g. G-AWB"
        AlertType.Squawk -> "e.g. 7700"
        AlertType.FlightNumber -> "e.g. UA134"
        else -> ""
    }

    // The limit is checked against the unfiltered input in onValueChange, so typing a seventh
    // character into a six-character hex code field rejects that edit outright instead of
    // truncating it.
    val maxTextLength = when (state.alertType) {
        AlertType.HexCode, AlertType.FlightNumber -> 6
        AlertType.Squawk -> 4
        else -> 20
    }

    // configure the inputs based upon the alert type
    val inputFilter = when (state.alertType) {
        // Each branch has its own remember call, so each filter instance is kept across
        // recompositions; any type other than these three gets a RegistrationFilter.
        AlertType.HexCode -> remember { HexCodeFilter() }
        AlertType.Squawk -> remember { SquawkFilter() }
        AlertType.FlightNumber -> remember { FlightNumberFilter() }
        else -> remember { RegistrationFilter() }
    }

    val focusRequester = remember { FocusRequester() }
    // hasAutofocused makes sure the effect below requests focus at most once while this composable
    // stays in composition.
    val hasAutofocused = remember { mutableStateOf(false) }
    val isFocused = remember { mutableStateOf(false) }

    // Automated-search types navigate to a route built from the alert type's string form. All
    // other types focus the field and clear the current value, so typing starts from an empty
    // input.
    val onClick = {
        if (showAutomatedSearch) {
            navHostController.navigate(
                "search/${state.alertType}",
            )
        } else {
            focusRequester.requestFocus()
            state.setValue("")
        }
    }
    val clickableModifier = Modifier.clickable(onClick = onClick)

    // Keyed on Unit, so this runs when SearchInput first enters composition; automated-search
    // types are skipped because they have no text field to focus.
    LaunchedEffect(Unit) {
        if (autoFocus && !showAutomatedSearch && !hasAutofocused.value) {
            hasAutofocused.value = true
            focusRequester.requestFocus()
        }
    }

    Column {
        // The clickable modifier comes before the padding, so a tap anywhere in the 72dp row,
        // padding included, triggers onClick.
        Row(
            Modifier
                .height(72.dp)
                .then(clickableModifier)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only aircraft alerts pass a non-null type here, because the aircraft lookup is null
            // for every other alert type.
            AlertRow(
                state.alert,
                type = aircraft,
            )
            Box(
                Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
            ) {
                if (showAutomatedSearch) {
                    Text(
                        text = title ?: state.alert.value,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                } else {
                    // The Box stacks its children, so the placeholder sits underneath the text
                    // field and appears only while the value is blank (whitespace counts as
                    // blank).
                    if (state.alert.value.isBlank()) {
                        Text(
                            text = placeholderText,
                            style = MaterialTheme.typography.headlineSmall,
                            color = extendedColorScheme().secondaryText,
                        )
                    }

                    // The caller's modifier goes on this field only, not on the row; its focus
                    // changes update isFocused, which hides the edit icon while the user is
                    // typing.
                    BasicTextField(
                        value = state.alert.value,
                        textStyle = MaterialTheme.typography.headlineSmall.copy(
                            color = extendedColorScheme().text,
                        ),
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters,
                            keyboardType = if (state.alertType == AlertType.Squawk) {
                                // Squawk codes are digits only, so a numeric password keypad is
                                // requested; all other types use an ASCII keyboard with automatic
                                // capitals.
                                KeyboardType.NumberPassword
                            } else {
                                KeyboardType.Ascii
                            },
                            imeAction = ImeAction.Done,
                        ),
                        modifier = modifier
                            .focusRequester(focusRequester)
                            .onFocusChanged { isFocused.value = it.isFocused },
                        onValueChange = { changed ->
                            if (changed.length <= maxTextLength) {
                                // The filter runs only on edits that passed the length check, so
                                // the stored value is always the filtered form of an accepted
                                // edit.
                                state.setValue(inputFilter(changed))
                            }
                        },
                        maxLines = 1,
                    )
                }
            }
            // isFocused is only updated by the text field, so automated-search rows, which have no
            // field, always show the edit icon.
            if (!isFocused.value) {
                Icon(
                    painterResource(R.drawable.ic_edit),
                    null,
                    Modifier.size(24.dp),
                )
            }
        }
        // The divider sits outside the clickable Row, so taps on it do not trigger onClick.
        ListDivider()
    }
}
