/*
 * Builds the settings screen in Compose: an entry point that finds the fragment's nav controller
 * and hosts the settings navigation, a scaffold that gathers auth state, a settings store and a
 * restore-defaults dialog, and section builders for preferences, premium, help and the app
 * version. SettingsScaffold collects authState from the activity view model and passes it, the
 * SettingsDataStoreManager and every click callback into SettingsScreenContent. The sections
 * reached from that content read their values from the store's flows or from AuthState on each
 * recomposition. Several sections call factory functions that return composable lambdas and invoke
 * them at once with the current receiver, currentComposer and a changed mask of 0.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.BuildConfig
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.DisplayMode
import com.dorvenia.planefinder.data.settings.LabelPlacement
import com.dorvenia.planefinder.data.settings.LabelPosition
import com.dorvenia.planefinder.data.settings.MapColor
import com.dorvenia.planefinder.data.settings.MarkerStyle
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import com.dorvenia.planefinder.utils.ContextUtils
import account.RestoreDefaultsDialog
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.options.colorSchemeOptions
import app.settings.SocialLinksMenuContent
import app.settings.getLogoOptions
import app.theme.appColors
import androidx.compose.material3.DropdownMenu
import com.dorvenia.planefinder.ui.settings.SettingsAppScaffold
import com.dorvenia.planefinder.ui.settings.SettingsScreenContainer
import app.ui2.SettingsComponents
import app.settings.SettingsScreenContent3
import app.settings.SettingsLinksSection
import app.settings.SettingsScreenContent
import com.dorvenia.planefinder.ui.settings.SettingsMenuItem
import app.ui2.showLauncherIcon
import app.ui2.trackScreenView
import kotlinx.coroutines.launch

@Keep
@Composable
fun SettingsScreen() {
    // The nav controller comes from the hosting fragment, not from a Compose NavHost, so
    // SettingsNavHost navigates within that fragment's graph.
    val navController = findNavController(LocalFragment.current)

    SettingsScreenContainer {
        SettingsNavHost(navController = navController)
    }
}

@Composable
fun AppVersionInfo(authState: AuthState){
    // The app name is read from the Context each time this recomposes, rather than through
    // stringResource.
    val appName = LocalContext.current.getString(R.string.app_name)
    // Centres the icon, the name and a version line such as "2.5.0 (250)", built from VERSION_NAME
    // and VERSION_CODE.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        showLauncherIcon(
            width = 30f,
            height = 6f)

        Text(
            text = appName,
            modifier = Modifier.padding(top = 10.dp),
            color = appColors().secondaryText,
            style = MaterialTheme.typography.bodySmall
        )
        // Version Info
        Text(
            text = "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})",
            color = appColors().secondaryText,
            style = MaterialTheme.typography.bodySmall
        )
    }
}


@Composable
fun PreferencesSection(
    settings: SettingsDataStoreManager,
    onLabelsClick: () -> Unit,
    onUnitsClick: () -> Unit,
    onMapClick: () -> Unit,
    onGeneralClick: () -> Unit
) {

    // Each collectAsState shows its initial value until the flow emits, so the first frame can
    // show defaults such as DisplayMode.LOGO or -1 before stored values arrive.
    val isRenderLabels by settings.getPreference(SettingsDataStoreManager.RENDER_LABELS, true).collectAsState(initial = true)
    val labelLogoPosition by settings.labelLogoPosition.collectAsState(initial = DisplayMode.LOGO)
    val mapSetting by settings.mapSetting.collectAsState(initial = MarkerStyle.WHITE)
    val appAppearance by settings.appAppearance.collectAsState(initial = -1)
    val selectedPreset by settings.getPreference(SettingsDataStoreManager.SELECTED_PRESET, -1).collectAsState(initial = -1)
    val mapColor by settings.mapColor.collectAsState(initial = MapColor.DARK)

    // Colour scheme and label placement are stored separately for each label mode
    val colorScheme by when (labelLogoPosition.ordinal) {
        0 -> settings.firstModeColorScheme.collectAsState(initial = ColorScheme.SYSTEM)
        1 -> settings.secondModeColorScheme.collectAsState(initial = ColorScheme.SYSTEM)
        2 -> settings.thirdModeColorScheme.collectAsState(initial = ColorScheme.SYSTEM)
        else -> throw NoWhenBranchMatchedException()
    }
    // The label placement flow is chosen by the same ordinal as the colour scheme. Any ordinal
    // other than 0, 1 or 2 throws during composition.
    val labelPlacement by when (labelLogoPosition.ordinal) {
        0 -> settings.firstModeLabelPlacement.collectAsState(initial = LabelPlacement.BOTTOM)
        1 -> settings.secondModeLabelPlacement.collectAsState(initial = LabelPlacement.BOTTOM)
        2 -> settings.thirdModeLabelPlacement.collectAsState(initial = LabelPlacement.BOTTOM)
        else -> throw NoWhenBranchMatchedException()
    }

    // When label rendering is off, the row shows the "none" string whatever the stored label mode
    // is.
    val labels = if(isRenderLabels) {
        getLogoOptions()[labelLogoPosition]
    } else stringResource(R.string.none)

    // The !! throws if colorSchemeOptions has no entry for the current colorScheme, so every
    // ColorScheme value needs an entry there.
    val theme = stringResource(colorSchemeOptions[colorScheme]!!.labelRes)


    SettingsComponents.sectionBlock(modifier = Modifier.padding(top = 8.dp),
        title = stringResource(R.string.customization),
        titleColor = appColors().secondaryText,
        spacing = 0.dp
    ) {
        // The rows (labels, map, dark mode, general) are the first-commit InfoSection. This
        // section's second callback (onUnitsClick by name) is the one SettingsScaffold passes
        // as onDarkModeClick: it opens the dark mode row's page.
        val mapStyle by settings.mapStyleFlow().collectAsState(initial = com.dorvenia.planefinder.data.settings.MapSetting.defaultValue())
        // Positional order matters here: onMapClick comes before onUnitsClick.
        // rememberUpdatedState makes the returned lambda read the latest values without rebuilding
        // it.
        app.settings.InfoSection(
            labels.toString(), theme, onLabelsClick, onMapClick, onUnitsClick, onGeneralClick,
            rememberUpdatedState(labelPlacement), rememberUpdatedState(mapSetting), rememberUpdatedState(mapStyle),
            rememberUpdatedState(appAppearance), rememberUpdatedState(mapColor),
        )(this, currentComposer, 0)
    }
}


@Composable
fun PremiumSection(
    authState: AuthState,
    purchaseViewModel: PurchaseViewModel2,
    onRestore: () -> Unit,
    onManage: () -> Unit,
    onLogin: () -> Unit
) {
    // The title follows the premium status ordinal: 0 uses the default button label, 1 uses the
    // renew label, 2 uses restore purchases, and 3 shows the active session's product name, or
    // "manage premium" when there is no session.
    val title = when (purchaseViewModel.premiumStatus().ordinal) {
        0 -> purchaseViewModel.buttonLabel()
        1 -> purchaseViewModel.buttonLabel(R.string.renew_premium)
        2 -> stringResource(R.string.restore_purchases)
        3 -> authState.activeSession?.productName ?: stringResource(R.string.manage_premium)
        else -> throw NoWhenBranchMatchedException()
    }

    // With the feature and no account there is no subtitle. With the feature and an account, the
    // subtitle reads "manage premium". Without the feature, it advertises "50+" features.
    val subtitle = if (authState.hasFeature()) {
        if (authState.hasNoAccount()) null else stringResource(R.string.manage_premium)
    } else {
        stringResource(R.string.unlock_features_fmt, "50+")
    }

    val iconTint = if (authState.hasFeature()) appColors().primary else appColors().premiumAccent

    // The icon follows the same two checks as the subtitle, so the icon, the subtitle and the
    // click always agree on one of three states.
    val icon = if (authState.hasFeature()) {
        if (authState.hasNoAccount()) R.drawable.ic_settings_premium_no_account else R.drawable.ic_settings_premium_true
    } else {
        R.drawable.ic_settings_premium
    }

    SettingsComponents.sectionBlock(
        title = stringResource(R.string.premium),
        titleColor = appColors().secondaryText,
        spacing = 0.dp
    ) {
        // hasFeature is checked first, so hasNoAccount only matters for users who already have the
        // feature, and those users go to restore.
        SettingsComponents.settingRow(
            icon = icon,
            title = title,
            iconTint = iconTint,
            subtitle = subtitle,
            onClick = {
                when {
                    !authState.hasFeature() -> onLogin()
                    authState.hasNoAccount() -> onRestore()
                    else -> onManage()
                }
            }
        )
    }
}


@Composable
fun PremiumBanner(authState: AuthState, isNewSubscription: Boolean, onClick: () -> Unit){


    // Nothing is drawn once the user has the feature. Otherwise the button says go premium for a
    // new subscription and renew otherwise.
    if (!authState.hasFeature()) {
        SettingsScreenContent3.premiumBanner(
            title = stringResource(R.string.plane_finder_premium),
            description = stringResource(R.string.purchase_description),
            buttonText = stringResource(if(isNewSubscription)R.string.go_premium else R.string.renew_premium),
            onClick = onClick,
            modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * The activity view model defaults to MainActivityViewModel.current(). The callbacks are only
 * forwarded, and the only state this function owns is the dialog flag.
 */
