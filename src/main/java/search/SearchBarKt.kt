/*
 * Builds the search input: a single-line text field whose value is owned by the caller, plus a
 * rotating example query shown while that value is empty. SearchField keeps no text of its own.
 * Each edit goes out through onQueryChange and only shows once the caller passes the new query
 * back in, and the clear button just calls onClearQuery. While the text is empty,
 * AnimatedSearchHint sits in the same Box under the field, and its own coroutine moves to the next
 * hint every four seconds with a crossfade.
 */
package search

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import kotlinx.coroutines.delay
import androidx.compose.material3.ColorScheme

/**
 * Placeholder that shows one hint at a time from a fixed list and advances on a timer for as long
 * as it stays in composition.
 */
@Composable
internal fun AnimatedSearchHint(modifier: Modifier = Modifier) {
    // Rebuilt on each recomposition from string resources, so the hints follow the current locale;
    // list order is display order.
    val hints = listOf(
        stringResource(R.string.search_hint_flight_number),
        stringResource(R.string.search_hint_heathrow),
        stringResource(R.string.search_hint_b738),
        stringResource(R.string.search_hint_american_airlines),
        stringResource(R.string.search_hint_a320_british_airways),
        stringResource(R.string.search_hint_callsign),
        stringResource(R.string.search_hint_heathrow_to_new_york),
        stringResource(R.string.search_hint_a320),
        stringResource(R.string.search_hint_qantas),
        stringResource(R.string.search_hint_easyjet_to_london),
        stringResource(R.string.search_hint_airport),
        stringResource(R.string.search_hint_lhr_to_jfk),
        stringResource(R.string.search_hint_c172),
        stringResource(R.string.search_hint_lufthansa),
        stringResource(R.string.search_hint_qantas_from_sydney),
        stringResource(R.string.search_hint_country),
        stringResource(R.string.search_hint_from_la),
        stringResource(R.string.search_hint_easyjet),
        stringResource(R.string.search_hint_aircraft_type),
        stringResource(R.string.search_hint_la_to_sydney),
        stringResource(R.string.search_hint_tail_number)
    )
    // Held with remember only, so the index survives recomposition but restarts at 0 whenever the
    // hint leaves and re-enters composition.
    var hintIndex by remember { mutableIntStateOf(0) }
    // Cycles through the example queries
    LaunchedEffect(Unit) {
        // The loop never exits by itself; keyed on Unit, the effect starts once and is cancelled
        // at the suspended delay when the composable leaves composition.
        while (true) {
            delay(4000)
            // Wraps around the list: with 21 hints, index 20 becomes (20 + 1) % 21 = 0.
            hintIndex = (hintIndex + 1) % hints.size
        }
    }
    // fillMaxWidth comes first, so a caller's modifier is applied after it and can further
    // constrain the row.
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keyed on the index, so each change fades the old hint out while the new one fades in.
        AnimatedContent(
            targetState = hintIndex,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "search_hint"
        ) { index ->
            Text(
                text = hints[index],
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                ),
                maxLines = 1
            )
        }
    }
}

/**
 * Stateless search field. The caller owns the query, is told of focus changes, and decides what
 * clearing does.
 */
@Composable
internal fun SearchField(
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    onClearQuery: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    val focusRequester = remember { FocusRequester() }
    // Runs once on first composition, so focus is requested only if the field starts empty; later
    // edits do not re-trigger it.
    LaunchedEffect(Unit) {
        if (query.text.isEmpty()) {
            focusRequester.requestFocus()
        }
    }

    // Overlays the hint and the input row in one box, both start-aligned, so the hint reads as the
    // field's placeholder.
    Box(
        modifier = modifier
            .height(56.dp)
            .padding(start = 8.dp, end = 4.dp, bottom = 2.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Removed as soon as any text exists, which also cancels the hint's timer loop.
        if (query.text.isEmpty()) {
            AnimatedSearchHint()
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the field all width left over after the clear button;
            // onFocusChanged forwards each focus change to the caller.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged { state ->
                        onSearchFocusChange(state.isFocused)
                    }
                    .focusRequester(focusRequester)
                    .testTag("search_text_field"),
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    imeAction = ImeAction.Search
                ),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
            )
            // The clear button appears only when there is text to clear, so an empty field gets
            // the full row width.
            if (query.text.isNotEmpty()) {
                IconButton(onClick = { onClearQuery() }) {
                    Icon(Icons.Default.Clear, contentDescription = null)
                }
            }
        }
    }
}
