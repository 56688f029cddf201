/*
 * Builds the Manage Account settings screen in Jetpack Compose. ManageAccountScreen gets the
 * fragment's nav controller, the shared activity view model and the navigation arguments, then
 * collects the auth state and passes it to ManageAccountContent together with callbacks that call
 * back into the view model. ManageAccountContent draws a scaffold only while the user is signed
 * in, and pops the back stack once sign-in is lost. The other composables each draw one piece of
 * the page from the same AuthState: a status header chosen by the subscription's platform string,
 * a premium section, a multiple-devices section, and rows for managing the subscription and
 * opening internal tools.
 */
package com.dorvenia.planefinder.ui.settings

import account.AccountRepository
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.navigation.findNavController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import billing.PurchaseHelper
import androidx.compose.foundation.isSystemInDarkTheme
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.SubscriptionInfo
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel.PurchaseUpsellType
import app.settings.AuthStateBar
import androidx.compose.runtime.currentComposer
import components.AccountSignInOptions
import components.MultipleDevicesInfoDialog
import com.dorvenia.planefinder.ui.settings.SettingsScreenContainer
import components.SettingRow
import components.SettingsDivider
import components.SettingsScaffold
import components.SettingsSection
import app.ui2.trackScreenView
import app.settings.ManageAccountScreenArgs
import app.settings.ManageAccountContent2
import app.theme.appColors
import app.theme.emphasized
import upsell.PlayStoreSubscriptionButton

/**
 * Entry composable with no parameters. Everything comes from composition locals and navigation
 * arguments, so it must run under a fragment that provides LocalFragment.
 */
@Keep
@Composable
fun ManageAccountScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val viewModel = MainActivityViewModel.current()
    // navArgs gives a lazy holder, and args.value is read below each time the content is composed.
    val args = fragment.navArgs<ManageAccountScreenArgs>()

    SettingsScreenContainer {
        // Collecting inside SettingsScreenContainer re-runs the content on every auth change, which is how
        // sign-out reaches ManageAccountContent.
        val authState by viewModel.authState.collectAsState()
        // The callbacks capture navController and viewModel. onSignedOut pops this screen off the
        // back stack, and the other callbacks forward to view model calls.
        ManageAccountContent(
            purchaseHelper = viewModel.purchaseHelper,
            state = authState,
            upsellType = args.value.upsellType,
            onSignedOut = { navController.popBackStack() },
            onOpenInternalTools = { viewModel.openInternalTools(navController) },
            onOpenUrl = { url -> viewModel.openUrl(url) },
            onUpgrade = { viewModel.showUpgrade(navController) },
            onRestore = { viewModel.restorePurchases() },
        )
    }
}

/**
 * Picks the title and subtitle from the platform string. A null subscription or any unlisted
 * platform falls to the else branch with the no-subscription texts; for example, a null
 * subscriptionInfo gives the no-active-subscription title. The badge tint depends only on whether
 * subscriptionInfo is non-null, so an unknown platform still gets the premium tint.
 */
