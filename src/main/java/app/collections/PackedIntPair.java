/*
 * An immutable pair of ints packed into one long, with first in the high 32 bits and second in the
 * low 32 bits. Equality and hashing compare only that long.
 */
package app.collections;

import org.jetbrains.annotations.NotNull;

import cp.StableMarker;

@StableMarker
public final class PackedIntPair {
   public final long packed;

   public PackedIntPair(long packed) {
      this.packed = packed;
   }

   public static long pack(int first, int second) {
      // Masking stops a negative second value from sign-extending over the high half; for example,
      // pack(1, -1) gives 0x00000001FFFFFFFF.
      return ((long)first & 4294967295L) << 32 | (long)second & 4294967295L;
   }

   public boolean equals(Object other) {
      return other instanceof PackedIntPair && this.packed == ((PackedIntPair)other).packed;
   }

   public int hashCode() {
      return Long.hashCode(this.packed);
   }

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder();
      char bracket = '(';
      builder.append(bracket);
      // The arithmetic shift followed by the int cast recovers first with its sign.
      builder.append((int)(this.packed >> 32));
      bracket = ')';
      builder.append(", ");
      builder.append((int)(this.packed & 4294967295L));
      builder.append(bracket);
      return builder.toString();
   }
}
