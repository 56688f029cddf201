package app.ui.filters2

import androidx.compose.ui.text.input.TextFieldValue
import app.airport.AirportRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Block that searches airports for the text of [query].
 */
fun AirportSearchEmitter(query: TextFieldValue): suspend CoroutineScope.() -> Any? = {
    AirportRepository.searchAirports(query.text, true)
}
