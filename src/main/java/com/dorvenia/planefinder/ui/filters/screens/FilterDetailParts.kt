/*
 * Builds the filter editor. FilterDetailRoute remembers a route state for its args and hands it to
 * FilterEditorContent. FilterDetailBody lays out one scrolling form, and each rule section in it
 * reports its layout into its own MutableFloatState. FilterTypeSheetContent, the rule menu,
 * receives the same scroll state and several of those offset states, so a rule added from the menu
 * can be scrolled to. The two share showSheet: the body's add button sets it to true, and the menu
 * sets it back to false.
 */
package com.dorvenia.planefinder.ui.filters.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.ui.filters2.ScrollDragHandler
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.filters.AirlineRuleSection
import app.filters.AircraftClassRuleBlock
import app.filters.AircraftRule
import app.filters.AirportRuleBlock
import app.filters.AltitudeRule
import app.filters.CallsignRuleSection
import app.filters.DataSourceFilterScreen
import app.filters.OpenSpeedFilter
import app.filters.RegistrationRuleBlock
import app.filters.RouteRuleSection
import app.filters.SpeedRuleBlock
import app.filters.SquawkRuleSection
import app.filters.ui.BEHAVIOUR_ROUTE
import app.filters.ui.FilterCategory
import app.filters.ui.FilterEditor
import app.filters.ui.FilterState
import app.filters.ui.LabeledAddButton
import app.filters.ui.RuleBlockContainer
import app.filters.ui.rememberSettings
import app.ui.filters2.FilterDetailScreenArgs
import app.ui.filters2.AddBlockButtonContent
import app.ui.filters2.FilterEditorContent
import app.ui.filters2.FilterEditorRoute
import app.ui.filters2.FilterTypeSelectedHandler
import app.ui.filters2.TypeChoiceRow
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import filter.matcher.FilterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The editor for the stored filter named by [args] (a new filter when it names none), its ranges
 * in the chosen units ([FilterEditorContent]). Saving stores the filter in feet and knots and
 * leaves the editor.
 */
@Composable
fun FilterDetailRoute(navController: NavController, args: FilterDetailScreenArgs) {
    // Keyed on args, so new args give a fresh route state, while the same args keep the same state
    // object across recomposition.
    val route = remember(args) { mutableStateOf(FilterEditorRoute(args.id, args.registration)) }
    // The editor object is remembered per navController and route pair, and the same instance is
    // invoked on every recomposition.
    remember(navController, route) { FilterEditorContent(navController, route) }()
}

/** The filter's name, behaviour and rule blocks, with the button that opens the rule menu. */
@Composable
fun FilterDetailBody(
    scrollState: ScrollState,
    keyboardVisible: State<Boolean>,
    state: FilterState,
    navHostController: NavHostController,
    scrollOffsetAirport: MutableFloatState,
    scrollOffsetSquawk: MutableFloatState,
    scrollOffsetClasses: MutableFloatState,
    scrollOffsetAircraft: MutableFloatState,
    scrollOffsetAltitude: MutableFloatState,
    scrollOffsetSources: MutableFloatState,
    scrollOffsetSpeed: MutableFloatState,
    scrollOffsetRoute: MutableFloatState,
    scrollOffsetCallsign: MutableFloatState,
    scrollOffsetRegistration: MutableFloatState,
    scrollOffsetAirline: MutableFloatState,
    isEmpty: Boolean,
    showSheet: MutableState<Boolean>,
) {
    // Each section gets a modifier that passes its layout position, through ScrollDragHandler,
    // into that section's offset state.
    fun at(offset: MutableFloatState) = Modifier.onGloballyPositioned(ScrollDragHandler(0f, offset))
    // This scroll state is the one handed to the rule menu, which scrolls the form through it.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
        Box(modifier = Modifier.fillMaxWidth().height(72.dp)) {
            // Typing writes straight into the filter state. Nothing is stored until the editor
            // saves.
            NameField(text = state.filterName, onValueChange = { state.filterName = it })
        }
        // The row reads state.current() on each recomposition, so it always shows the filter as it
        // stands now. A tap opens the behaviour screen in the editor's own navigation.
        BehaviourRow(filter = state.current(), onClick = { navHostController.navigate(BEHAVIOUR_ROUTE) })
        // The header shows only for a filter with no rules yet.
        if (isEmpty) {
            NewFilterHeader(modifier = Modifier.fillMaxWidth().padding(top = 24.dp))
        }
        // The calls below set the display order of the sections. SpeedSection and
        // RegistrationSection draw nothing while their rule is absent.
        AltitudeRule(state, at(scrollOffsetAltitude))
        AircraftClassRuleBlock(state, navHostController, at(scrollOffsetClasses))
        AircraftRule(state, navHostController, at(scrollOffsetAircraft))
        AirlineRuleSection(state, navHostController, at(scrollOffsetAirline))
        AirportRuleBlock(state, navHostController, at(scrollOffsetAirport))
        RouteRuleSection(state, navHostController, at(scrollOffsetRoute))
        SquawkRuleSection(state, at(scrollOffsetSquawk))
        CallsignRuleSection(state, at(scrollOffsetCallsign))
        DataSourceFilterScreen.show(state, navHostController, at(scrollOffsetSources))
        SpeedSection(state, at(scrollOffsetSpeed))
        RegistrationSection(state, at(scrollOffsetRegistration))
        // The add button is hidden while the keyboard is up.
        if (!keyboardVisible.value) {
            // Opening the menu only sets the shared flag, and FilterTypeSheetContent clears it
            // again.
            OutlinedButton(onClick = { showSheet.value = true }, modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                AddBlockButtonContent()
            }
        }
    }
}

