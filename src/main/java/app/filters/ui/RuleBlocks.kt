package app.filters.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A rule block's header: its name and a "+" button that adds a value to the rule. */
@Composable
fun LabeledAddButton(label: String, onClick: () -> Any?, modifier: Modifier? = null) {
    Row(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(start = 16.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
        IconButton(onClick = { onClick() }) {
            Icon(imageVector = Icons.Filled.Add, contentDescription = label)
        }
    }
}

/** The card a rule block's values are listed in. */
@Composable
fun RuleBlockContainer(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(content = content)
    }
}

/** The card of a rule block whose values are picked in a sub-search. */
@Composable
fun ContentBox(modifier: Modifier? = null, content: @Composable ColumnScope.() -> Unit) {
    RuleBlockContainer(modifier = modifier ?: Modifier, content = content)
}

/** The same card around a rule block's content given as a composable lambda object. */
@Composable
fun ContentBox(modifier: Modifier? = null, content: ComposableLambda) {
    RuleBlockContainer(modifier = modifier ?: Modifier) { content.invoke(this, currentComposer, 0) }
}

/** Values in a rule block are spaced apart; the last one also keeps a gap to the card's edge. */
fun inputPaddingFor(index: Int, values: List<*>): Modifier =
    Modifier.padding(PaddingValues(top = 8.dp, bottom = if (index == values.lastIndex) 8.dp else 0.dp))
