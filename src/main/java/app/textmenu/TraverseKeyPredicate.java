/*
 * A traversal visitor that acts on each node by its type. A data node has its
 * ContextMenuDataAction passed to onDataNode. A placeholder node triggers onPlaceholder with null.
 * Any other node type makes it throw IllegalStateException.
 */
package app.textmenu;

import kotlin.jvm.functions.Function1;

import y2.TraversableNode;

import app.aircraft.AircraftLookupFunction;

public final class TraverseKeyPredicate implements Function1 {
   public final AircraftLookupFunction onDataNode;
   public final PlaceholderHandler onPlaceholder;

   public TraverseKeyPredicate(AircraftLookupFunction onDataNode, PlaceholderHandler onPlaceholder) {
      this.onDataNode = onDataNode;
      this.onPlaceholder = onPlaceholder;
   }

   @Override
   public final Object invoke(Object it) {
      TraversableNode node = (TraversableNode)it;
      if (node instanceof TextContextMenuDataNode) {
         ContextMenuDataAction dataNode = ((TextContextMenuDataNode)node).traversalNode;
         // The handler receives the node's stored action, not the node itself.
         this.onDataNode.invoke(dataNode);
      } else {
         if (!(node instanceof TextContextMenuPlaceholderNode)) {
            throw new IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
         }

         this.onPlaceholder.invoke(null);
      }

      // Answers TRUE for every node it handles.
      return Boolean.TRUE;
   }
}