@Composable
fun SettingsScaffold(
    activity: MainActivityViewModel = MainActivityViewModel.current(),
    purchaseViewModel: PurchaseViewModel2,

    onLogin: () -> Unit,
    onSignOut: () -> Unit,
    onRestore: () -> Unit,
    onDeleteAccount: () -> Unit,
    onManageSubscription: () -> Unit,
    onContactSupport: () -> Unit,
    onWhatsNewClick: () -> Unit,
    onUpdateHistoryClick: () -> Unit,

    onLabelsClick: () -> Unit,
    onMapClick: () -> Unit,
    onDarkModeClick: () -> Unit
) {
    trackScreenView("Settings")

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // One store instance is shared by the restore-defaults coroutine and all content sections
    // below.
    val settings = SettingsDataStoreManager(context)

    // authState drives the top bar actions and the content, so every auth change recomposes both.
    val authState by activity.authState.collectAsState()

    var showRestoreConfirmDialog by remember { mutableStateOf(false) }

    // Show restore defaults confirmation dialog
    if (showRestoreConfirmDialog) {
        // Confirming hides the dialog first, then resets settings in a coroutine tied to this
        // composition, which is cancelled if the screen leaves composition.
        RestoreDefaultsDialog(
            onDismiss = { showRestoreConfirmDialog = false },
            onConfirm = {
                showRestoreConfirmDialog = false
                scope.launch { settings.restoreDefaults() }
            }
        )
    }

    val restoreDefaults = stringResource(R.string.restore_defaults)
    // The overflow menu has a single item, and it only opens the confirmation dialog, so defaults
    // are never reset without confirmation.
    val menuItems = listOf(SettingsMenuItem(title = restoreDefaults, onClick = { showRestoreConfirmDialog = true }))

    SettingsAppScaffold(
        title = stringResource(R.string.settings),
        navigationIcon = backArrow,
        actions = { SettingsTopBarActions(menuItems, authState, onLogin) }
    ) {
        // Vertical scrolling wraps the whole content, so the sections must not use their own
        // unbounded vertical scrolling.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The sections (banner, preferences, premium, help with its links, version) are the
            // first-commit SettingsScreenContent; it hands the callbacks on by position.
            SettingsScreenContent(
                purchaseViewModel, onRestore, settings, onLabelsClick, onDarkModeClick, onMapClick, onDeleteAccount,
                onManageSubscription, onSignOut, onWhatsNewClick, onUpdateHistoryClick, onContactSupport,
                rememberUpdatedState(authState),
            )(this, currentComposer, 0)
        }
    }
}

