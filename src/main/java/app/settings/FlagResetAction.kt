package app.settings

import androidx.compose.runtime.MutableState
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import com.dorvenia.planefinder.ui.settings.setChecked

/**
 * Shared lambda: ids 0 and 1 set a flag, any other id clears the purchase screen's entered text.
 */
internal class FlagResetAction(
    private val invokeId: Int,
    private val context: Any
) : () -> Unit {
    override fun invoke() {
        when (invokeId) {
            // Id 0 goes through setChecked, while id 1 writes the state directly.
            0 -> setChecked(context as MutableState<Boolean>, true)
            1 -> (context as MutableState<Boolean>).value = true
            else -> {
                // The context type must match the id, or the cast throws ClassCastException.
                val activeViewModel = context as PurchaseViewModel2
                activeViewModel.enteredText = ""
            }
        }
    }
}
