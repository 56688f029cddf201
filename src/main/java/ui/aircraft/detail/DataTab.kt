package ui.aircraft.detail

import com.dorvenia.planefinder.R

/** The tabs of the tracking data section, in the order its body branches on. */
enum class DataTab(val labelRes: Int) {
    Flight(R.string.flight_data),
    Weather(R.string.weather),
}
