/*
 * Hides the bottom sheet and waits for it to finish, then clears the search text and focus in the
 * filter state, then navigates to the search route for the given category.
 */
package com.dorvenia.planefinder.ui.filters.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.navigation.NavHostController
import app.filters.ui.FilterCategory
import app.filters.ui.FilterState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun ClearSearchCoroutine(
    sheetState: SheetState,
    state: FilterState,
    category: FilterCategory,
    navHostController: NavHostController,
) {
    sheetState.hide()
    state.searchText.value = null
    state.searchFocus.value = null
    navHostController.navigate("search/${category.name}")
}
