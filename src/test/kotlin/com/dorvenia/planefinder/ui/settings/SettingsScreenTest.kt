/*
 * Composes SettingsScaffold on a ComponentActivity with no-op callbacks, so only effects inside
 * the screen are checked. Those effects are settings written to the store and activities the
 * screen starts. The restore test seeds a speed unit and the labels switch before composing, then
 * restores through the top bar menu and its confirm dialog. It then polls the store until both
 * values are back at their defaults. The follow-us test reads the intent the activity started
 * through Robolectric's shadow.
 */
package com.dorvenia.planefinder.ui.settings

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import testing.deviceComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ApplicationProvider
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.screenViewModel
import testing.withTestActivity

/** Settings: restore defaults (top bar menu, then its confirm dialog) puts the changed settings back; follow us opens a social link. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val rule = deviceComposeRule(ComponentActivity::class.java)

    @get:Rule
    val chain: RuleChain = withTestActivity(rule)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = SettingsDataStoreManager.getInstance(app as Context)

    /**
     * Pairs the speed unit with the labels flag; the flag's fallback is true, which is also the
     * value a restore is expected to leave.
     */
    private fun stored() = runBlocking {
        settings.getSpeedUnitFlow().first() to settings.preferenceFlow(SettingsDataStoreManager.renderLabels, true).first()
    }

    /**
     * The navigation callbacks are empty, so taps that would leave the page do nothing here.
     */
    private fun showSettings() {
        val viewModel = screenViewModel(app)
        rule.setContent {
            // A real PurchaseViewModel is built on the application and wrapped in
            // PurchaseViewModel2, as the scaffold requires.
            SettingsScaffold(
                activity = viewModel, purchaseViewModel = PurchaseViewModel2(PurchaseViewModel(app)),
                onLogin = {}, onSignOut = {}, onRestore = {}, onDeleteAccount = {}, onManageSubscription = {},
                onContactSupport = {}, onWhatsNewClick = {}, onUpdateHistoryClick = {}, onLabelsClick = {}, onMapClick = {},
                onDarkModeClick = {},
            )
        }
    }

    @Test
    fun restoreDefaultsPutsTheChangedSettingsBack() {
        // Seeded before composing so the screen starts from non-default values that a restore has
        // to change.
        runBlocking {
            settings.putSetting(SettingsDataStoreManager.speedUnit, SpeedUnit.MILES_PER_HOUR.name)
            settings.putSetting(SettingsDataStoreManager.renderLabels, false)
        }
        showSettings()
        // Waits until a text containing "None" has composed before the menu is opened.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("None", substring = true).fetchSemanticsNodes().isNotEmpty() }

        // The top bar's menu button: the last unlabelled button without text (the back arrow is the first; sign in is labelled).
        rule.onAllNodes(
            hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        ).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // The menu and the dialog are popups: their items are tapped through their click action.
        rule.onNodeWithText("Restore defaults").performSemanticsAction(SemanticsActions.OnClick)
        // Requiring the Button role picks the dialog's Continue button over any other node with
        // that text.
        rule.onNode(hasText("Continue") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
            .performSemanticsAction(SemanticsActions.OnClick)
        // SpeedUnit.default() and true are the values the seeded settings must return to.
        rule.waitUntil(30_000) { stored() == (SpeedUnit.default() to true) }
    }

    @Test
    fun theFollowUsMenuOpensTheChosenSocialLink() {
        showSettings()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Follow @planefinder").fetchSemanticsNodes().isNotEmpty() }
        // Opens the follow-us menu, whose items are popups and are tapped through their click
        // action.
        rule.onNodeWithText("Follow @planefinder").performScrollTo().performClick()
        rule.onNodeWithText("Instagram").performSemanticsAction(SemanticsActions.OnClick)
        // The shadow records the intent the tap started, and its data string is the chosen social
        // link.
        assertEquals("https://instagram.com/exampleflights", shadowOf(rule.activity).nextStartedActivity.dataString)
    }
}
