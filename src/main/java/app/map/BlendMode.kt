package app.map

/** GL blending for a draw: DEFAULT is source-alpha blending, NORMAL draws with blending off. */
enum class BlendMode {
    DEFAULT,
    NORMAL;

    companion object {
        /** The name the mesh and polyline layers use for alpha blending. */
        val ALPHA = DEFAULT

        /** The name the mesh and polyline layers use for blending off. */
        val DISABLED = NORMAL
    }
}
