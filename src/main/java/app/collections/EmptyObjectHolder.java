/*
 * Holds one unique Object that differs by identity from every other object.
 */
package app.collections;

import org.jetbrains.annotations.NotNull;

public final class EmptyObjectHolder {
   @NotNull
   public static final Object EMPTY = new Object();
}
