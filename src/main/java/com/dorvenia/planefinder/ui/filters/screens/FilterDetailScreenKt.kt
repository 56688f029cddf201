/*
 * Builds the filter edit screen in Compose. The fragment-hosted entry reads the nav controller and
 * arguments and passes them to the route inside the app theme. FilterDetailScreenImpl puts
 * together the scaffold, the discard guard, the body and a modal sheet for choosing filter types.
 * Eleven per-section scroll offsets are created here and shared by the body, the sheet content and
 * ScrollToSectionCoroutine, so a category delivered through CategoryResultEffect can scroll the
 * body to its section. Unsaved changes are guarded in two places: the system back gesture and the
 * close icon both open the discard dialog before leaving.
 */
package com.dorvenia.planefinder.ui.filters.screens

import androidx.activity.compose.BackHandler
import androidx.annotation.Keep
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.Filter
import app.filters.ui.CategoryResultEffect
import app.filters.ui.FilterCategory
import app.filters.ui.FilterState
import app.ui.filters2.FilterDetailScreenArgs
import app.ui2.AppBarSize
import app.ui2.AppScaffold
import app.theme.AppTheme
import app.ui2.trackScreenView
import app.ui2.rememberKeyboardVisible
import app.ui2.showConfirmDialog
import filter.matcher.FilterBehaviour
import app.theme.appColors

@Keep
@Composable
fun FilterDetailScreen() {
    // The nav controller and arguments both come from the hosting fragment, so this composable
    // only works when it is placed inside a fragment destination.
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    // navArgs is a lazy delegate, so the arguments are read from the fragment's bundle the first
    // time args is accessed.
    val args by fragment.navArgs<FilterDetailScreenArgs>()
    AppTheme {
        FilterDetailRoute(navController, args)
    }
}

/**
 * This is an extension on BoxScope so the field can pin itself to the bottom start of the parent
 * Box. It draws its own placeholder under an unstyled text field and asks for focus when it first
 * appears.
 */
@Composable
fun BoxScope.NameField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.headlineSmall,
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the field enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 18.dp)
            .align(Alignment.BottomStart)
    ) {
        // BasicTextField has no placeholder slot, so the hint is drawn first in the Box and the
        // text field is laid over it. The hint shows only while the text is empty.
        if (text.isEmpty()) {
            Text(
                text = stringResource(id = R.string.title),
                color = appColors().placeholder,
                style = textStyle,
            )
        }
        // Single line with the Done IME action and word capitalisation; the typed text uses the
        // accent colour while the cursor uses the theme primary.
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = textStyle.copy(color = appColors().accent),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrectEnabled = false,
                imeAction = ImeAction.Done,
            ),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        )
    }
}

/**
 * Shows the behaviour label and the filter's current behaviour, and the whole 56dp row is
 * clickable. Hide shows the default label; every other behaviour shows the highlight label.
 */
@Composable
fun BehaviourRow(
    filter: Filter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.behaviour),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )

        Text(
            text = if (filter.behaviour == FilterBehaviour.Hide) {
                stringResource(id = R.string._default)
            } else {
                stringResource(id = R.string.highlight)
            },
            color = appColors().secondaryText,
            style = MaterialTheme.typography.bodyLarge
        )

        // The colour dot appears only for Tint, so any behaviour other than Hide or Tint shows the
        // highlight label without a dot.
        if (filter.behaviour == FilterBehaviour.Tint) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(Color(filter.tintColor.argb()))
            )
        }
    }
}

/**
 * The buttons are crossed on purpose here: the confirm slot keeps editing and the dismiss slot
 * discards. That is why onDiscard is passed as onDismiss.
 */
@Composable
fun DiscardChangesDialog(
    isNew: Boolean,
    onDiscard: () -> Unit,
    onKeepEditing: () -> Unit
) {
    // A new filter gets the discard-filter message, while an existing one gets the discard-changes
    // message.
    val message = if (isNew) {
        stringResource(R.string.discard_filter)
    } else {
        stringResource(R.string.discard_filter_changes)
    }
    showConfirmDialog(
        text = message,
        confirmLabel = stringResource(R.string.keep_editing),
        dismissLabel = stringResource(R.string.discard),
        onDismiss = onDiscard,
        onConfirm = onKeepEditing
    )
}

/**
 * A centred title, a description and an accent-tinted arrow drawable below them. The icon passes a
 * null content description.
 */
@Composable
fun NewFilterHeader(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.filter_new_title),
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = stringResource(id = R.string.filter_new_description),
            color = appColors().secondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Icon(
            painterResource(id = R.drawable.ic_doodle_arrow),
            null,
            modifier = Modifier.padding(vertical = 20.dp),
            tint = appColors().accent,
        )
    }
}

