package geo.math

/** Near and far ray parameters of a sphere hit; near is clamped to 0 when the origin is inside. */
class RayHit {
    var near: Double = 0.0
    var far: Double = 0.0
}

/** The two roots of the ray-sphere quadratic, near ≤ far. */
class RootPair {
    var near: Double = 0.0
    var far: Double = 0.0
}
