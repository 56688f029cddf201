package app.render.geometry

/** Which pole a PoleCap covers. */
enum class Pole {
    NORTH,
    SOUTH,
}
