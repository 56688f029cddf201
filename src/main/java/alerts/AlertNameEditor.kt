/*
 * Shows an editable name row for an alert: an icon, a single-line text field bound to the alert's
 * label, a placeholder when that label is blank, and a clear button. Every keystroke goes straight
 * to state.setTitle, and the field then redisplays whatever state.getAlert().label returns, so
 * state alone holds the text.
 */
package alerts

import app.alerts2.AlertState
import app.alerts2.getAlert
import app.alerts2.label
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.ui2.ListDivider
import app.theme.appColors

@Composable
fun AlertNameRow(state: AlertState, modifier: Modifier = Modifier) {
    // Remembered so the same requester stays attached to the text field across recompositions; a
    // tap anywhere on the row moves focus into the field.
    val focusRequester = remember { FocusRequester() }
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .height(72.dp)
                .clickable { focusRequester.requestFocus() }
                .padding(start = 16.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_rename),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Box(modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)) {
                // The placeholder is drawn in the same Box beneath the text field, so it shows
                // through while the field is empty; a label made only of spaces also counts as
                // blank and shows it.
                if (state.getAlert().label.isNullOrBlank()) {
                    Text(text = stringResource(id = R.string.alert_label_placeholder), style = MaterialTheme.typography.bodyLarge, color = appColors().secondaryText)
                }
                BasicTextField(
                    value = state.getAlert().label ?: "",
                    onValueChange = { state.setTitle(it) },
                    modifier = Modifier.focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(color = appColors().primaryText),
                    maxLines = 1,
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
                )
            }
            // This uses the same blank test as the placeholder, so for a label of two spaces the
            // placeholder shows and the clear button does not.
            if (!state.getAlert().label.isNullOrBlank()) {
                // Clearing sets the title to an empty string rather than null; either way the
                // placeholder comes back.
                IconButton(onClick = { state.setTitle("") }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null
                    )
                }
            }
        }

        // The divider is drawn on every call, below the row.
        ListDivider()
    }
}
