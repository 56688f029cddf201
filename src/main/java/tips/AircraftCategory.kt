package tips

import com.dorvenia.planefinder.R

/**
 * The aircraft categories the focus filter row can point a tip at. [key] names the tip in the
 * settings' dismissed tips; [interest] is the onboarding interest the tip follows.
 */
enum class AircraftCategory(val key: String, val titleRes: Int, val bodyRes: Int, val interest: aircraft.AircraftCategory) {
    MilitaryAircraft("focus_military", R.string.focus_tip_military_title, R.string.focus_tip_military_body, aircraft.AircraftCategory.MilitaryAircraft);

    companion object {
        /** The tip for the interest stored at onboarding (its name), or null when none has one. */
        fun forInterest(name: String?): AircraftCategory? = entries.firstOrNull { it.interest.name == name }
    }
}
