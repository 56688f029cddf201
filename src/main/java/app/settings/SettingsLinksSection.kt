/*
 * Emits the settings link rows for what's new, update history and contact support, then the extra
 * info items, then an ad preferences row. Each row takes a localized title and description, an
 * accent tint and an icon. Its click action is remembered and rebuilt only when the callback it
 * wraps changes. The ad preferences row appears only when an activity is present and
 * authState.shouldShowAds is true, and its action wraps that activity instead of a callback.
 */
package app.settings

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.settings.SettingsScreenCalls
import androidx.compose.runtime.Composer
import app.settings.SettingsRows
import res.StringResources

/**
 * activity may be null, in which case the ad preferences row is never emitted; the receiver passed
 * to invoke is not read.
 */
class SettingsLinksSection(
    private val onWhatsNewClick: () -> Unit,
    private val onUpdateHistoryClick: () -> Unit,
    private val onContactSupportClick: () -> Unit,
    private val activity: MainActivity?,
    private val authState: AuthState
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // When shouldExecute returns false, skipToGroupEnd keeps all rows from the previous
        // composition.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val whatsNewTitle = StringResources.stringResource(composer, R.string.whats_new)
            val whatsNewDescription = StringResources.stringResource(composer, R.string.settings_whats_new_description)
            val whatsNewTint = app.theme.appColors(composer).accent.value.toLong()
            val whatsNewIcon: Int? = R.drawable.ic_settings_whats_new
            // The changed check runs before rememberedValue so slots are used in the same order on
            // every pass; the three row blocks repeat this pattern and must keep their order.
            val whatsNewChanged = composer.changed(onWhatsNewClick)
            var whatsNewAction = composer.rememberedValue()
            val empty = Composer.Empty
            if (whatsNewChanged || whatsNewAction === empty) {
                whatsNewAction = OpenWhatsNewAction(0, onWhatsNewClick)
                composer.updateRememberedValue(whatsNewAction)
            }
            SettingsRows.SettingsRow(
                whatsNewTitle, whatsNewIcon, null, 0L, whatsNewTint, whatsNewDescription, null, false,
                whatsNewAction as Function0<Unit>, composer, 0, 204
            )
            val historyTitle = StringResources.stringResource(composer, R.string.update_history)
            val historyDescription = StringResources.stringResource(composer, R.string.update_history_description)
            val historyTint = app.theme.appColors(composer).accent.value.toLong()
            val historyIcon: Int? = R.drawable.ic_settings_update_history
            val historyChanged = composer.changed(onUpdateHistoryClick)
            var historyAction = composer.rememberedValue()
            if (historyChanged || historyAction === empty) {
                historyAction = OpenUpdateHistoryAction(0, onUpdateHistoryClick)
                composer.updateRememberedValue(historyAction)
            }
            SettingsRows.SettingsRow(
                historyTitle, historyIcon, null, 0L, historyTint, historyDescription, null, false,
                historyAction as Function0<Unit>, composer, 0, 204
            )
            val supportTitle = StringResources.stringResource(composer, R.string.contact_support)
            val supportDescription = StringResources.stringResource(composer, R.string.settings_support_description)
            val supportTint = app.theme.appColors(composer).accent.value.toLong()
            val supportIcon: Int? = R.drawable.ic_settings_contact_support
            val supportChanged = composer.changed(onContactSupportClick)
            var supportAction = composer.rememberedValue()
            if (supportChanged || supportAction === empty) {
                supportAction = OpenContactSupportAction(0, onContactSupportClick)
                composer.updateRememberedValue(supportAction)
            }
            SettingsRows.SettingsRow(
                supportTitle, supportIcon, null, 0L, supportTint, supportDescription, null, false,
                supportAction as Function0<Unit>, composer, 0, 204
            )
            // These items sit between the three link rows and the optional ad row.
            SettingsScreenCalls.ExtraInfoItems(composer, 0)

            val activity = activity
            // A null activity opens an empty group and a present one opens a group with a
            // different key, so the outer endReplaceGroup below closes either one.
            if (activity == null) {
                composer.startReplaceGroup(557420321)
            } else {
                composer.startReplaceGroup(557420322)
                // Inside the activity group, a second keyed choice adds the ad row only when ads
                // should be shown; either branch ends at the inner endReplaceGroup.
                if (authState.shouldShowAds) {
                    composer.startReplaceGroup(-326025309)
                    val adTitle = StringResources.stringResource(composer, R.string.ad_preferences)
                    val adDescription = StringResources.stringResource(composer, R.string.settings_ad_prefs_description)
                    val adTint = app.theme.appColors(composer).accent.value.toLong()
                    val adIcon: Int? = R.drawable.ic_settings_ad_preferences
                    // changedInstance compares by identity, so a different activity instance
                    // rebuilds the ad action.
                    val activityChanged = composer.changedInstance(activity)
                    var adAction = composer.rememberedValue()
                    if (activityChanged || adAction === empty) {
                        adAction = OpenAdPreferencesAction(0, activity)
                        composer.updateRememberedValue(adAction)
                    }
                    SettingsRows.SettingsRow(
                        adTitle, adIcon, null, 0L, adTint, adDescription, null, false,
                        adAction as Function0<Unit>, composer, 0, 204
                    )
                } else {
                    composer.startReplaceGroup(-344557047)
                }
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
