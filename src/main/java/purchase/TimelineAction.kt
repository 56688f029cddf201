package purchase

import aircraft.AircraftCategory

/**
 * Where the purchase screen was opened from (the navigation argument "upsellType" holds the constant's name).
 * [label] names the source when the paywall is reported and is the placement of its offer on the purchase screen;
 * [paywallId] is the paywall SDK placement onboarding shows for it.
 */
enum class TimelineAction(val label: String, val paywallId: String, private val offer: Boolean = false, private val paywall: Boolean = false) {
    AppLaunch("First Launch", "app_launch", offer = true),
    Onboarding("Onboarding", "onboarding", paywall = true),
    OnboardingFlightsNearMe("Onboarding - Flights Near Me", "onboarding_flights_near_me", paywall = true),
    OnboardingFriendsFamily("Onboarding - Friends and Family", "onboarding_friends_family", paywall = true),
    OnboardingGlobalAirTraffic("Onboarding - Global Air Traffic", "onboarding_global_air_traffic", paywall = true),
    OnboardingMilitaryAircraft("Onboarding - Military Aircraft", "onboarding_military_aircraft", paywall = true),
    WhatsNew("What's New", "whats_new"),
    Alerts("Alerts", "alerts"),
    Filters("Filters", "filters"),
    Search("Search", "search"),
    AircraftDetail("Aircraft Detail", "aircraft_detail"),
    AircraftDetailAgeFleet("Aircraft Detail - Age and Fleet", "aircraft_detail_age_fleet"),
    AirportDaylight("Airport Daylight", "airport_daylight"),
    AirportBoard("Airport Board", "airport_board"),
    AirportPerformance("Airport Performance", "airport_performance"),
    GlobalPlayback("Global Playback", "global_playback"),
    GLOBAL_PLAYBACK("Global Playback Setup", "global_playback_setup"),
    SingleFlightPlayback("Single Flight Playback", "single_flight_playback"),
    MapView3DMode("Map 3D Mode", "map_3d_mode"),
    MarkerPreview3DMode("Marker Preview 3D Mode", "marker_preview_3d_mode"),
    MyFlightsQuickAdd("My Flights Quick Add", "my_flights_quick_add"),
    TimelineAircraftInfoAge("Timeline - Aircraft Age", "timeline_aircraft_age"),
    TimelineAircraftInfoData("Timeline - Aircraft Data", "timeline_aircraft_data"),
    TimelineFlightInfoData("Timeline - Flight Data", "timeline_flight_data"),
    DarkMode("Dark Mode", "dark_mode"),
    Settings("Settings", "settings");

    /** Whether the purchase screen opened from this source first shows the paywall SDK's offer (placement [label]). */
    fun hasOffer(): Boolean = offer

    /** Whether onboarding shows the paywall SDK's paywall ([paywallId]) for this source instead of its own purchase page. */
    fun hasPaywall(): Boolean = paywall

    companion object {
        /** The onboarding source for the interest the user picked. */
        val byInterest: Map<AircraftCategory, TimelineAction> = mapOf(
            AircraftCategory.FlightsNearMe to OnboardingFlightsNearMe,
            AircraftCategory.FriendsFamily to OnboardingFriendsFamily,
            AircraftCategory.GlobalAirTraffic to OnboardingGlobalAirTraffic,
            AircraftCategory.MilitaryAircraft to OnboardingMilitaryAircraft,
        )

        /** The source whose paywall placement is [placementId], if any. */
        fun fromPlacementId(placementId: String): TimelineAction? =
            entries.firstOrNull { it.paywallId == placementId || it.label == placementId }
    }
}
