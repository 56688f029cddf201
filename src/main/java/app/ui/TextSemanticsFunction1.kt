/*
 * A one-argument callback whose action depends on kind and which always returns Unit. Kind 0 gives
 * the snackbar passed in style 3 and the text held in windowState. Any other kind shows the
 * balloon held in windowState aligned to the bottom.
 */
package app.ui

import androidx.compose.ui.platform.ComposeView
import com.skydoves.balloon.compose.BalloonWindow
import runtime.MutableState
import snackbar.Snackbar2
import snackbar.SnackbarHelper

class TextSemanticsFunction1(kind: Int, windowState: Any) : Function1<Any?, Any?>{

    val kind: Int = kind

    val windowState: Any = windowState
    override fun invoke(anchor: Any?): Any? {
        when(kind){
            0 -> {
                anchor as Snackbar2
                val message = windowState as String
                SnackbarHelper.setStyle(anchor, 3)
                SnackbarHelper.setText(anchor, message)
            }
            else ->{
                // The cast only checks the argument's type; the view itself is not used
                // afterwards.
                anchor as ComposeView
                val state = windowState as MutableState<BalloonWindow?>
                val popup = state.value
                // A null state value shows nothing.
                popup?.showAlignBottom()
            }
        }
        return Unit
    }

}
