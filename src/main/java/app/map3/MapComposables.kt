/*
 * Builds the map's horizontal aircraft filter bar. AircraftFilterSheet loads the focus mask, the
 * saved order, the preferences and the filter definitions from data stores. It waits until all
 * four have loaded and a one-time migration flag is set, then passes a remembered, reorderable
 * list to FilterContent. FilterContent lays out an optional star button, a reset button and one
 * chip per aircraft in a LazyRow, with a tip dialog below. Chip taps go back through callbacks
 * that write settings; the new mask then flows back in and applyFocusFilter moves focused aircraft
 * to the front.
 */
package app.map3

import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.filters2.FiltersDataStoreManager
import app.ui2.AnimatedDialog
import app.ui2.drawTopArrow
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.utils.BitMask
import app.auth.Feature
import flightpath.Aircraft
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import santa.AircraftViewModel
import app.theme.extendedColors
import tips.AircraftCategory
import java.time.LocalDate
import java.time.Month

/**
 * Chip that is never shown as selected and shows a star icon; when disabled it adds a lock icon
 * but keeps the same container colour. The graphicsLayer shift is width times elevation divided by
 * four, so with the default elevation of 1 a 96 px chip is drawn 24 px to the right without
 * changing its layout slot.
 */
@Composable
fun MapFloatingButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    bg: Color = extendedColors().chipBackground,
    bgSelected: Color = extendedColors().chipContent,
    elevation: Float = 1f,
    onClick: () -> Unit,
) {
    // The border is always built as enabled and unselected with the background colour, so it
    // blends into the container in both enabled and disabled states.
    FilterChip(
        selected = false,
        onClick = onClick,
        label = { Icon(Icons.Filled.Star, contentDescription = null) },

        modifier = modifier
            .graphicsLayer { translationX = (this.size.width * elevation.dp.value) / 4 },

        enabled = enabled,
        leadingIcon = if (!enabled) {
            { Icon(Icons.Filled.Lock, contentDescription = null) }
        } else null,
        colors = FilterChipDefaults.filterChipColors(
            containerColor = bg,
            labelColor = bgSelected,
            disabledContainerColor = bg,
            disabledLabelColor = extendedColors().disabledLabel,
        ),
        elevation = mapElevationShape(),
        border = FilterChipDefaults.filterChipBorder(enabled = true, selected = false, borderColor = bg),
    )
}

/**
 * Shows at most one dialog, and the santa dialog takes priority. Only the nullness of the first
 * parameter is used here, not the lambda itself.
 */
@Composable
fun SantaTipSection(
    tipSantaStreamDismissed: (() -> Unit)?,
    tipShowing: AircraftCategory?,
    triggerInAppPurchase: (String) -> Boolean,
    setTipDismissed: (String) -> Unit,
) {
    if (tipSantaStreamDismissed != null) {
        // The same key is passed to the callback that decides expanded and to the dismiss handler.
        // This keeps the dialog's state and its dismissal tied to one settings flag.
        AnimatedDialog(
            modifier = Modifier.padding(top = 2.dp).padding(horizontal = 16.dp),
            title = stringResource(R.string.santa_tip_title),
            body = stringResource(R.string.santa_tip_body),
            enter = fadeIn(),
            expanded = !triggerInAppPurchase("santa24"),
            onDismiss = { setTipDismissed("santa24") },
        )
    } else if (tipShowing != null) {
        // The category tip gets a top arrow and more top padding than the santa dialog, and takes
        // its title, body and key from the category.
        AnimatedDialog(
            modifier = Modifier.padding(top = 10.dp).padding(horizontal = 16.dp).drawTopArrow(),
            title = stringResource(tipShowing.titleRes),
            body = stringResource(tipShowing.bodyRes),
            enter = fadeIn(),
            expanded = !triggerInAppPurchase(tipShowing.key),
            onDismiss = { setTipDismissed(tipShowing.key) },
        )
    }
}

/**
 * Reorders the list in place so aircraft whose bit is set in the mask come first. It then records
 * each focused aircraft's bit in settings.
 */
suspend fun applyFocusFilter(enabled: Boolean, list: SnapshotStateList<Aircraft>, mask: Long, settings: SettingsDataStoreManager) {
    // When focus filtering is off, the list keeps its current order and nothing is recorded.
    if (!enabled) return
    // sortWith is a stable sort, so within each group the previous order survives. For example,
    // [A, B, C] with only C in the mask becomes [C, A, B].
    if (list.size > 1) list.sortWith(compareByDescending { BitMask.hasFlag(mask, it) })
    list.filter { BitMask.hasFlag(mask, it) }.forEach { settings.recordFocusFilterActive(it.bit) }
}

