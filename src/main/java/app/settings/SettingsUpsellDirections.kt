package app.settings

import com.dorvenia.planefinder.R

/** The labels screen's way to the purchase screen from a locked row. */
data class SettingsUpsellDirections(val upsellType: String?) {
    val actionId: Int = R.id.action_settingsLabelsScreen_to_purchaseFragment
}
