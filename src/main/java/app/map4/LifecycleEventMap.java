/*
 * Builds, once at class load, an int array indexed by Lifecycle.Event ordinal in which the six
 * listed events get case numbers 1 to 6; any ordinal not listed stays 0.
 */
package app.map4;

import androidx.lifecycle.Lifecycle;

// Switch table from Lifecycle.Event ordinals to case indices.
public final class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized from values(), so every ordinal the runtime has fits, even events not named below.
        int[] iArr = new int[Lifecycle.Event.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError for one absent constant
        // leaves only that slot at 0 and the rest still filled.
        try {
            iArr[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
    }
}
