/*
 * A zero-argument function whose behaviour depends on kind. With kind 0 it computes context menu
 * bounds for a TextContextMenuModifierNode. With any other kind it dismisses the balloon window
 * stored in a MutableState.
 */
package app.textmenu;

import androidx.compose.ui.Modifier;

import com.skydoves.balloon.compose.BalloonWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l1.MutableState;

import q0.ContextMenuBounds;

public final class ContextMenuSupplier implements Function0 {
   public final int kind;
   public final Object source;

   public ContextMenuSupplier(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0: {
            Modifier.Node node = (TextContextMenuModifierNode)this.source;
            // When the node's M flag is false, it returns EMPTY bounds instead of measuring the
            // node.
            return node.M ? ContextMenuBoundsKt.boundsOf(node) : ContextMenuBounds.EMPTY;
         }
         default: {
            BalloonWindow currentContextMenu = (BalloonWindow)((MutableState)this.source).getValue();
            // A null state means no balloon is showing, so there is nothing to dismiss.
            if (currentContextMenu != null) {
               currentContextMenu.dismiss();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
