/*
 * Builds a lazy-list item telling the user they reached the free limit, with a localized title,
 * description and go-premium button wired to the given callback.
 */
package app.myflights

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.ButtonSection
import com.dorvenia.planefinder.R

public fun FreeLimitItem(onGoPremium: (Any?) -> Unit): @Composable LazyItemScope.() -> Unit = {
    val titleText = stringResource(R.string.free_limit_reached)
    val descText = stringResource(R.string.free_limit_reached_description)
    val buttonText = stringResource(R.string.go_premium)

    ButtonSection(
        titleText,
        descText,
        buttonText,
        remember(onGoPremium) { GoPremiumAction(onGoPremium) },
        Modifier.animateItem().padding(16.dp).fillMaxWidth()
    )
}
