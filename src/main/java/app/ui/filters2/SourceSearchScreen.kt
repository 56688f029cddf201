package app.ui.filters2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import app.ui2.AppScaffold
import com.dorvenia.planefinder.R

/**
 * The data-source pick of the filter editor ("search/Source"): one row per position source,
 * checked while it is in the source rule ([FilterTypeListContent]). Apply ([SourceSelectAction]) makes the checked sources
 * the rule and returns to the editor.
 */
@Composable
fun SourceSearchScreen(state: FilterState, navHostController: NavHostController) {
    val picked = remember { state.sources.toList().toMutableStateList() }
    AppScaffold(
        title = stringResource(R.string.data_source),
        navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
        onNavigationClick = { navHostController.popBackStack() },
        actions = {
            TextButton(onClick = { SourceSelectAction(state, navHostController, picked).invoke() }) { Text(stringResource(R.string.apply)) }
        },
    ) { padding ->
        // The first-commit source rows (FilterTypeListContent), each toggling its source in the pick.
        Column(Modifier.padding(padding)) { FilterTypeListContent(picked)(padding) }
    }
}
