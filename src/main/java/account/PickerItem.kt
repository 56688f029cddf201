package account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * One entry of the item pickers: a label, an optional caption, and an optional preview (a
 * drawable or composable content) that puts the entry in an indented preview box. A disabled entry
 * shows as locked.
 */
class PickerItem(
    title: String,
    description: String? = null,
    isEnabled: Boolean = true,
    iconRes: Int? = null,
    val content: (@Composable () -> Unit)? = null,
    color: Int? = null,
) {
    val label: String = title
    val subtitle: String? = description
    val locked: Boolean = !isEnabled
    /** The preview drawable; the colour pickers pass their swatch as color. */
    val iconRes: Int? = iconRes ?: color
    val indented: Boolean
        get() = iconRes != null || content != null

    constructor(text: String, description: String? = null, dropdownContent: Function2<Composer, Int, Any?>? = null) : this(
        title = text,
        description = description,
        content = dropdownContent?.let { c -> @Composable { c.invoke(currentComposer, 0) } },
    )
}

/** The map and label style pickers name their entries this way. */
typealias ItemSelectorItem = PickerItem
