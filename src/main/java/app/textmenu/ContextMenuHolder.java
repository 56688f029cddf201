/*
 * A mutable slot for the attached modifier node; TextContextMenuModifierNode sets it and clears
 * it.
 */
package app.textmenu;

public final class ContextMenuHolder {
   public TextContextMenuModifierNode node;
}