/** The speed rule: its ranges, and a button that adds an open one. */
@Composable
private fun SpeedSection(state: FilterState, modifier: Modifier) {
    // With no speed rule the section draws nothing, so its offset modifier never reports a
    // position.
    val rule = state.filters.speedRule ?: return
    // Remembered without keys, so it is kept when state changes. It is passed unchanged to
    // SpeedRuleBlock.
    val scopeState = remember { mutableStateOf<Any?>(null) }
    Column(modifier = modifier) {
        // Remembered per state, so recompositions reuse the same click handler.
        LabeledAddButton(label = stringResource(R.string.speed), onClick = remember(state) { OpenSpeedFilter(state) })
        RuleBlockContainer { SpeedRuleBlock(rule, state, scopeState) }
    }
}

/** The registration rule: its registrations, and a button that adds an empty one first. */
@Composable
private fun RegistrationSection(state: FilterState, modifier: Modifier) {
    val rule = state.filters.registrationRule ?: return
    Column(modifier = modifier) {
        // The empty value goes in at index 0, inside updateFilter for the registration type, so
        // the new entry shows first: [A, B] becomes ["", A, B].
        LabeledAddButton(
            label = stringResource(R.string.registration),
            onClick = { state.updateFilter(FilterType.Registration) { state.registrations.add(0, FilterStringValue(value = "")) } },
        )
        RuleBlockContainer { RegistrationRuleBlock(rule, state) }
    }
}

/**
 * The rule menu (TypeChoiceRow): a rule typed in place (altitude, speed, callsign, registration,
 * squawk) is added with one empty value and scrolled to; a rule picked in a search opens that
 * search, a class rule being added first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterTypeSheetContent(
    state: FilterState,
    scope: CoroutineScope,
    scrollState: ScrollState,
    sheetState: SheetState,
    navHostController: NavHostController,
    showSheet: MutableState<Boolean>,
    scrollOffsetAirport: MutableFloatState,
    scrollOffsetSquawk: MutableFloatState,
    scrollOffsetRegistration: MutableFloatState,
    scrollOffsetCallsign: MutableFloatState,
    scrollOffsetRoute: MutableFloatState,
    scrollOffsetAltitude: MutableFloatState,
    scrollOffsetSpeed: MutableFloatState,
) {
    // Keyed only on state and scope, the typed-rule handler keeps the showSheet, offsets and
    // scroll state it was built with until one of those two changes.
    TypeChoiceRow(
        onEnterTypeClick = remember(state, scope) {
            // A class rule is added, as an empty update, before the coroutine starts, so it exists
            // before its search opens.
            FilterTypeSelectedHandler(
                state, scope, showSheet, scrollOffsetAltitude, scrollOffsetSpeed, scrollOffsetCallsign,
                scrollOffsetRegistration, scrollOffsetSquawk, scrollState,
            )
        },
        onSearchTypeClick = { category ->
            if (category == FilterCategory.Classes) state.updateFilter(FilterType.Classes) {}
            scope.launch {
                // The sheet flag is cleared only after this call returns, because both steps run
                // in order in the same coroutine.
                ClearSearchCoroutine(sheetState, state, category, navHostController)
                showSheet.value = false
            }
        },
    )
}