/**
 * Entry point for the filter bar: nothing is drawn until every collected flow has a non-null value
 * and the migration flag reads true.
 */
@Composable
fun AircraftFilterSheet(
    viewModel: MainActivityViewModel = MainActivityViewModel.provide(),
    aircraftViewModel: AircraftViewModel = AircraftViewModel.provide(),
    sheetOpen: Boolean = true,
    isFoss: Boolean,
    mappedAircraft: Set<Aircraft>,
    onNavigateToPurchase: (String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val settings = SettingsDataStoreManager(context)
    val filtersSettings = FiltersDataStoreManager(context)

    // All four flows start at null, which holds back the whole content block until the first
    // emission of each.
    val focusMask by settings.focusFilterMask().collectAsState(initial = null)
    val filterOrder by settings.filterOrder.collectAsState(initial = null)
    val preferences by settings.preferences().collectAsState(initial = null)
    val filterDefinitions by filtersSettings.filters.collectAsState(initial = null)

    // Users with the focus-mode feature may add focus filters freely; others are sent to purchase
    // when adding one.
    val isFocusPlus = viewModel.authState().collectAsState().value.hasFeature(Feature.FOCUS_MODE)
    val category by viewModel.currentTip().collectAsState()
    // Only the MilitaryAircraft tip is passed down as a highlighted category; every other tip
    // value becomes null.
    val highlightedCategory = if (category == AircraftCategory.MilitaryAircraft) category else null

    val tipDismissed = aircraftViewModel.santaOverride.collectAsState()
    // showTip is either a dismiss callback or null, and only in the isFoss build can it be
    // non-null. It is non-null when the stored flag is true, when today falls on 13 to 24
    // December, or when the view model's override is set.
    val showTip = if (isFoss) {
        val today = LocalDate.now()
        // remember keyed on the view model keeps the same flow across recompositions, so
        // collectAsState does not resubscribe each time.
        val permanentlyDismissed = remember(aircraftViewModel) { aircraftViewModel.settings.read(SettingsDataStoreManager.SANTA_ENABLED, false) }
            .collectAsState(false).value
        if (permanentlyDismissed || (today.month == Month.DECEMBER && today.dayOfMonth in 13..24) || tipDismissed.value) {
            val dismiss = { aircraftViewModel.dismiss() }
            dismiss
        } else null
    } else null

    // Null while preferences are still loading, which also sends composition into the migration
    // branch below.
    val isRestrictedFocusMigrated = preferences?.let { SettingsDataStoreManager.getFlag("restricted_focus_filter_migration", it) }

    if (isRestrictedFocusMigrated != true) {
        // Keyed on Unit, so the migration runs once while this branch stays composed. If the flag
        // turns true, the branch leaves composition and the effect is cancelled.
        LaunchedEffect(Unit) { settings.migrateRestrictedFocusFilters() }
    } else {
        focusMask?.let { mask ->
            filterOrder?.let { savedOrder ->
                filterDefinitions?.let { defs ->
                    preferences?.let { prefs ->
                        val hasFocusFilter = mask != 0L
                        val hasGloballyActiveFilters = defs.any { it.active }

                        val sortedAircraft = if (sheetOpen) {
                            // With the sheet open, aircraft sort by their saved position and then
                            // by enum ordinal. compareBy places a missing map entry, which is
                            // null, before any saved value.
                            compareBy<Aircraft>({ savedOrder[it.name] }, { it.ordinal })
                        } else {
                            // With the sheet closed, every pair compares equal, so the stable sort
                            // leaves the non-mapped entries in enum declaration order.
                            Comparator<Aircraft> { _, _ -> 0 }
                        }

                        // Built once; later changes are applied to the list in place.
                        val displayAircraft = remember {
                            // Aircraft already in mappedAircraft get no chip. Because remember has
                            // no keys, both this exclusion and the ordering are fixed when the
                            // list is first built.
                            Aircraft.entries.filter { it !in mappedAircraft }.sortedWith(sortedAircraft).let { mutableStateListOf<Aircraft>().apply { addAll(it) } }
                        }

                        val state = rememberLazyListState()
                        // When true, chips animate their placement; the effect below switches it
                        // back off 500 ms after it is set.
                        val animateItems = remember { mutableStateOf(false) }
                        LaunchedEffect(animateItems.value) {
                            if (animateItems.value) {
                                delay(500L)
                                animateItems.value = false
                            }
                        }

                        if (sheetOpen) {
                            val atStart = remember { mutableStateOf(true) }
                            val pendingReorder = remember { mutableStateOf(false) }
                            // Maps drag interactions to a boolean: true after a drag starts, false
                            // after it stops or is cancelled. Other interaction types are ignored.
                            val isDragging by state.interactionSource.interactions
                                .distinctUntilChanged()
                                .filterIsInstance<DragInteraction>()
                                .map { it is DragInteraction.Start }
                                .collectAsState(initial = false)

                            // Runs on every mask change. It records whether the row was at its
                            // first item before any reorder, then reorders at once unless a scroll
                            // is in progress, in which case the reorder is deferred.
                            LaunchedEffect(mask) {
                                atStart.value = state.firstVisibleItemIndex == 0
                                if (state.isScrollInProgress) {
                                    pendingReorder.value = true
                                } else {
                                    applyFocusFilter(hasFocusFilter, displayAircraft, mask, settings)
                                }
                            }

                            // Completes a deferred reorder once no drag is active. This path turns
                            // on the placement animation so chips visibly slide to their new
                            // positions.
                            LaunchedEffect(BitMask(mask), pendingReorder.value, isDragging) {
                                if (pendingReorder.value && !isDragging) {
                                    pendingReorder.value = false
                                    animateItems.value = true
                                    applyFocusFilter(hasFocusFilter, displayAircraft, mask, settings)
                                }
                            }

                            // A copy of the list serves as the key, so any reorder relaunches this
                            // effect. If the row was at its start when the mask changed, it
                            // scrolls back so the items now first stay in view.
                            LaunchedEffect(displayAircraft.toList()) {
                                if (atStart.value) state.scrollToItem(0)
                            }
                        }

                        if (isFoss) {
                            // When the star button appears it is the first item, so the row
                            // scrolls to show it.
                            LaunchedEffect(showTip) {
                                if (showTip != null) state.animateScrollToItem(0)
                            }
                        }

                        LaunchedEffect(mappedAircraft, BitMask(mask)) {
                            // Mapped aircraft have no chip. Any of them whose bit is set in the
                            // mask is passed to toggleFocusFilter whenever either key changes.
                            mappedAircraft.filter { BitMask.hasFlag(mask, it) }.forEach { settings.toggleFocusFilter(it.bit) }
                        }

                        val onResetClick: () -> Unit = {
                            scope.launch {
                                // Runs inside one coroutine, so focus filters are reset before
                                // global filters are disabled. Global filters are touched only if
                                // one was active when this lambda was built.
                                settings.resetFocusFilters()
                                if (hasGloballyActiveFilters) filtersSettings.disableAll()
                            }
                        }

                        // selected is the requested new state. Since the caller passes the negated
                        // current state, a user without the feature can always deselect, but
                        // tapping an unfocused chip opens the purchase flow with the focus key.
                        val onApplyFilter: (Aircraft, Boolean) -> Unit = { aircraft, selected ->
                            if (isFocusPlus || !selected || BitMask.hasFlag(mask, aircraft)) {
                                scope.launch { settings.toggleFocusFilter(aircraft.bit) }
                            } else {
                                onNavigateToPurchase("focus")
                            }
                        }

                        // A tip counts as visible until its flag in the captured preferences is
                        // exactly true; a missing or false flag leaves it visible.
                        val isTipVisible: (String) -> Boolean = { key -> SettingsDataStoreManager.getFlag(key, prefs) != true }

                        val onTipDismissed: (String) -> Unit = { key ->
                            scope.launch { settings.setFlag(key, true) }
                        }

                        // Everything passed here is rebuilt on each recomposition of this block,
                        // so the callbacks always see the latest mask and preferences.
                        FilterContent(
                            filterItems = displayAircraft,
                            focusMask = mask,
                            scrollState = state,
                            hasFocusFilter = hasFocusFilter,
                            hasGloballyActiveFilters = hasGloballyActiveFilters,
                            animateItems = animateItems.value,
                            dismissAction = showTip,
                            onResetClick = onResetClick,
                            onApplyFilter = onApplyFilter,
                            tipShowing = highlightedCategory,
                            isTipVisible = isTipVisible,
                            onTipDismissed = onTipDismissed,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun FilterContent(
    filterItems: SnapshotStateList<Aircraft>,
    focusMask: Long,
    scrollState: LazyListState,
    hasFocusFilter: Boolean,
    hasGloballyActiveFilters: Boolean,
    animateItems: Boolean,
    dismissAction: (() -> Unit)?,
    onResetClick: () -> Unit,
    onApplyFilter: (Aircraft, Boolean) -> Unit,
    tipShowing: AircraftCategory?,
    isTipVisible: (String) -> Boolean,
    onTipDismissed: (String) -> Unit,
) {
    // Chip colours switch to the focus palette as soon as any focus bit is set, for every chip
    // including the star button.
    val chipBackground = if (hasFocusFilter) extendedColors().focusChipBackground else extendedColors().chipBackground
    val chipContent = if (hasFocusFilter) extendedColors().focusChipContent else extendedColors().chipContent
    // A spring of stiffness 400 that settles within one pixel on each axis is used only while
    // animating. A null spec disables placement animation, so reorders outside that window jump.
    val placementSpec = if (animateItems) spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)) else null

    Column {
        LazyRow(
            state = scrollState,
            contentPadding = PaddingValues(horizontal = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Item order in the row is star button, then reset button, then one chip per aircraft.
            dismissAction?.let { onSantaClick ->
                item {
                    MapFloatingButton(
                        modifier = Modifier,
                        enabled = true,
                        bg = chipBackground,
                        bgSelected = chipContent,
                        onClick = onSantaClick,
                    )
                }
            }
            if (hasFocusFilter || hasGloballyActiveFilters) {
                item { MapActionButton(onClick = onResetClick) }
            }
            // Keys by enum name, so animateItem follows each chip across in-place reorders of the
            // state list.
            items(filterItems, key = { it.name }) { aircraft ->
                val selected = BitMask.hasFlag(focusMask, aircraft)
                LabelButton(
                    modifier = Modifier.animateItem(fadeInSpec = null, placementSpec = placementSpec, fadeOutSpec = null),
                    text = stringResource(aircraft.labelRes),
                    enabled = selected,
                    bg = chipBackground,
                    bgSelected = chipContent,
                    onClick = {
                        tipShowing?.takeIf { isTipVisible(it.key) }?.let { onTipDismissed(it.key) }
                        onApplyFilter(aircraft, !selected)
                    },
                )
            }
        }
        // isTipVisible is passed in the slot that decides whether the dialog is expanded.
        SantaTipSection(dismissAction, tipShowing, isTipVisible, onTipDismissed)
    }
}

/**
 * Filter chip whose selected state comes from enabled. The check icon appears only when checked
 * and enabled are both true. It shares the quarter-width shift used by MapFloatingButton.
 */
@Composable
fun LabelButton(modifier: Modifier, text: String, enabled: Boolean, bg: Color, bgSelected: Color, elevation: Float = 1f, checked: Boolean = true, onClick: () -> Unit) {
    val labelEnabled = checked && enabled
    FilterChip(
        selected = enabled,
        onClick = onClick,
        label = { Text(text) },

        modifier = modifier
            .graphicsLayer { translationX = (this.size.width * elevation.dp.value) / 4 },

        leadingIcon = if (labelEnabled) {
            { Icon(Icons.Filled.Check, contentDescription = null) }
        } else null,
        colors = FilterChipDefaults.filterChipColors(
            containerColor = bg,
            labelColor = bgSelected,
            selectedContainerColor = extendedColors().selectedChipBackground,
            selectedLabelColor = Color.White,
        ),
        elevation = mapElevationShape(),
        border = FilterChipDefaults.filterChipBorder(enabled = true, selected = enabled, borderColor = bg),
    )
}

/**
 * Close-icon chip with the action background; it is not shifted and is never shown as selected.
 */
@Composable
fun MapActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    FilterChip(
        selected = false,
        onClick = onClick,
        label = { Icon(Icons.Filled.Close, contentDescription = null) },
        modifier = modifier,
        colors = FilterChipDefaults.filterChipColors(
            containerColor = extendedColors().actionChipBackground,
            labelColor = Color.White,
        ),
        elevation = mapElevationShape(),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = false,
            borderColor = extendedColors().actionChipBackground,
        ),
    )
}

/**
 * Elevation shared by all three chip types, read from a dimension resource so the value is defined
 * in one place.
 */
@Composable
fun mapElevationShape(): SelectableChipElevation =
    FilterChipDefaults.filterChipElevation(elevation = dimensionResource(R.dimen.map_elevation))
