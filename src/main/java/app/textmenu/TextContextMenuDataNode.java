/*
 * A modifier node found through traversal under the shared TraverseKey. It carries the
 * ContextMenuDataAction that TraverseKeyPredicate hands to its data handler.
 */
package app.textmenu;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

import y2.TraversableNode;

public final class TextContextMenuDataNode extends Modifier.Node implements TraversableNode {
   @NotNull
   public ContextMenuDataAction traversalNode;

   @Override
   @NotNull
   public final Object getTraverseKey() {
      return TraverseKey.INSTANCE;
   }
}
