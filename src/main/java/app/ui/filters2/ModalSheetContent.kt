/*
 * Hosts the type choice row in a modal sheet: picking a type hands filterState.selectType the
 * scope, the other holder parameters and the keyboard controller, while dismissing hides the sheet
 * and navigates to that type's screen.
 */
package app.ui.filters2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.ModalSheetContent(
    filterState: FilterState,
    scope: CoroutineScope,
    keyboardController: y.q2_2,
    sheetState: SheetState,
    navHostController: NavHostController,
    selectedIndex: l1.w1_2,
    selectedAirline: l1.t1_2,
    expanded: l1.t1_2,
    focusState: l1.t1_2,
    showClear: l1.t1_2,
    searchText: l1.t1_2
) {
    // scope.launch returns at once, so navigateToType runs while the sheet is still hiding rather
    // than after the hide finishes.
    TypeChoiceRow(
        onSelect = { type ->
            filterState.selectType(
                type,
                scope,
                selectedIndex,
                selectedAirline,
                expanded,
                focusState,
                showClear,
                searchText,
                keyboardController
            )
        },
        onDismissModalSheet = { type ->
            scope.launch { sheetState.hide() }
            filterState.navigateToType(type, navHostController)
        },
        null
    )

}
