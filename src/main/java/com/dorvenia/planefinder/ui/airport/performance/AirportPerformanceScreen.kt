@file:JvmName("AirportPerformanceScreenKt")

package com.dorvenia.planefinder.ui.airport.performance

import android.icu.util.TimeZone
import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import app.airport.performance.AirportPerformanceScreenArgs
import app.airport.performance.DirectionChangeHandler
import app.airport.performance.EntryTypeChangeHandler
import app.airport.performance.AirportPerformanceViewModel
import app.airport.performance.FalseStateSupplier
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.airport.performance.AirportPerformanceScreen as PerformanceGraph
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import airport.airportSelectionFlow
import androidx.compose.runtime.rememberCoroutineScope
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import app.auth.Feature
import app.auth.SessionDataStoreManager
import androidx.compose.ui.platform.LocalContext
import com.dorvenia.planefinder.data.auth.AuthState
import app.theme.extendedColorScheme
import app.ui2.AppScaffold
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.SettingMode
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The performance destination of the navigation graph: how punctual the airport's departures or
 * arrivals were, by hour or by day. Behind LOCKED_INFORMATION_FIELDS; without it the upsell shows.
 */
@Keep
@Composable
fun AirportPerformanceScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val args = remember(fragment) { AirportPerformanceScreenArgs.fromBundle(fragment.requireArguments()) }
    val context = LocalContext.current
    val authState by remember(context) { SessionDataStoreManager.getInstance(context).getAuthState() }.collectAsState(AuthState())
    val settings = remember(context) { SettingsDataStoreManager.getInstance(context) }
    // The direction and timeframe last chosen; the board's direction, when it opened the screen, comes first.
    val stored by remember(settings) { settings.airportSelectionFlow }.collectAsState(null)
    val scope = rememberCoroutineScope()
    // Opened without the airport's details (the overview had not loaded them yet): the view model fetches them.
    val viewModel: AirportPerformanceViewModel = viewModel()
    LaunchedEffect(args.code) { if (args.payload == null) viewModel.loadAirport(args.code) }
    val loaded by viewModel.airport.collectAsState()
    val payload = args.payload ?: loaded as AirportPayload?
    AppScaffold(
        title = stringResource(R.string.airport_performance),
        subtitle = payload?.overview?.airportName ?: args.code,
        navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
        onNavigationClick = { navController.popBackStack() },
    ) { padding ->
        val choices = stored ?: return@AppScaffold
        AirportPerformanceContent(
            payload = payload,
            initialDirection = args.direction?.let { name -> AirportDirection.entries.firstOrNull { it.name == name } } ?: choices.direction,
            isLocked = !authState.hasFeature(Feature.LOCKED_INFORMATION_FIELDS),
            onUpsell = {
                navController.navigate(R.id.action_airportPerformanceScreen_to_purchaseFragment, bundleOf("upsellType" to "airport_performance"))
            },
            padding = padding,
            initialTimeframe = choices.timeframe,
            onDirectionChange = remember(settings, scope) { DirectionChangeHandler(settings, scope) },
            onTimeframeChange = remember(settings, scope) { EntryTypeChangeHandler(settings, scope) },
        )
    }
}

/** The stats of one direction and timeframe, oldest first; empty when the airport has none. */
fun performanceStats(payload: AirportPayload?, direction: AirportDirection, timeframe: SettingMode): List<Stat> {
    val statistics = when (direction) {
        AirportDirection.DEPARTURES -> payload?.departureStats
        AirportDirection.ARRIVALS -> payload?.arrivalStats
    }
    val stats = when (timeframe) {
        SettingMode.HOURS -> statistics?.hourlyStats
        SettingMode.MONTHS -> statistics?.dailyStats
    }
    return stats.orEmpty().sortedBy { it.timestamp }
}

private fun percent(ratio: Float) = "${Math.round(ratio * 100)}%"

/**
 * Direction tabs, the timeframe choice, the graph (app.airport.performance's pager of stacked bars,
 * one page per period, or its upsell for locked sessions) and one row per period with its
 * breakdown: on time, delayed, very delayed and cancelled shares as a bar and as figures.
 */
