package app.host

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.dorvenia.planefinder.utils.findActivity

/** The activity hosting the composition (the context's activity), e.g. to finish it. */
object LocalHostActivity {
    val current: FragmentActivity
        @Composable get() = checkNotNull(LocalContext.current.findActivity()) { "not hosted by an activity" }
}
