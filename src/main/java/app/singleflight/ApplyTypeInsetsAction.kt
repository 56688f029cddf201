/*
 * Applies the selected inset type to the view as padding.
 */
package app.singleflight

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class ApplyTypeInsetsAction : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(
        applier: InsetterApplyTypeDsl
    ) {
        applier.padding()
    }
}
