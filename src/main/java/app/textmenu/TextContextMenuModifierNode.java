/*
 * A modifier node that supplies context menu bounds and a menu position. Bounds come from derived
 * state built on ContextMenuSupplier kind 0, so they are recomputed only when the state it reads
 * changes. The position comes from anchorProvider; the node falls back to the last good anchor
 * when M is false or the provider returns null. X1 stores this node in the shared
 * ContextMenuHolder, and Y1 clears it.
 */
package app.textmenu;

import f2.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import l1.BoolStateKt;
import l1.State;

import mp.JobHandle;

import org.jetbrains.annotations.NotNull;

import q0.ContextMenuBounds;

import so.Continuation;

import u0.ContextMenuPositionProvider;

import w2.DrawScope;

import y0.AnchorLocator;
import y0.CloseMenuAction;
import y0.OpenMenuAction;

import y2.DelegatingNode;
import y2.ObserverModifierNode;

public final class TextContextMenuModifierNode extends DelegatingNode implements ObserverModifierNode, ContextMenuPositionProvider {
   @NotNull
   public final State cachedContent;
   @NotNull
   public ContextMenuHolder pointerConfig;
   public Function1<? super Continuation<? super Unit>, ? extends Object> onOpen;
   public Function1<? super Continuation<? super Unit>, ? extends Object> onClose;
   @NotNull
   public Function1<? super DrawScope, Offset> anchorProvider;
   public JobHandle coroutineScope;
   @NotNull
   public Offset lastAnchor;

   public TextContextMenuModifierNode(@NotNull ContextMenuHolder pointerConfig, OpenMenuAction onOpen, CloseMenuAction onClose, @NotNull AnchorLocator anchorProvider) {
      this.pointerConfig = pointerConfig;
      this.onOpen = onOpen;
      this.onClose = onClose;
      this.anchorProvider = anchorProvider;
      this.cachedContent = BoolStateKt.derivedStateOf(new ContextMenuSupplier(0, this));
      this.lastAnchor = Offset.UNSPECIFIED;
   }

   @Override
   @NotNull
   public final ContextMenuBounds getBounds() {
      return (ContextMenuBounds)this.cachedContent.getValue();
   }

   @Override
   public final long getPosition(@NotNull DrawScope coordinates) {
      // Goes through getOffset, so the position follows the same fallback to the last anchor.
      return this.getOffset(coordinates).packedValue();
   }

   @Override
   public final void X1() {
      this.pointerConfig.node = this;
   }

   @Override
   public final void Y1() {
      // Resets the shared holder so it no longer refers to this node.
      this.pointerConfig.node = null;
   }

   @Override
   @NotNull
   public final Offset getOffset(@NotNull DrawScope coordinates) {
      // While M is false, the provider is not called at all.
      if (!this.M) {
         return this.lastAnchor;
      } else {
         Offset anchor = this.anchorProvider.invoke(coordinates);
         if (anchor == null) {
            return this.lastAnchor;
         } else {
            // Remembers the latest non-null anchor so later null results or calls with M false can
            // reuse it.
            this.lastAnchor = anchor;
            return anchor;
         }
      }
   }
}
