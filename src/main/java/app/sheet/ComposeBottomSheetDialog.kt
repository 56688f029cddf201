package app.sheet

import android.content.Context
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The dialog of a BottomSheetComposeFragment: a bottom sheet drawn edge to edge, so the Compose content pads itself by
 * the system bars and the status bar icons can follow the sheet's state.
 */
class ComposeBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
    }
}
