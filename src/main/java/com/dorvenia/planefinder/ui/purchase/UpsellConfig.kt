package com.dorvenia.planefinder.ui.purchase

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui2.ScreenState
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel.PurchaseUpsellType
import purchase.TimelineAction

/**
 * What the feature upsell (app.paywall.FeatureUpsellPurchaseScreen) shows for the source it was opened from: the
 * feature's title and description, its looping video (res/raw) placed by [videoModifier]/[videoAlignment] over the
 * banner, and whether the status bar icons over the video are dark ([isAppearanceLightStatusBars]).
 */
class UpsellConfig(
    val feature: PurchaseUpsellType,
    val titleRes: Int,
    val descriptionRes: Int,
    val video: ScreenState,
    val videoModifier: Modifier = Modifier.fillMaxWidth(),
    val videoAlignment: Alignment = Alignment.BottomCenter,
    val isAppearanceLightStatusBars: Boolean = false,
) {
    companion object {
        private fun video(name: String) = ScreenState(name, Color.Black, releaseOnDispose = true)

        private val alerts = UpsellConfig(PurchaseUpsellType.ALERTS, R.string.upsell_alerts_title, R.string.upsell_alerts_description, video("upsell_alerts"))
        private val playback = UpsellConfig(PurchaseUpsellType.PLAYBACK, R.string.upsell_playback_title, R.string.upsell_playback_description, video("upsell_playback"))
        private val globe = UpsellConfig(PurchaseUpsellType.GLOBE_MODE, R.string.upsell_globe_title, R.string.upsell_globe_description, video("upsell_globe"))
        private val myFlights = UpsellConfig(PurchaseUpsellType.MY_FLIGHTS, R.string.upsell_my_flights_title, R.string.upsell_my_flights_description, video("upsell_my_flights"))

        /** The sources that open a feature upsell; any other source shows the full purchase screen. */
        val configsByType: Map<TimelineAction, UpsellConfig> = mapOf(
            TimelineAction.Alerts to alerts,
            TimelineAction.GlobalPlayback to playback,
            TimelineAction.SingleFlightPlayback to playback,
            TimelineAction.MapView3DMode to globe,
            TimelineAction.MarkerPreview3DMode to globe,
            TimelineAction.MyFlightsQuickAdd to myFlights,
        )
    }
}
