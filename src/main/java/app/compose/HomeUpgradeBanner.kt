package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.ui.MainActivityViewModel

/**
 * The home map's banner slot (under the search bar): the upgrade banner, for a session with no paid feature, until its
 * close button hides it; a tap on it opens the purchase screen.
 */
@Composable
fun HomeUpgradeBanner(
    onNavigateToPurchase: () -> Unit,
    mainActivityViewModel: MainActivityViewModel = MainActivityViewModel.provide(),
) {
    val authState by mainActivityViewModel.authState().collectAsState()
    var closed by rememberSaveable { mutableStateOf(false) }
    if (!closed && authState.initialized && !authState.hasFeature()) {
        upgradeBanner(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), onClick = onNavigateToPurchase, onClose = { closed = true })
    }
}
