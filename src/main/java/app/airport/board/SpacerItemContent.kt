/*
 * Adds an empty lazy-list item whose top padding is height dp plus another 16 dp, so a height of
 * 8f gives 24 dp.
 */
package app.airport.board

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

@Composable
fun LazyItemScope.SpacerItemContent(height: Float) {
    Spacer(modifier = Modifier.padding(top = height.dp).padding(top = 16.dp))
}