/**
 * Owns the screen-local UI state: the sheet, the discard flags, the scroll offsets and the
 * selected category. It forwards saving and leaving to the callbacks, and uses navHostController
 * for category results and for the body and sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterDetailScreenImpl(
    state: FilterState,
    isNew: Boolean,
    hasChanges: Boolean,
    onSaveClick: () -> Unit,
    goBackOperation: () -> Unit,
    navHostController: NavHostController
) {
    trackScreenView("Edit Filter")
    val focusManager = LocalFocusManager.current
    val keyboardVisible = rememberKeyboardVisible()
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // With partial expansion skipped, the sheet moves only between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // One flag is shared by the body and the sheet content, and it decides whether the
    // ModalBottomSheet is composed at all.
    val showSheet = remember { mutableStateOf(false) }

    // Drop focus from the name field once the keyboard has been dismissed
    LaunchedEffect(keyboardVisible.value) {
        if (!keyboardVisible.value) {
            // force is false, so a focused element that refuses to give up focus keeps it.
            focusManager.clearFocus(false)
        }
    }

    var showDiscardChangesDialog by remember { mutableStateOf(false) }
    // Set just before goBackOperation so the back handler turns off and the dialog cannot come
    // back while the screen is leaving.
    var isDiscarding by remember { mutableStateOf(false) }
    // Disabled while the sheet is visible, so back reaches the sheet first. Disabled when there
    // are no changes, so back falls through to normal navigation. Also disabled once discarding
    // has started.
    BackHandler(enabled = !sheetState.isVisible && hasChanges && !isDiscarding) {
        showDiscardChangesDialog = true
    }
    if (showDiscardChangesDialog) {
        DiscardChangesDialog(
            isNew = isNew,
            onDiscard = {
                isDiscarding = true
                showDiscardChangesDialog = false
                goBackOperation()
            },
            onKeepEditing = { showDiscardChangesDialog = false }
        )
    }

    // Each offset starts at 0. All eleven go to the body; the sheet gets airport, squawk,
    // registration, callsign, route, altitude and speed; the scroll-to-section effect reads only
    // altitude, speed, sources, classes, aircraft and airline.
    val scrollOffsetAltitude = remember { mutableFloatStateOf(0f) }
    val scrollOffsetSpeed = remember { mutableFloatStateOf(0f) }
    val scrollOffsetSources = remember { mutableFloatStateOf(0f) }
    val scrollOffsetClasses = remember { mutableFloatStateOf(0f) }
    val scrollOffsetAircraft = remember { mutableFloatStateOf(0f) }
    val scrollOffsetAirport = remember { mutableFloatStateOf(0f) }
    val scrollOffsetSquawk = remember { mutableFloatStateOf(0f) }
    val scrollOffsetRegistration = remember { mutableFloatStateOf(0f) }
    val scrollOffsetCallsign = remember { mutableFloatStateOf(0f) }
    val scrollOffsetRoute = remember { mutableFloatStateOf(0f) }
    val scrollOffsetAirline = remember { mutableFloatStateOf(0f) }
    val selectedCategory = remember { mutableStateOf<FilterCategory?>(null) }

    // Each category delivered through the nav controller is stored in selectedCategory, and that
    // triggers the scroll effect below.
    CategoryResultEffect(navHostController) { selectedCategory.value = it }
    // Keyed on the category value, so the effect relaunches only when it changes. On the first
    // composition the value is null and the coroutine returns at once. Delivering Speed twice in a
    // row scrolls only once, because the key stays the same.
    LaunchedEffect(selectedCategory.value) {
        ScrollToSectionCoroutine(
            scrollState,
            selectedCategory,
            scrollOffsetAltitude,
            scrollOffsetSpeed,
            scrollOffsetSources,
            scrollOffsetClasses,
            scrollOffsetAircraft,
            scrollOffsetAirline,
        )
    }

    // Computed on each recomposition from the current rules and passed to both the save action and
    // the body.
    val isEmpty = state.current().activeRules.isEmpty()

    AppScaffold(
        topBarSize = AppBarSize.MEDIUM,
        navigationIcon = Icons.Filled.Close,
        onNavigationClick = {
            if (hasChanges) {
                showDiscardChangesDialog = true
            } else {
                goBackOperation()
            }
        },
        actions = { SaveAction(isNew, hasChanges, isEmpty, onSaveClick, state) },
        showDivider = false,
        centerTitle = false,
        imePadding = false,
        floatingActionButton = null,
    ) {
        // The scaffold's inner padding is applied around the body so the content sits below the
        // medium top bar.
        Box(Modifier.padding(it)) { FilterDetailBody(
            scrollState,
            keyboardVisible,
            state,
            navHostController,
            scrollOffsetAirport,
            scrollOffsetSquawk,
            scrollOffsetClasses,
            scrollOffsetAircraft,
            scrollOffsetAltitude,
            scrollOffsetSources,
            scrollOffsetSpeed,
            scrollOffsetRoute,
            scrollOffsetCallsign,
            scrollOffsetRegistration,
            scrollOffsetAirline,
            isEmpty,
            showSheet,
        ) }
    }

    // The sheet exists only while the flag is true. Any dismiss request, such as a swipe or a tap
    // outside, sets the flag back to false.
    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            // The sheet content gets the coroutine scope, the sheet state and the flag, so it can
            // close the sheet. It also gets the scroll state and seven offsets.
            FilterTypeSheetContent(
                state,
                scope,
                scrollState,
                sheetState,
                navHostController,
                showSheet,
                scrollOffsetAirport,
                scrollOffsetSquawk,
                scrollOffsetRegistration,
                scrollOffsetCallsign,
                scrollOffsetRoute,
                scrollOffsetAltitude,
                scrollOffsetSpeed,
            )
        }
    }
}
