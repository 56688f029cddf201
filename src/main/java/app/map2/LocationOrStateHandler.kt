package app.map2

import android.location.Location

class LocationOrStateHandler(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 only checks the cast and throws for null or any non-Location value.
            0 -> value as Location
            else -> g3.f0_2.f(value as g3.j0_2, g3.i_2.d)
        }
    }
}
