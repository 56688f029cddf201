package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A choice row of a list: a colour swatch, the text and a radio button at the end. rowStart and
 * rowEnd round the top and bottom corners of the first and last row of the list.
 */
@Composable
fun TextRadioButton(
    text: String,
    color: Color,
    isSelected: Boolean,
    rowStart: Boolean,
    rowEnd: Boolean,
    iconEndPadding: Dp,
    onClick: () -> Unit,
) {
    val corner = 16.dp
    val shape = RoundedCornerShape(
        topStart = if (rowStart) corner else 0.dp, topEnd = if (rowStart) corner else 0.dp,
        bottomStart = if (rowEnd) corner else 0.dp, bottomEnd = if (rowEnd) corner else 0.dp,
    )
    Row(
        Modifier.fillMaxWidth().clip(shape).selectable(selected = isSelected, onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.padding(end = 16.dp).size(24.dp).clip(CircleShape).background(color))
        Text(text, Modifier.weight(1f).padding(end = iconEndPadding - 48.dp))
        RadioButton(selected = isSelected, onClick = onClick)
    }
}
