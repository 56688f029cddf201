package app.ui2

import androidx.compose.runtime.Composable

/** Composable content drawn in a layout scope (a Column's or a Row's), written as a class. */
typealias ScopedContentLambda<T> = @Composable (T) -> Unit
