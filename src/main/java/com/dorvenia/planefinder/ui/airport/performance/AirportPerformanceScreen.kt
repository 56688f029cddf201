/*
 * Shows how punctual an airport's flights were. The fragment destination gathers its arguments,
 * the stored airport settings and the session's auth state. It stores any direction it was opened
 * with, and fetches the airport when no payload came along. AirportPerformanceContent then picks
 * departures or arrivals and hourly or daily periods from those settings, and shows either the
 * placeholder or the list body. Choices made in the list go through handlers that write the
 * settings on the screen's scope; the stored flow then emits again and the body recomposes with
 * the new choices.
 */
@file:JvmName("AirportPerformanceScreenKt")

package com.dorvenia.planefinder.ui.airport.performance

import android.icu.util.TimeZone
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import airport.airportSelectionFlow
import app.airport.AirportInfo
import app.airport.performance.AirportPerformanceContent2
import app.airport.performance.AirportPerformanceLambda
import app.airport.performance.AirportPerformanceScreenArgs
import app.airport.performance.AirportPerformanceViewModel
import app.airport.performance.DirectionChangeHandler
import app.airport.performance.EntryTypeChangeHandler
import app.airport.performance.TypeChangeHandler
import app.airport.performance.noDataPlaceholder
import app.airport.performance.setPerformanceDirection
import app.auth.Feature
import app.auth.SessionDataStoreManager
import app.settings.composeIn
import app.ui2.AppScaffold
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.data.settings.PerformanceCategory
import com.dorvenia.planefinder.data.settings.SettingMode
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope

/**
 * The performance destination of the navigation graph: how punctual the airport's departures or
 * arrivals were, by hour or by day, and by airline, aircraft or country. The choices are the stored
 * airport settings (the board's direction, when it opened the screen, is stored first). Behind
 * LOCKED_INFORMATION_FIELDS; without it the graph's upsell shows and the figures are locked.
 */
@Keep
@Composable
fun AirportPerformanceScreen() {
    // The fragment's controller serves both the back arrow and the upsell navigation.
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val args = remember(fragment) { AirportPerformanceScreenArgs.fromBundle(fragment.requireArguments()) }
    val context = LocalContext.current
    // AuthState() stands in until the session store emits.
    val authState by remember(context) { SessionDataStoreManager.getInstance(context).getAuthState() }.collectAsState(AuthState())
    val settings = remember(context) { SettingsDataStoreManager.getInstance(context) }
    // This is null until the settings store first emits, and the scaffold body draws nothing until
    // then.
    val stored by remember(settings) { settings.airportSelectionFlow }.collectAsState(null)
    val scope = rememberCoroutineScope()
    // The direction argument is matched to an enum entry by name. A name that matches no entry
    // leaves the stored direction as it was.
    LaunchedEffect(args.direction) {
        AirportDirection.entries.firstOrNull { it.name == args.direction }?.let { settings.setPerformanceDirection(it) }
    }
    // Opened without the airport's details (the overview had not loaded them yet): the view model fetches them.
    val viewModel: AirportPerformanceViewModel = viewModel()
    // The fetch runs only when no payload was passed, once per airport code.
    LaunchedEffect(args.code) { if (args.payload == null) viewModel.loadAirport(args.code) }
    val loaded by viewModel.airport.collectAsState()
    // A passed payload takes precedence over the fetched one.
    val payload = args.payload ?: loaded as AirportPayload?
    AppScaffold(
        title = stringResource(R.string.airport_performance),
        subtitle = payload?.overview?.airportName ?: args.code,
        navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
        onNavigationClick = { navController.popBackStack() },
    ) { padding ->
        val choices = stored ?: return@AppScaffold
        // A null zone leads to UTC in the offset below.
        val zone = payload?.overview?.timeZone
        // getOffset gives milliseconds for the current instant, daylight saving included, so
        // dividing by 1000 gives seconds. For example, 19800000 becomes +05:30. The offset is the
        // one in force now, even for periods on the other side of a clock change.
        val offset = ZoneOffset.ofTotalSeconds((zone?.getOffset(System.currentTimeMillis()) ?: 0) / 1000)
        Box(Modifier.padding(padding)) {
            // The lock flag is the inverse of having LOCKED_INFORMATION_FIELDS. The three handlers
            // are kept per settings store and scope. The upsell callback ignores its argument. The
            // trailing composer, 0 and 0 fill the explicit-composer signature.
            AirportPerformanceContent(
                args.code, remember(payload) { AirportInfo(payload?.departureStats) }, remember(payload) { AirportInfo(payload?.arrivalStats) },
                zone, offset, choices, !authState.hasFeature(Feature.LOCKED_INFORMATION_FIELDS),
                remember(settings, scope) { DirectionChangeHandler(settings, scope) },
                remember(settings, scope) { EntryTypeChangeHandler(settings, scope) },
                remember(settings, scope) { TypeChangeHandler(settings, scope) },
                { _: Any? -> navController.navigate(R.id.action_airportPerformanceScreen_to_purchaseFragment, bundleOf("upsellType" to "airport_performance")) },
                scope, currentComposer, 0, 0,
            )
        }
    }
}

