package app.ui.filters2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.filters.ui.FilterState
import app.ui2.AppScaffold
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.PositionSource

/**
 * The data-source pick of the filter editor ("search/Source"): one row per position source,
 * checked while it is in the source rule. Apply ([SourceSelectAction]) makes the checked sources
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
        Column(Modifier.padding(padding)) {
            PositionSource.entries.forEach { source ->
                val toggle = { if (source in picked) picked.remove(source) else picked.add(source) }
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { toggle() }.padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(source.displayName, modifier = Modifier.weight(1f))
                    Checkbox(checked = source in picked, onCheckedChange = { toggle() })
                }
            }
        }
    }
}
