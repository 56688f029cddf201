/*
 * A semantics callback that passes its receiver scope, together with the node's current value of a
 * composition local, to the node's contextMenuCallback, and then returns Unit.
 */
package app.textmenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import p0.SemanticsPropertyReceiver;

import y2.DelegatableNodeKt;

public final class ContextMenuDataAction implements Function1 {
   public final TextContextMenuNode node;

   public ContextMenuDataAction(TextContextMenuNode node) {
      this.node = node;
   }

   @Override
   public final Object invoke(Object receiver) {
      SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver)receiver;
      TextContextMenuNode node = this.node;
      // The local is read through the node on every call, not captured once at construction.
      node.contextMenuCallback.invoke(scope, DelegatableNodeKt.currentValueOf(node, AndroidCompositionLocals_androidKt.b_4));
      return Unit.INSTANCE;
   }
}
