package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

/** The trailing arrow of a list row that opens another screen. */
val NavigationArrow: ImageVector
    get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
