/*
 * Mutable pair of allocation and deallocation counts, with equality, hashing and a string form
 * based on both values.
 */
package app.map;

import org.jetbrains.annotations.NotNull;

import app.format.ColorFormatter;

public final class RendererAllocationCounter {
    public int allocations;
    public int deallocations;

    /**
     * The int argument is ignored, and both counts always start at zero.
     */
    public RendererAllocationCounter(int i) {
        this.allocations = 0;
        this.deallocations = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another counter whose two counts match exactly.
        if (!(obj instanceof RendererAllocationCounter)) {
            return false;
        }
        RendererAllocationCounter rendererAllocationCounter = (RendererAllocationCounter) obj;
        if (this.allocations != rendererAllocationCounter.allocations) {
            return false;
        }
        return this.deallocations == rendererAllocationCounter.deallocations;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the allocation hash plus the deallocation hash; for example, 2
        // allocations and 1 deallocation give 62 + 1 = 63. The fields are public and mutable, so
        // changing one while the counter sits in a hash set or map breaks lookup.
        return Integer.hashCode(this.deallocations) + (Integer.hashCode(this.allocations) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        int i = this.allocations;
        int i2 = this.deallocations;
        return ColorFormatter.format("RendererAllocationCounter(allocations=", i, ", deallocations=", i2, ")");
    }
}
