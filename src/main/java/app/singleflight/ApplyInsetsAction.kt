/*
 * Selects status-bar insets in an insetter DSL block and delegates their handling.
 */
package app.singleflight

import dev.chrisbanes.insetter.InsetterDsl

class ApplyInsetsAction : (InsetterDsl) -> Unit {
    override fun invoke(applier: InsetterDsl) {
        applier.type(statusBars = true, f = ApplyTypeInsetsAction())
    }
}
