/*
 * A composable function object that shows its fixed text in a Row spanning the full available
 * width. New text needs a new instance.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LabelContent(val text: String) : @Composable () -> Unit {
    
    @Composable
    override operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth()
        ){
            Text(text = text)
        }
    }
}
