package flightpath

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.BitMask

/**
 * The aircraft classes the server sends as bits of an aircraft's class field. The same values
 * make up the class rule of a filter and the focus-filter mask kept in the settings.
 */
enum class FocusFilter(val value: Long, val labelRes: Int, val sortOrder: Int) : BitMask.BitProvider {
    COMMERCIAL(1L, R.string.aircraft_class_commercial, 0),
    GENERAL_AVIATION(2L, R.string.aircraft_class_general_aviation, 2),
    GLIDER(4L, R.string.gliders, 4),
    HELICOPTER(8L, R.string.aircraft_class_helicopters, 3),
    MILITARY(16L, R.string.aircraft_class_military, 1),
    GROUND(32L, R.string.ground_traffic, 5),
    RESTRICTED(64L, R.string.restricted_aircraft, 6);

    val mask: Long get() = value
    val bit: Long get() = value
    val label: Int get() = labelRes
    override val bits: Long get() = value

    /** Restricted aircraft are hidden again when the settings are reset. */
    val isRestricted: Boolean get() = this == RESTRICTED

    companion object {
        val all: List<FocusFilter> get() = entries
    }
}

/** The aircraft-class screens name the same classes Aircraft. */
typealias Aircraft = FocusFilter
