/*
 * A growable FIFO queue of ints kept in a power-of-two circular array. head is the next slot to
 * read and tail is the next slot to write, and mask wraps both indexes. The array doubles as soon
 * as a write fills the last free slot, so head == tail only ever means the queue is empty.
 */
package app.collections;

import no.ArrayUtils;

public final class IntRingBuffer {
   public int head;
   public int tail;
   public int[] buffer;
   public int mask;

   public IntRingBuffer() {
      int initialCapacity = 8;
      // Rounds a non-power-of-two size up; for example, 6 becomes highestOneBit(5) << 1 = 8. The
      // wrap-by-mask step needs a power of two.
      if (Integer.bitCount(initialCapacity) != 1) {
         initialCapacity = Integer.highestOneBit(initialCapacity - 1) << 1;
      }

      this.mask = initialCapacity - 1;
      this.buffer = new int[initialCapacity];
   }

   public final void addLast(int elem) {
      int[] buffer = this.buffer;
      int tail = this.tail;
      buffer[tail] = elem;
      this.tail = tail + 1 & this.mask;
      if (this.tail == this.head) {
         int newSize = buffer.length;
         int tailBack = newSize - this.head;
         int newCapacity = newSize << 1;
         // Doubling becomes negative once the length reaches 2^30.
         if (newCapacity < 0) {
            throw new RuntimeException("Max array capacity exceeded");
         }

         int[] grown = new int[newCapacity];
         // Copies slots head..end to the front, then slots 0..head after them, so the queue order
         // is restored; for example, with length 8 and head 3, slots 3-7 move to 0-4 and slots 0-2
         // move to 5-7.
         ArrayUtils.copyRange(0, this.head, newSize, buffer, grown);
         ArrayUtils.copyRange(tailBack, 0, this.head, this.buffer, grown);
         this.buffer = grown;
         this.head = 0;
         this.tail = newSize;
         this.mask = newCapacity - 1;
      }
   }

   public final int removeFirst() {
      // Equal indexes mean the queue is empty.
      if (this.head == this.tail) {
         throw new ArrayIndexOutOfBoundsException();
      } else {
         int head = this.head;
         int removedValue = this.buffer[head];
         this.head = head + 1 & this.mask;
         return removedValue;
      }
   }
}
