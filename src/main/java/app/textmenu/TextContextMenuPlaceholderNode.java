/*
 * A stateless traversable node; TraverseKeyPredicate treats it as a placeholder and calls
 * onPlaceholder with null.
 */
package app.textmenu;

import androidx.compose.ui.Modifier;

import y2.TraversableNode;

public final class TextContextMenuPlaceholderNode extends Modifier.Node implements TraversableNode {
}
