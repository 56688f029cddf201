/*
 * Provides a shared zero-length float array. Its static initializer also runs the capacity and
 * metadata setup for an empty float container and then drops the result.
 */
package app.collections;

import no.ArrayUtils;

import org.jetbrains.annotations.NotNull;

public final class FloatArrays {
   @NotNull
   public static final float[] EMPTY_FLOATS;

   static {
      // Builds sentinel-filled metadata for a zero capacity; the result is discarded.
      long[] emptyMetadata = LongBits.EMPTY_METADATA;
      int requested = LongBits.capacityFor(0);
      int capacity;
      if (requested > 0) {
         // A positive request is normalized and then raised to at least 7.
         capacity = Math.max(7, LongBits.normalizeCapacity(requested));
      } else {
         capacity = 0;
      }

      long[] metadata;
      if (capacity == 0) {
         metadata = LongBits.EMPTY_METADATA;
      } else {
         // Allocates one long per 8 metadata bytes plus spare room; for example, capacity 7 gives
         // (22 & ~7) >> 3 = 2 words.
         metadata = new long[(capacity + 15 & ~7) >> 3];
         ArrayUtils.fill(metadata, -9187201950435737472L);
      }

      // Sets all bits of the metadata byte at position capacity, which is word capacity/8 at bit
      // shift (capacity%8)*8; for capacity 7 this is word 0, shift 56.
      int index = capacity >> 3;
      int shift = (capacity & 7) << 3;
      long word = metadata[index];
      long mask = 255L << shift;
      metadata[index] = word & ~mask | mask;
      float[] elements = new float[capacity];
      EMPTY_FLOATS = new float[0];
   }
}
