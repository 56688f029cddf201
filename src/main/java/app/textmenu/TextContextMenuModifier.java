/*
 * A modifier node that stores its latest layout coordinates in snapshot state and delegates
 * pointer handling to an observed ContextMenuPointerHandler. The inner AnchorObserver turns an
 * offset relative to those stored coordinates into a position in a caller's coordinate space,
 * which is used to place a context menu. Asking for a position before any coordinates are stored
 * logs a warning and throws ContextMenuException.
 */
package app.textmenu;

import d0.Logs;

import f2.Offset;
import f2.OffsetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import l1.NeverEqualPolicy;
import l1.SnapshotMutableState;

import mo.ContextMenuException;

import org.jetbrains.annotations.NotNull;

import q0.ContextMenuBounds;

import s2.ObserverKt;

import so.Continuation;

import u0.ContextMenuPositionProvider;

import w2.DrawScope;

import y0.PointerConfig;

import y2.DelegatingNode;
import y2.GlobalPositionAwareModifierNode;
import y2.LayoutCoordinates;
import y2.ObserverModifierNode;

public final class TextContextMenuModifier extends DelegatingNode implements ObserverModifierNode, GlobalPositionAwareModifierNode {
   @NotNull
   public final SnapshotMutableState anchorState;
   public Function1<? super Continuation<? super Unit>, ? extends Object> contextMenuLambda;

   public TextContextMenuModifier(PointerConfig contextMenuLambda) {
      this.contextMenuLambda = contextMenuLambda;
      // The never-equal policy makes every write notify readers, even when the same coordinates
      // object is stored again.
      this.anchorState = new SnapshotMutableState<>(null, NeverEqualPolicy.INSTANCE);
      delegate(ObserverKt.observe(new ContextMenuPointerHandler(this)));
   }

   @Override
   public final void onGloballyPositioned(@NotNull LayoutCoordinates coordinates) {
      // Each placement replaces the stored anchor, so later position queries use the newest
      // layout.
      this.anchorState.setValue(coordinates);
   }

   public final class AnchorObserver implements ContextMenuPositionProvider {
      /**
       * A packed offset measured in the anchor's coordinate space.
       */
      public final long offset;

      public AnchorObserver(long offset) {
         this.offset = offset;
      }

      @Override
      @NotNull
      public final ContextMenuBounds getBounds() {
         // Bounds are computed from the outer modifier node, not from this observer.
         return ContextMenuBoundsKt.boundsOf(TextContextMenuModifier.this);
      }

      @Override
      public final long getPosition(@NotNull DrawScope coordinates) {
         // This read goes through snapshot state, so observers that read the position also track
         // changes to the anchor.
         LayoutCoordinates anchor = (LayoutCoordinates)TextContextMenuModifier.this.anchorState.getValue();
         if (anchor == null) {
            Logs.warn("Tried to open context menu before the anchor was placed.");
            throw new ContextMenuException(0);
         } else {
            // Maps the offset from the anchor's coordinate space into the space of the given
            // coordinates.
            return coordinates.localPositionOf(anchor, this.offset);
         }
      }

      @Override
      @NotNull
      public final Offset getOffset(@NotNull DrawScope coordinates) {
         return OffsetKt.offsetOf(this.getPosition(coordinates), 0L);
      }
   }
}
