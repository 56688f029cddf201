package components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior

/** A top app bar's scroll behaviour (null for none), as the compiled callers read its collapse fraction. */
@OptIn(ExperimentalMaterial3Api::class)
class ScrollBehaviorHolder(val scrollBehavior: TopAppBarScrollBehavior?)
