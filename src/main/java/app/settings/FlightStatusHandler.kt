package app.settings

/** Kind 0 applies a semantics property; any other kind ignores its flight status argument. */
class FlightStatusHandler(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 throws ClassCastException unless p1 is a g3.j0_2.
                g3.g0_2.a(p1 as g3.j0_2)
                return Unit
            }
            else -> {
                return Unit
            }
        }
    }
}
