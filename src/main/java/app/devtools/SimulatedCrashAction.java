/*
 * Throws a RuntimeException on every invoke, so it never returns normally.
 */
package app.devtools;

import kotlin.jvm.functions.Function0;

public final class SimulatedCrashAction implements Function0 {
    @Override
    public final Object invoke() {
        throw new RuntimeException("Simulated Crash");
    }
}
