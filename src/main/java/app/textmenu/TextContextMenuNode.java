/*
 * A modifier node that holds the text-actions callback ContextMenuDataAction invokes. The
 * no-argument constructor always throws, so instances come from the int constructor.
 */
package app.textmenu;

import app.compose.TextActionsLambda;

import org.jetbrains.annotations.NotNull;

import y2.DelegatingNode;
import y2.ObserverModifierNode;

public final class TextContextMenuNode extends DelegatingNode implements ObserverModifierNode {
   @NotNull
   public TextActionsLambda contextMenuCallback;

   public TextContextMenuNode() {
      throw null;
   }

   public TextContextMenuNode(int flags) {
   }
}
