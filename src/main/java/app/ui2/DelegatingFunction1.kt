/*
 * With kind 0, passes the Boolean from d() on the argument to the captured callback; any other
 * kind hands the target to w.v2_2.
 */
package app.ui2

internal class DelegatingFunction1(private val kind: Int, private val target: Any?) :
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val callback = target as (Boolean) -> Unit
            val result = p1 as e2.a0_2
            callback(result.d())
        }

        else -> {
            // Dispose result wrapping the captured target
            w.v2_2(target as w.j2_2)
        }
    }

}
