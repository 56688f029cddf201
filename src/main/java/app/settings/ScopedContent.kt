package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

/** A settings section's content as compiled: a column-scoped composable lambda. */
typealias ScopedContent = (ColumnScope, Composer, Int) -> Unit
