/*
 * Returns a click action that first sets the visible state to false. It then captures the window
 * with a null first argument and a SaveBitmapCallback built from the context and file name.
 */
package ui.aircraft.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.utils.SaveBitmapCallback
import com.dorvenia.planefinder.utils.captureWindow

fun SaveInfoImageAction(
    visibleState: MutableState<Boolean>,
    context: Context,
    fileName: String
): () -> Unit = {
    visibleState.value = false
    context.captureWindow(
        null,
        SaveBitmapCallback(context, fileName)
    )
}
