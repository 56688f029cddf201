/*
 * Pairs a nullable labelType with one fixed navigation action id; toString reports it under a
 * longer, fully spelled-out class name.
 */
package app.settings

import com.dorvenia.planefinder.R

data class ActionSettingsLabelsToLabelStyle(
    val labelType: String?
) {
    val actionId: Int = R.id.action_settingsLabelsScreen_to_settingsLabelStyleScreen

    override fun toString(): String =
        "ActionSettingsLabelsScreenToSettingsLabelStyleScreen(labelType=$labelType)"
}