@Composable
fun AirportPerformanceContent(
    payload: AirportPayload?,
    initialDirection: AirportDirection?,
    isLocked: Boolean,
    onUpsell: () -> Unit,
    padding: PaddingValues = PaddingValues(),
    initialTimeframe: SettingMode = SettingMode.HOURS,
    onDirectionChange: (AirportDirection) -> Unit = {},
    onTimeframeChange: (SettingMode) -> Unit = {},
) {
    var direction by rememberSaveable { mutableStateOf(initialDirection ?: AirportDirection.DEPARTURES) }
    var timeframe by rememberSaveable { mutableStateOf(initialTimeframe) }
    val zone = payload?.overview?.timeZone ?: TimeZone.getTimeZone("UTC")
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        if (isLocked) {
            PerformanceGraph(emptyList<Stat>(), rememberPagerState { 0 }, timeframe, zone, false, {}, true, { _: Any? -> onUpsell() },
                Modifier, false, extendedColorScheme().statusOnTime.value.toLong(), 0L, 0L, 0L, currentComposer, 0)
            return@Column
        }
        TabRow(selectedTabIndex = direction.ordinal) {
            AirportDirection.entries.forEach { entry ->
                Tab(
                    selected = entry == direction,
                    onClick = { direction = entry; onDirectionChange(entry) },
                    text = { Text(stringResource(if (entry == AirportDirection.DEPARTURES) R.string.departures_board else R.string.arrivals_board)) },
                )
            }
        }
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(selected = timeframe == SettingMode.HOURS, onClick = { timeframe = SettingMode.HOURS; onTimeframeChange(SettingMode.HOURS) },
                label = { Text(stringResource(R.string.performance_hourly)) })
            FilterChip(selected = timeframe == SettingMode.MONTHS, onClick = { timeframe = SettingMode.MONTHS; onTimeframeChange(SettingMode.MONTHS) },
                label = { Text(stringResource(R.string.performance_daily)) })
        }
        val stats = performanceStats(payload, direction, timeframe)
        if (stats.isEmpty()) {
            Column(modifier = Modifier.fillMaxWidth().padding(32.dp)) {
                Text(stringResource(R.string.no_data), color = extendedColorScheme().primaryText, style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.no_data_description), color = extendedColorScheme().secondaryText,
                    style = MaterialTheme.typography.bodyMedium)
            }
            return@Column
        }
        // The graph opens on the latest period; a settled page is the one in focus.
        val pagerState = key(direction, timeframe) { rememberPagerState(initialPage = stats.lastIndex) { stats.size } }
        @Suppress("UNCHECKED_CAST")
        var focused by remember(direction, timeframe, FalseStateSupplier()) as MutableState<Boolean>
        PerformanceGraph(stats, pagerState, timeframe, zone, focused, { settled: Boolean -> focused = settled }, false, { _: Any? -> onUpsell() },
            Modifier.height(240.dp), true, extendedColorScheme().statusOnTime.value.toLong(), 0L, 0L, 0L, currentComposer, 0)
        val format = DateTimeFormatter.ofPattern(if (timeframe == SettingMode.HOURS) "HH:mm" else "EEE d MMM", Locale.getDefault())
            .withZone(ZoneId.of(zone.id))
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(stats, key = { it.timestamp }) { stat -> StatRow(format.format(Instant.ofEpochSecond(stat.timestamp)), stat) }
        }
    }
}

/** One period: its label, the breakdown bar, and the four shares. */
@Composable
fun StatRow(label: String, stat: Stat) {
    val parts = listOf(
        Triple(R.string.on_time, stat.onTimeRatio, extendedColorScheme().statusOnTime),
        Triple(R.string.delayed, stat.delayedRatio, extendedColorScheme().delayedColor),
        Triple(R.string.very_delayed, stat.veryDelayedRatio, extendedColorScheme().veryDelayedColor),
        Triple(R.string.cancelled, stat.cancelledRatio, extendedColorScheme().cancelledColor),
    )
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(label, color = extendedColorScheme().primaryText, style = MaterialTheme.typography.titleSmall)
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).height(8.dp)) {
            parts.filter { it.second > 0f }.forEach { (_, ratio, color) ->
                Box(modifier = Modifier.weight(ratio).fillMaxSize().background(color))
            }
            val rest = 1f - parts.sumOf { it.second.toDouble() }.toFloat()
            if (rest > 0.001f) Box(modifier = Modifier.weight(rest).fillMaxSize().background(Color.Transparent))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            parts.forEach { (name, ratio, _) ->
                Text("${stringResource(name)} ${percent(ratio)}", color = extendedColorScheme().secondaryText,
                    style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
