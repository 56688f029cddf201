package com.dorvenia.planefinder.utils

import flightpath.Aircraft

@JvmInline
value class BitMask(val value: Long) {
    companion object {
        /**
         * True only when every bit of flag.mask is set in bits. Zero bits never match, and neither
         * does a zero mask when bits are positive.
         */
        fun hasFlag(bits: Long, flag: Aircraft): Boolean {
            val mask = flag.mask
            if (bits == 0L) return false
            if (bits > 0L && mask == 0L) return false
            return (bits and mask) == mask
        }

        /** [bits] without the bits of [flag] (the class rows' untick). */
        fun remove(bits: Long, flag: Aircraft): Long = bits and flag.mask.inv()

        fun toggle(bits: Long, flag: BitProvider): Long {
            // Toggling the same flag twice restores the original bits.
            return bits xor flag.bits
        }

        // The shift is done on a Long so all 64 bits can be reached
        fun bitAt(index: Int): Long = 1L shl index
    }

    interface BitProvider {
        val bits: Long
    }


}
