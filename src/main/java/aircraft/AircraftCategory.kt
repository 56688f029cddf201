/*
 * Each constant bundles its analytics key, its string and drawable resource ids for the title,
 * icon, plan name, plan description and header image, and a tip id. The header image is cropped
 * and centred unless a constant overrides that. The key strings are separate from the constant
 * names, so renaming a constant leaves the reported key and the tip id unchanged.
 */
package aircraft

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import com.dorvenia.planefinder.R

/**
 * The interests a user can pick during onboarding. The name is stored in the settings ("onboarding_interest"),
 * [analyticsKey] is reported, and the purchase step shows the plan that fits the interest.
 */
enum class AircraftCategory(
    val analyticsKey: String,
    val title: Int,
    val icon: Int,
    val planName: Int,
    val description: Int,
    val headerImage: Int,
    val tipId: String,
    val headerImageOptions: ContentScale = ContentScale.Crop,
    val headerImageAlignment: Alignment = Alignment.Center,
) {
    /**
     * Leaves both header defaults in place: Crop and Center.
     */
    FlightsNearMe(
        "flights_near_me", R.string.interest_flights_near_me, R.drawable.ic_interest_flights_near_me,
        R.string.plan_flights_near_me, R.string.plan_flights_near_me_description, R.drawable.onboarding_header_flights_near_me,
        "interest_flights_near_me",
    ),
    FriendsFamily(
        "friends_family", R.string.interest_friends_family, R.drawable.ic_interest_friends_family,
        R.string.plan_friends_family, R.string.plan_friends_family_description, R.drawable.onboarding_header_friends_family,
        "interest_friends_family",
    ),
    GlobalAirTraffic(
        "global_air_traffic", R.string.interest_global_air_traffic, R.drawable.ic_interest_global_air_traffic,
        R.string.plan_global_air_traffic, R.string.plan_global_air_traffic_description,
        R.drawable.onboarding_header_global_air_traffic, "interest_global_air_traffic",
    ),
    /**
     * This is the only interest that overrides the alignment. TopCenter keeps the top of the
     * cropped header image in view.
     */
    MilitaryAircraft(
        "military_aircraft", R.string.interest_military_aircraft, R.drawable.ic_interest_military_aircraft,
        R.string.plan_military_aircraft, R.string.plan_military_aircraft_description,
        R.drawable.onboarding_header_military_aircraft, "interest_military_aircraft", headerImageAlignment = Alignment.TopCenter,
    ),
}