@Composable
fun SubscriptionStatusHeader(
    subscriptionInfo: SubscriptionInfo?,
    upsellType: PurchaseUpsellType?,
) {
    // Every branch of the when assigns both values exactly once, and Kotlin's definite-assignment
    // check rejects a branch that leaves either one unset.
    val title: String
    val subtitle: String?
    when (subscriptionInfo?.platform) {
        "gifted" -> {
            title = stringResource(R.string.golden_ticket)
            subtitle = stringResource(R.string.gifted_account_subtitle)
        }
        "itunes", "paddle", "play" -> {
            title = stringResource(R.string.premium_active)
            subtitle = stringResource(R.string.premium_account_subtitle)
        }
        "sharer" -> {
            title = stringResource(R.string.data_sharer)
            subtitle = stringResource(R.string.sharer_account_subtitle)
        }
        "team" -> {
            title = stringResource(R.string.plane_finder_team_member)
            subtitle = null
        }
        else -> {
            title = stringResource(R.string.no_active_subscription)
            subtitle = stringResource(R.string.no_subscription_account_subtitle)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp)
            .padding(top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.premium_badge),
            contentDescription = null,
            tint = if (subscriptionInfo != null) appColors().premium else appColors().inactive,
        )
        Text(
            text = title,
            modifier = Modifier.padding(top = 10.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall.emphasized(),
        )
        // Only the "team" branch leaves subtitle null, so team members see the title with no
        // second line.
        if (subtitle != null) {
            Text(
                text = subtitle,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    // Play Store subscriptions can be managed in place
    if (subscriptionInfo?.platform == "play") {
        PlayStoreSubscriptionButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            upsellType = upsellType,
        )
    }
}

/**
 * Draws nothing, not even the divider, unless state.hasSubscription is true. Anonymous accounts
 * get the false subtitle plus the sign-in options, while other accounts get the true subtitle
 * only.
 */
@Composable
fun MultipleDevicesSection(
    state: AuthState,
    accountRepository: AccountRepository,
    modifier: Modifier,
) {
    // The return comes before remember, so when hasSubscription turns false the dialog flag leaves
    // the composition. When the section comes back, the flag starts again at false.
    if (!state.hasSubscription) return

    var showInfoDialog by remember { mutableStateOf(false) }

    SettingsDivider()
    Column(modifier = modifier) {
        SettingRow(
            label = stringResource(R.string.multiple_devices),
            icon = R.drawable.ic_settings_multiple_devices,
            iconTint = appColors().iconTint,
            subtitle = stringResource(
                if (state.isAnonymous) R.string.multi_devices_false else R.string.multi_devices_true
            ),
        )
        if (state.isAnonymous) {
            // This scope is tied to the anonymous branch. Work launched through
            // AccountSignInOptions is cancelled once that branch leaves the composition, for
            // example when the account stops being anonymous.
            val scope = rememberCoroutineScope()
            AccountSignInOptions(
                modifier = Modifier.padding(16.dp),
                showDescription = true,
                accountRepository = accountRepository,
                scope = scope,
                darkTheme = isSystemInDarkTheme(),
                onShowInfo = { showInfoDialog = true },
                onDismissInfo = { showInfoDialog = false },
            )
        }
    }

    // Both onDismissInfo and the dialog's own onDismiss clear the flag, so either path closes the
    // dialog.
    if (showInfoDialog) {
        MultipleDevicesInfoDialog(onDismiss = { showInfoDialog = false })
    }
}

/**
 * PremiumSection shows this row only when the subscription platform is "team". The label is a
 * literal rather than a string resource.
 */
@Composable
fun InternalToolsEntry(onClick: () -> Unit) {
    SettingRow(
        label = "Internal Tools",
        icon = R.drawable.ic_settings_premium,
        iconTint = appColors().iconTint,
        onClick = onClick,
    )
}

/**
 * Calls trackScreenView on every composition and looks up the AccountRepository for the current
 * context. The subscription is null when there is no session or the session has no subscription.
 */
@Composable
fun ManageAccountContent(
    purchaseHelper: PurchaseHelper,
    state: AuthState,
    upsellType: PurchaseUpsellType?,
    onSignedOut: () -> Unit,
    onOpenInternalTools: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onUpgrade: () -> Unit,
    onRestore: () -> Unit,
) {
    trackScreenView("Manage Account")
    val context = LocalContext.current
    val accountRepository = AccountRepository.getInstance(context)
    val subscriptionInfo = state.session?.subscription

    // Keyed on isSignedIn, so the effect restarts only when sign-in flips. If the value is false,
    // including on the first composition, onSignedOut runs once and the caller pops this screen.
    LaunchedEffect(state.isSignedIn) {
        if (!state.isSignedIn) onSignedOut()
    }

    // While signed out, no scaffold is drawn at all, and leaving the screen is left to the effect
    // above.
    if (state.isSignedIn) {
        // Anonymous accounts get null actions, so the auth state bar appears only for accounts
        // that are signed in and not anonymous.
        SettingsScaffold(
            actions = if (!state.isAnonymous) {
                { AuthStateBar(state)(this, currentComposer, 0) }
            } else {
                null
            },
        ) {
            // The status header, the premium section and the devices section (drawing nothing unless
            // state.hasSubscription is true) are the first-commit ManageAccountContent2.
            ManageAccountContent2(
                subscriptionInfo, upsellType, state, purchaseHelper,
                onOpenInternalTools, onOpenUrl, onUpgrade, onRestore, accountRepository,
            )(this, currentComposer, 0)
        }
    }
}

/**
 * Reads the context and the URI handler during composition, because the click lambda cannot read
 * composition locals. At click time it passes them, with the subscription, to
 * PurchaseHelper.openManageSubscription.
 */
@Composable
fun ManageSubscriptionButton(
    subscriptionInfo: SubscriptionInfo?,
    purchaseHelper: PurchaseHelper,
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    SettingRow(
        label = stringResource(R.string.manage_subscription),
        icon = R.drawable.ic_settings_manage_subscription,
        iconTint = appColors().iconTint,
        onClick = { purchaseHelper.openManageSubscription(context, subscriptionInfo, uriHandler) },
    )
}

/**
 * The title depends on whether a subscription exists. With no subscription the section has no
 * rows, because both blocks below need subscriptionInfo to be non-null; the "team" check fails on
 * null because of the safe call.
 */
@Composable
fun PremiumSection(
    state: AuthState,
    upsellType: PurchaseUpsellType?,
    purchaseHelper: PurchaseHelper,
    onOpenInternalTools: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onUpgrade: () -> Unit,
    onRestore: () -> Unit,
) {
    val context = LocalContext.current
    val subscriptionInfo = state.session?.subscription
    SettingsSection(
        title = stringResource(if (subscriptionInfo != null) R.string.my_premium else R.string.premium),
        titleColor = appColors().sectionHeader,
        headerIcon = 0,
    ) {
        if (subscriptionInfo != null) {
            ManageSubscriptionButton(subscriptionInfo = subscriptionInfo, purchaseHelper = purchaseHelper)
            // What the subscription gives: the About Premium page, over this one.
            val view = LocalView.current
            // Opens the About Premium page. The nav controller is looked up from the current view
            // inside the lambda, so the lookup happens at click time rather than during
            // composition.
            SettingRow(
                label = stringResource(R.string.about_premium),
                icon = R.drawable.ic_settings_premium,
                iconTint = appColors().iconTint,
                onClick = { app.settings.NavigateOrSwipeFraction(0, view.findNavController())() },
            )
        }
        // A null subscription compares unequal to "team", so the internal tools row needs an
        // actual team subscription.
        if (subscriptionInfo?.platform == "team") {
            InternalToolsEntry(onClick = onOpenInternalTools)
        }
    }
}
