/*
 * Two setting rows show the chosen day and time in [zone], and each opens its picker dialog when
 * tapped. Which dialog is open is held in local remembered flags. Confirming a dialog hands the
 * picked value to a handler built over the caller's date or time state and that flag. Each
 * recomposition rebuilds the zoned moment from the two states, and an effect keyed on that moment
 * keeps the time inside the allowed range.
 */
package app.screen

import android.icu.util.TimeZone
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.UnitFormatUtils
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * The setup sheet's date and time rows. The day is picked from [earliest]'s day to today, the time in a 24-hour
 * picker; a day and time outside [earliest]..now is moved to the nearest bound.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateTimeRows(date: MutableState<LocalDate?>, time: MutableState<LocalTime?>, zone: ZoneId, earliest: Long) {
    // A dialog is shown only while its flag is true. Dismissing a dialog clears the flag and
    // leaves the date and time unchanged.
    val pickingDate = remember { mutableStateOf(false) }
    val pickingTime = remember { mutableStateOf(false) }
    // Both date and time must already be set when this composable runs, because the !! throws on
    // null. The combined moment feeds the row subtitles, the clamp effect and the date picker's
    // range.
    val chosen = LocalDateTime.of(date.value!!, time.value!!).atZone(zone)
    SettingRow(R.drawable.ic_calendar_today, stringResource(R.string.date), { pickingDate.value = true },
        subtitle = UnitFormatUtils.formatDateTime(chosen.toEpochSecond(), chosen.offset))
    SettingRow(R.drawable.ic_time, stringResource(R.string.time), { pickingTime.value = true },
        subtitle = UnitFormatUtils.formatTimeInZone(chosen.toEpochSecond(), TimeZone.getTimeZone(zone.id)))

    // This effect reruns whenever the combined moment changes. The clamp job receives the chosen
    // epoch second, the current second, the zone offset and [earliest], along with [time] so it
    // can write a corrected value back.
    LaunchedEffect(chosen) {
        @Suppress("UNCHECKED_CAST")
        ClampLocalTimeJob(chosen.toEpochSecond(), Instant.now().epochSecond, chosen.offset, earliest, time as MutableState<LocalTime>)(this)
    }
    if (pickingDate.value) {
        // The initial selection is the chosen date at midnight read as UTC, so 2024-02-13 becomes
        // that day's UTC-midnight millis regardless of [zone]. Selectable days start at
        // [earliest]'s day in [zone].
        val state = rememberDatePickerState(
            initialSelectedDateMillis = LocalDateTime.of(date.value!!, LocalTime.MIDNIGHT).toInstant(ZoneOffset.UTC).toEpochMilli(),
            selectableDates = DateRangeSelectable(zone, Instant.ofEpochSecond(earliest).atZone(zone)),
        )
        DatePickerDialog(
            onDismissRequest = { pickingDate.value = false },
            confirmButton = { TextButton(onClick = SelectedDateUpdater(state, date, pickingDate)) { Text(stringResource(R.string.ok)) } },
            content = { DatePickerContent(state)(this) },
        )
    }
    if (pickingTime.value) {
        // The time picker opens on the current hour and minute in 24-hour form. OK passes
        // LocalTime.of(hour, minute) to the handler.
        val state = rememberTimePickerState(time.value!!.hour, time.value!!.minute, is24Hour = true)
        val onTime = TimeSelectedHandler(time, pickingTime)
        AlertDialog(
            onDismissRequest = { pickingTime.value = false },
            confirmButton = { TextButton(onClick = { onTime(LocalTime.of(state.hour, state.minute)) }) { Text(stringResource(R.string.ok)) } },
            text = { TimePicker(state) },
        )
    }
}
