/*
 * Each flag value arrives through invoke: true builds the dialog once, anything else dismisses it,
 * and the dismiss listener forgets the dialog and refreshes the view model in that view model's
 * scope.
 */
package flightdetail

import android.app.Dialog
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.ar2.ArWelcomeScreen
import app.theme.AppTheme
import com.dorvenia.planefinder.ui.ar.ARFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

/**
 * The AR screen's observer of ARViewModel.refreshing (kind 1): while the flag is set the AR welcome
 * is shown in a dialog; closing it records the welcome as seen, which clears the flag.
 */
class FlightDetailViewModel(private val kind: Int, private val fragment: ARFragment) : (Any?) -> Unit {
    /**
     * Guards against stacking a second dialog and lets a false value close the open one.
     */
    private var dialog: Dialog? = null

    override fun invoke(value: Any?) {
        if (kind != 1) return
        if (value != true) {
            dialog?.dismiss()
            return
        }
        if (dialog?.isShowing == true) return
        // No dialog is built while the fragment has no context.
        val context = fragment.context ?: return
        val content = ComposeView(context).apply {
            setContent {
                AppTheme {
                    Surface(modifier = Modifier.fillMaxWidth(0.9f).clip(MaterialTheme.shapes.extraLarge)) {
                        ArWelcomeScreen(onClick = { dialog?.dismiss() })
                    }
                }
            }
        }
        dialog = MaterialAlertDialogBuilder(context)
            .setView(content)
            .setOnDismissListener {
                // Cleared before refreshing so the next true value builds a new dialog; this runs
                // on every dismissal, by the button or otherwise.
                dialog = null
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.refresh() }
            }
            .show()
    }
}