@Composable
fun FollowUsSection() {
    // The MutableState object is kept as well as the delegate so the same state can be handed to
    // the menu content, which can then close the menu.
    val showInfoState = remember { mutableStateOf(false) }; var showInfo by showInfoState

    Box {
        // Tapping the row toggles the menu, so a second tap closes it.
        SettingsComponents.settingRow(
            icon = R.drawable.ic_settings_follow_us,
            title = stringResource(R.string.follow_fmt, "@planefinder"),
            iconTint = appColors().primary,
            subtitle = "Instagram, Facebook, TikTok, X",
            onClick = { showInfo = !showInfo }
        )
        // The Box anchors the menu to the row, and the 60 dp offset shifts it to the right of the
        // row's start.
        DropdownMenu(
            expanded = showInfo,
            onDismissRequest = { showInfo = false },
            offset = DpOffset(60.dp, 0.dp)
        ) {
            // The cast is unchecked, so the menu content must only write Boolean values, because
            // showInfo reads the state back as a Boolean.
            @Suppress("UNCHECKED_CAST") SocialLinksMenuContent(showInfoState as MutableState<Any?>)(this, currentComposer, 0)
        }
    }
}


/**
 * Despite the parameter names, this draws one dropdown item: title is its text, titleRes is a
 * drawable used as the icon, and subtitle is the URI it opens.
 */
@Composable
fun SettingsSubScreen(title: String, titleRes: Int, subtitle: String, onBack: () -> Unit){
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current

    // A click calls onBack first and then opens the URI, so the caller can close its menu before
    // the app leaves.
    DropdownMenuItem(
        text = { Text(text = title) },
        onClick = {
            onBack()
            uriHandler.openUri(subtitle)
        },
        leadingIcon = { Icon(painter = painterResource(titleRes), contentDescription = null) }
    )
}

@Composable
fun HelpSupportSection(authState: AuthState, onWhatsNewClick: () -> Unit, onUpdateHistoryClick: () -> Unit, onContactSupportClick: () -> Unit){
    val context = LocalContext.current
    // The lookup runs once and is remembered across recompositions. It yields null when the
    // context does not resolve to a MainActivity, and that null is passed on to the links section.
    val activity = remember { ContextUtils.findActivity(context) as? MainActivity }
    SettingsComponents.sectionBlock(
        title = stringResource(R.string.help_and_support),
        titleColor = appColors().secondaryText
    ) {
        // The links section receives the callbacks in the order what's new, update history, then
        // contact support, followed by the activity and the auth state.
        SettingsLinksSection(onWhatsNewClick, onUpdateHistoryClick, onContactSupportClick, activity, authState)(this, currentComposer, 0)
    }
}
