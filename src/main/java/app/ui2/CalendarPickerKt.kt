/*
 * Shows the current month as a tappable title and lets the user pick another month from a dialog.
 * TileListener draws the title and keeps a showDialog flag. While that flag is true it composes
 * dateSelector, which lists the months of calendarYearMonths under year headers drawn by
 * onToolbarStateEntered, with one row per month drawn by CancelButtonContentLambda. The choice
 * stays in dialog-local state and reaches the caller through onMonthSelected only when OK is
 * pressed; Cancel or an outside tap just clears the flag.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import com.dorvenia.planefinder.R
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.MaterialTheme
import app.theme.appColors
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * Full month name followed by the four-digit year, in the default locale, for the title in
 * TileListener.
 */
private val monthYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

/**
 * Month name alone, used in the dialog rows because the year already appears in the group header
 * above them.
 */
val monthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM")

/**
 * The selection is remembered without keys, so it is seeded from currentMonth when the dialog
 * enters composition. TileListener removes the dialog on dismiss, so each reopening starts again
 * from currentMonth.
 */
@Composable
fun dateSelector(
    title: String,
    calendarYearMonths: Map<Int, List<YearMonth>>,
    currentMonth: YearMonth,
    onMonthSelected: (YearMonth) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Month picked in the dialog, only applied on confirm
    val selectedMonth = remember { mutableStateOf(currentMonth) }
    // OK reports the month before calling onDismiss, so the caller gets the new month in the same
    // click that hides the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onMonthSelected(selectedMonth.value)
                onDismiss()
            }) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onDismiss, content = CancelButtonContent)
        },
        title = { Text(text = title) },
        text = {
            LazyColumn {
                // Years appear in the map's iteration order and months in list order, each year as
                // a header item followed by its months. A year with an empty list shows only its
                // header. If currentMonth is in none of the lists, no row starts checked.
                calendarYearMonths.forEach { (year, months) ->
                    item { onToolbarStateEntered(year) }
                    items(months) { month ->
                        CancelButtonContentLambda(
                            month = month,
                            selected = month == selectedMonth.value,
                            onClick = { selectedMonth.value = month },
                        )
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface,
    )
}

@Composable
fun TileListener(
    currentMonth: YearMonth,
    calendarYearMonths: Map<Int, List<YearMonth>>,
    modifier: Modifier = Modifier,
    onMonthSelected: (YearMonth) -> Unit,
) {
    // Held with remember rather than rememberSaveable, so an open dialog closes if the activity is
    // recreated.
    val showDialog = remember { mutableStateOf(false) }
    if (showDialog.value) {
        dateSelector(
            title = stringResource(R.string.date),
            calendarYearMonths = calendarYearMonths,
            currentMonth = currentMonth,
            onMonthSelected = onMonthSelected,
            onDismiss = { showDialog.value = false },
        )
    }
    // Clipping before clickable keeps the press ripple inside the rounded shape.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .clickable { showDialog.value = true },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = currentMonth.format(monthYearFormatter),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_dropdown),
            contentDescription = null,
        )
    }
}

/**
 * Clickable comes before padding, so the padded area also takes taps across the full width.
 */
@Composable
fun CancelButtonContentLambda(
    month: YearMonth,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed-size slot so unselected months stay aligned with the selected one
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp)
        ) {
            if (selected) {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
            }
        }
        Text(
            text = month.format(monthFormatter),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Year label spanning the full width on the secondary background, separating the month groups in
 * the dialog.
 */
@Composable
fun onToolbarStateEntered(year: Int) {
    Text(
        text = year.toString(),
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors().secondaryBackground)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        color = appColors().secondaryText,
        style = MaterialTheme.typography.titleSmall,
    )
}