/**
 * The performance body for [settings]' direction ([departures] or [arrivals]) and timeframe
 * (app.airport.performance's list: selectors, the card with the figures and the graph's pager,
 * then the breakdown), or the no-data placeholder when the timeframe has no period. The four
 * callbacks take a new direction, timeframe and breakdown, and open the upsell.
 */
fun AirportPerformanceContent(
    airportCode: String, departures: AirportInfo, arrivals: AirportInfo, zone: TimeZone?, offset: ZoneOffset,
    settings: AirportSettings, isLocked: Boolean, onDirection: Function1<*, *>, onTimeframe: Function1<*, *>,
    onBreakdown: Function1<*, *>, onUpsell: Function1<*, *>, scope: CoroutineScope, composer: Composer, changed: Int, changedHigh: Int,
) {
    // This restart group must be closed by the endRestartGroup call after the body, whichever
    // branch runs.
    val q = composer.startRestartGroup(-2034216417)
    composeIn(q) {
        val info = if (settings.direction == AirportDirection.DEPARTURES) departures else arrivals
        // SettingMode.HOURS selects the hourly periods; any other timeframe selects the daily
        // ones.
        val periods = if (settings.timeframe == SettingMode.HOURS) info.hourlyStats else info.dailyStats
        if (periods.isEmpty()) {
            noDataPlaceholder()
        } else {
            // Labels are resolved on every composition. SettingMode.MONTHS is labelled with the
            // daily string.
            val directions = AirportDirection.entries.associateWith { stringResource(if (it == AirportDirection.DEPARTURES) R.string.departures_board else R.string.arrivals_board) }
            val timeframes = mapOf(SettingMode.HOURS to stringResource(R.string.performance_hourly), SettingMode.MONTHS to stringResource(R.string.performance_daily))
            val breakdowns = mapOf(PerformanceCategory.AIRLINES to stringResource(R.string.performance_airlines),
                PerformanceCategory.AIRCRAFT to stringResource(R.string.aircraft), PerformanceCategory.COUNTRY to stringResource(R.string.performance_countries))
            // The body is rebuilt only when info, settings, zone, offset or the lock changes. The
            // label maps and callbacks are not keys, so a body built earlier keeps the ones it was
            // built with.
            val body = remember(info, settings, zone, offset, isLocked) {
                AirportPerformanceContent2(info, settings, directions, onDirection, timeframes, scope, onTimeframe, zone, offset, isLocked, onUpsell, breakdowns, onBreakdown)
            }
            // The body gets no extra padding, because the caller's Box has already applied the
            // scaffold's.
            body(PaddingValues(), currentComposer, 6)
        }
    }
    // endRestartGroup returns null when the group read no state. Otherwise the lambda gets the
    // same arguments, so a restart recomposes this function as it was called.
    q.endRestartGroup()?.updateScope(AirportPerformanceLambda(airportCode, departures, arrivals, zone, offset, settings, isLocked,
        onDirection, onTimeframe, onBreakdown, onUpsell, scope, changed, changedHigh) as (Composer, Int) -> Unit)
}
