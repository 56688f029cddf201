package ui.aircraft.detail

import com.google.android.gms.maps.model.CameraPosition

class CameraOrIndexLambda(
    val kind: Int,
    val arg: Any?,
) : Function1<Any, Unit> {
    /**
     * Kind 0 passes an index from the packed value, and any other kind passes the CameraPosition
     * held in arg.
     */
    override fun invoke(data: Any) {
        when (kind) {
            // the low 32 bits of the packed value hold the index
            0 -> (arg as l1.u1_2).f(((data as x3.q_2).a and 0xffffffffL).toInt())
            else -> {
                val camera = arg as CameraPosition
                (data as lj.d_2).c(camera)
            }
        }
    }
}
